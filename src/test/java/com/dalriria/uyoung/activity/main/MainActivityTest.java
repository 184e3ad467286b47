/*
 * Opens MainActivity under Robolectric against Backend.SERVER and checks its bottom tabs and
 * pager, back-press exit, push and deep-link bundles, local broadcasts, and what start-up requests
 * and stores. Each test starts as a guest; tests that need a user call Backend.loginAs first. open
 * builds the activity from an intent, tap clicks a bottom-navigation item by position, and tracked
 * searches the server's recorded stats events, which tests poll with Backend.waitUntil because
 * they arrive asynchronously.
 */
package com.dalriria.uyoung.activity.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSONObject;
import com.common.baselib.token.TokenBean;
import com.common.baselib.token.TokenManger;
import com.dalriria.uyoung.Backend;
import com.dalriria.uyoung.Pages;
import com.dalriria.uyoung.R;
import com.dalriria.uyoung.activity.diydetail.DiyDetailActivity;
import com.dalriria.uyoung.activity.login.LoginActivity;
import com.dalriria.uyoung.application.MainApplication;
import com.dalriria.uyoung.consts.Consts;
import com.dalriria.uyoung.statistics.DeviceIdUtil;
import com.dalriria.uyoung.update.UpdateDialog;
import com.dalriria.uyoung.update.UpdateSp;
import com.google.android.material.bottomnavigation.BottomNavigationMenuView;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Jobs 6-11 (the dialog opening), 14: the main screen, its tabs, bundles, broadcasts and start-up calls. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Before
    public void guest() {
        Backend.SERVER.baseUrl();
        // Every test starts signed out; a guest tapping the cart tab is sent to login.
        TokenManger.instance.logout();
    }

    private static MainActivity open(Intent intent) {
        // setClass fixes the target on whatever intent the test passes, so callers only add
        // extras.
        intent.setClass(RuntimeEnvironment.getApplication(), MainActivity.class);
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    private static void tap(MainActivity main, int tab) {
        // The navigation view's first child is its menu view, whose children are the item views in
        // tab order 0 to 3.
        BottomNavigationView nav = main.findViewById(R.id.nav_view);
        ((BottomNavigationMenuView) nav.getChildAt(0)).getChildAt(tab).performClick();
    }

    /**
     * An event matches only when type and action are both equal, e.g. type main_tab with action
     * comment after tapping tab 1.
     */
    private static boolean tracked(String type, String action) {
        return Backend.SERVER.store().statsEvents().stream().anyMatch(e ->
                type.equals(((JSONObject) e).getString("type")) && action.equals(((JSONObject) e).getString("action")));
    }

    @Test
    public void fourTabsAndTabSwitchTracksMainTab() {
        MainActivity main = open(new Intent());
        BottomNavigationMenuView menu = (BottomNavigationMenuView) ((BottomNavigationView) main.findViewById(R.id.nav_view)).getChildAt(0);
        String[] titles = {"首页", "评价", "购物车", "我的"};
        for (int i = 0; i < 4; i++) {
            assertEquals(titles[i], ((TextView) menu.getChildAt(i).findViewById(R.id.tab_tv)).getText().toString());
        }
        ViewPager pager = main.findViewById(R.id.mainPager);
        assertEquals(4, pager.getAdapter().getCount());
        tap(main, 1);
        assertEquals(1, pager.getCurrentItem());
        // The pager's item at position 1 is the same instance the activity exposes as its comment
        // fragment.
        assertTrue(pager.getAdapter().instantiateItem(pager, 1) == main.getCommentFragment());
        Backend.waitUntil(() -> tracked("main_tab", "comment"));
        tap(main, 3);
        assertEquals(3, pager.getCurrentItem());
        Backend.waitUntil(() -> tracked("main_tab", "me"));
    }

    @Test
    public void guestTappingCartIsSentToLogin() {
        MainActivity main = open(new Intent());
        // Tab 2 is the cart; for a guest it starts LoginActivity.
        tap(main, 2);
        assertEquals(LoginActivity.class.getName(), Pages.next().getComponent().getClassName());
    }

    @Test
    public void backTwiceWithinTwoSecondsExits() {
        MainActivity main = open(new Intent());
        // The first press only warns with a toast and keeps the screen open.
        main.onBackPressed();
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void pushBundleOpensItsPageAndDeepLinkToHomeIsIgnored() throws Exception {
        Bundle push = new Bundle();
        push.putString("scheme", "/page/goodsDetail");
        push.putString("args", "12");
        push.putString("PUSH_TITLE", "上新");
        Bundle deepLink = new Bundle();
        deepLink.putString("scheme", "/page/home");
        // Both bundles arrive in the launch intent: the push's goodsDetail scheme opens
        // DiyDetailActivity with its args and title.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("PUSH_BUNDLE", push).putExtra("DEEP_LINK_BUNDLE", deepLink)).setup();
        Intent page = Pages.next();
        assertEquals(DiyDetailActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("12", page.getStringExtra("args"));
        assertEquals("上新", page.getStringExtra("PUSH_TITLE"));
        // Sleeping and idling gives delayed work time to run; the deep link to home must start
        // nothing further.
        Thread.sleep(300);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());

        // The same bundle now names a page other than home, so delivering it must start a page.
        deepLink.putString("scheme", "/page/goodsDetail");
        deepLink.putString("args", "9");
        // a link while the main screen is open reaches it through onNewIntent (singleTask)
        main.newIntent(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("DEEP_LINK_BUNDLE", deepLink));
        assertEquals("9", Pages.next().getStringExtra("args"));
    }

    @Test
    public void localBroadcastsSwitchToCartAndHome() {
        // A user is signed in first, since a guest is diverted to login from the cart.
        Backend.loginAs("13900000001");
        MainActivity main = open(new Intent());
        ViewPager pager = main.findViewById(R.id.mainPager);
        LocalBroadcastManager.getInstance(main).sendBroadcast(new Intent(MainActivity.INTENT_FILTER_TO_SHOP_CAR));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(2, pager.getCurrentItem());
        LocalBroadcastManager.getInstance(main).sendBroadcast(new Intent(MainActivity.INTENT_FILTER_TO_HOME_VIEW));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(0, pager.getCurrentItem());
    }

    @Test
    public void startUpFetchesPhoneModelReportsDeviceAndStoresCategoryImages() {
        // Both statics are cleared so the wait proves this start-up filled them.
        MainApplication.PHONE_MODEL = null;
        Consts.CAT_IMG_MAP = null;
        open(new Intent());
        // Waits for three results: the phone model, the category image map, and a device record
        // whose mid and model match this device.
        Backend.waitUntil(() -> MainApplication.PHONE_MODEL != null && Consts.CAT_IMG_MAP != null
                && Backend.SERVER.store().devices().stream().anyMatch(d ->
                DeviceIdUtil.getDeviceId().equals(((JSONObject) d).getString("mid"))
                        && Build.MODEL.equals(((JSONObject) d).getString("model"))));
        assertEquals("104", MainApplication.PHONE_MODEL);
        JSONObject catImgs = JSONObject.parseObject(Consts.CAT_IMG_DATA);
        // The map's keys must equal those of CAT_IMG_DATA, which is checked to be non-empty so the
        // equality is not empty on both sides.
        assertEquals(catImgs.keySet(), Consts.CAT_IMG_MAP.keySet());
        assertFalse(catImgs.isEmpty());
    }

    @Test
    public void updateDialogOpensWhenServerHasNewerRelease() {
        // Resetting the shown count and last-shown time lets the dialog appear whatever earlier
        // tests recorded.
        UpdateSp.getInstace().save("210UPDATE_SHOWN_COUNT", 0);
        UpdateSp.getInstace().save("210UPDATE_LAST_SHOWN_TIME", 0L);
        MainActivity main = open(new Intent());
        Backend.waitUntil(() -> ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof UpdateDialog && d.isShowing()));
        Dialog update = ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof UpdateDialog).findFirst().get();
        assertTrue(((TextView) update.findViewById(R.id.message)).getText().toString().contains("新增更多定制商品"));
        assertFalse(main.isFinishing());
    }

    @Test
    public void errnoMinus8FromServerLogsOut() {
        // The signed-in user's token is replaced with one the server does not know, so its next
        // request is answered with errno -8.
        TokenBean stale = Backend.loginAs("13900000002");
        stale.setAccess_token("expired-token");
        TokenManger.Companion.setUserInfo(stale);
        open(new Intent());
        ((MainApplication) RuntimeEnvironment.getApplication()).getRnCallNativeUtil().requestToNative("GET_SHOP_CAR_COUNT", null);
        Backend.waitUntil(() -> !TokenManger.Companion.isUserLogined());
    }
}
