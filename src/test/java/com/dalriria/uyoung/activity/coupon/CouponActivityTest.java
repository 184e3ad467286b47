/*
 * Checks the coupon page for a user who holds one usable coupon and for a user who holds none. The
 * first test reads the row's fields and taps it, which must start MainActivity and send exactly
 * one local broadcast. It then spends the coupon in an order made straight through the API and
 * pulls to refresh, after which the row shows as used and its tap starts nothing. The second test
 * waits for the empty view and reads its text.
 */
package com.dalriria.uyoung.activity.coupon;

import static com.dalriria.uyoung.activity.orderpost.Shop.call;
import static com.dalriria.uyoung.activity.orderpost.Shop.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.view.ViewGroup;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalriria.uyoung.Backend;
import com.dalriria.uyoung.Pages;
import com.dalriria.uyoung.R;
import com.dalriria.uyoung.activity.main.MainActivity;
import com.dalriria.uyoung.activity.orderpost.Shop;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** Jobs 40 and 41: my coupons, refreshed, and a usable one taking the user shopping. */
@RunWith(RobolectricTestRunner.class)
public class CouponActivityTest {
    /**
     * The application context, shared by the activity intents and the LocalBroadcastManager.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void myCoupons_aUsableOneGoesShopping_andRefreshShowsItUsed() {
        // The token is kept for the later order call, which goes through the API rather than the
        // UI.
        String phone = "13712120201", token = Shop.login(phone);
        CouponActivity page = Robolectric.buildActivity(CouponActivity.class, new Intent(app, CouponActivity.class)).setup().get();
        RecyclerView list = page.findViewById(R.id.couponListView);
        Backend.waitUntil(() -> list.getChildCount() == 1);
        View row = list.getChildAt(0);
        assertEquals("5", text(row, R.id.couponRmbValue));
        assertEquals("新人满49减5", text(row, R.id.couponName));
        assertEquals("满49元可用", text(row, R.id.couponTip));
        // A usable coupon shows its use label and hides the overdue label; after it is spent,
        // these flip.
        assertEquals(View.VISIBLE, row.findViewById(R.id.couponUse).getVisibility());
        assertEquals(View.GONE, row.findViewById(R.id.couponOverdue).getVisibility());

        List<String> heard = new ArrayList<>();
        // The receiver is registered before the tap so that a broadcast sent during the click is
        // recorded; it stores each action it hears.
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                heard.add(intent.getAction());
            }
        }, new IntentFilter("INTENT_FILTER_TO_HOME_VIEW"));
        ((ViewGroup) row).getChildAt(0).performClick();
        // The tap must start MainActivity; the broadcast count is then awaited separately.
        assertEquals(MainActivity.class.getName(), Pages.next().getComponent().getClassName());
        Backend.waitUntil(() -> heard.size() == 1);

        // the coupon goes into an order; a pull to refresh shows it used, and it no longer leads anywhere
        String coupon = Backend.SERVER.store().coupons(phone).getJSONObject(0).getString("id");
        // web_data is a one-element JSON array; address_id and coupon_id tie the order to this
        // user's address and coupon.
        call(token, "order/createorderforweb", "web_data", "[" + Shop.diy(1101, 1, "k1", 2) + "]", "address_id", Shop.address(token), "coupon_id", coupon);
        // autoRefresh reloads the list, and the condition waits for the single row to show its
        // overdue label.
        page.viewDataBinding.refreshLayout.autoRefresh();
        Backend.waitUntil(() -> list.getChildCount() == 1 && list.getChildAt(0).findViewById(R.id.couponOverdue).getVisibility() == View.VISIBLE);
        View used = list.getChildAt(0);
        assertEquals(View.GONE, used.findViewById(R.id.couponUse).getVisibility());
        ((ViewGroup) used).getChildAt(0).performClick();
        // Tapping a used coupon starts no activity at all.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void noCoupons_showTheEmptyView() {
        // This user is set up to hold no coupons.
        Backend.loginAs("13900000002");
        CouponActivity page = Robolectric.buildActivity(CouponActivity.class, new Intent(app, CouponActivity.class)).setup().get();
        // tvEmpty is checked for null first because the view may not be in the hierarchy until the
        // empty state is shown.
        Backend.waitUntil(() -> page.findViewById(R.id.tvEmpty) != null && page.findViewById(R.id.tvEmpty).isShown());
        assertEquals("您还没有优惠券", text(page.getWindow().getDecorView(), R.id.tvEmpty));
    }
}
