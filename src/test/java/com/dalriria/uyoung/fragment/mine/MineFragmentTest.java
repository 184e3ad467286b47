/*
 * Checks the Mine tab for a guest and for a signed-in user: the name label, and the pages that the
 * avatar, the settings button and the menu rows start. Each test starts as a guest through
 * @Before, builds MainActivity and taps bottom-menu child 3. After each click it reads the next
 * started intent through Pages.next(). Each menu row must also log a stats event of type "me"
 * carrying that row's action.
 */
package com.dalriria.uyoung.fragment.mine;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.common.baselib.token.TokenManger;
import com.dalriria.uyoung.Backend;
import com.dalriria.uyoung.Pages;
import com.dalriria.uyoung.R;
import com.dalriria.uyoung.activity.address.AddressListActivity;
import com.dalriria.uyoung.activity.coupon.CouponActivity;
import com.dalriria.uyoung.activity.customerservice.ServiceCenterActivity;
import com.dalriria.uyoung.activity.editprofile.EditProfileActivity;
import com.dalriria.uyoung.activity.login.LoginActivity;
import com.dalriria.uyoung.activity.main.MainActivity;
import com.dalriria.uyoung.activity.orderlist.OrderListActivity;
import com.dalriria.uyoung.activity.setting.SetListActivity;
import com.google.android.material.bottomnavigation.BottomNavigationMenuView;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job 81: the Mine tab shows the user or a login prompt, and its rows open their routes. */
@RunWith(RobolectricTestRunner.class)
public class MineFragmentTest {

    @Before
    public void guest() {
        // The result is discarded; the call is made for its effect on the shared server before any
        // screen exists.
        Backend.SERVER.baseUrl();
        TokenManger.instance.logout();
    }

    private static MainActivity mineTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent()).setup().get();
        BottomNavigationView nav = main.findViewById(R.id.nav_view);
        ((BottomNavigationMenuView) nav.getChildAt(0)).getChildAt(3).performClick();
        return main;
    }

    /**
     * Returns the class name of the page most recently started, as recorded by Pages.
     */
    private static String next() {
        return Pages.next().getComponent().getClassName();
    }

    @Test
    public void guestSeesLoginPromptThatOpensLogin() {
        MainActivity main = mineTab();
        TextView name = main.findViewById(R.id.mineNickName);
        assertEquals("登录 / 注册", name.getText().toString());
        name.performClick();
        assertEquals(LoginActivity.class.getName(), next());
    }

    @Test
    public void userSeesNameAndRowsOpenTheirPages() {
        Backend.loginAs("13800000000");
        MainActivity main = mineTab();
        assertEquals("小优", ((TextView) main.findViewById(R.id.mineNickName)).getText().toString());
        main.findViewById(R.id.mineAvatar).performClick();
        assertEquals(EditProfileActivity.class.getName(), next());
        main.findViewById(R.id.mineSetting).performClick();
        assertEquals(SetListActivity.class.getName(), next());

        ViewGroup menu = main.findViewById(R.id.menuContainer);
        // pages and tracks are parallel arrays: row i must open pages[i] and log tracks[i]. Row
        // order in menuContainer therefore matters, and the child-count check keeps the row count
        // equal to the array length.
        Class<?>[] pages = {OrderListActivity.class, CouponActivity.class, AddressListActivity.class,
                ServiceCenterActivity.class, SetListActivity.class};
        String[] tracks = {"my_order", "my_ticket", "my_address", "service_center", "setting"};
        assertEquals(pages.length, menu.getChildCount());
        for (int i = 0; i < pages.length; i++) {
            menu.getChildAt(i).performClick();
            assertEquals(pages[i].getName(), next());
            // Copied into an effectively final local so the lambda can read it.
            String track = tracks[i];
            Backend.waitUntil(() -> Backend.SERVER.store().statsEvents().stream().anyMatch(e ->
                    "me".equals(((JSONObject) e).getString("type")) && track.equals(((JSONObject) e).getString("action"))));
        }
    }
}
