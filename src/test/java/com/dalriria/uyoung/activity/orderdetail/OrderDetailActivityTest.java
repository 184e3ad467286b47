/*
 * Builds paid, shipped orders in Backend.SERVER's store through the Shop helpers, then opens
 * OrderListActivity and follows taps into OrderDetailActivity and OrderPostActivity. The first
 * test moves an order from shipped to delivered between views and checks the status, receive time
 * and shipment steps, which the detail lists newest first; the second checks that buy-again from
 * both the row and the detail opens checkout with one bag. openList waits for the single order row
 * and idles three simulated seconds, and item picks the first sub-order view inside that row.
 */
package com.dalriria.uyoung.activity.orderdetail;

import static com.dalriria.uyoung.activity.orderpost.Shop.diy;
import static com.dalriria.uyoung.activity.orderpost.Shop.order;
import static com.dalriria.uyoung.activity.orderpost.Shop.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.dalriria.uyoung.Backend;
import com.dalriria.uyoung.Pages;
import com.dalriria.uyoung.R;
import com.dalriria.uyoung.activity.orderlist.OrderListActivity;
import com.dalriria.uyoung.activity.orderpost.OrderPostActivity;
import com.dalriria.uyoung.activity.orderpost.Shop;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** Jobs 52-54: an order's detail with its shipment steps, and buying an item again. */
@RunWith(RobolectricTestRunner.class)
public class OrderDetailActivityTest {

    @Test
    public void detail_showsTheItemStatusReceiveTimeAndTheShipmentSteps() {
        // Each test uses its own phone so the list shows only its own order.
        String phone = "13712120401", token = Shop.login(phone);
        String id = order(token, Shop.address(token), diy(3102, 3, "t1", 1));
        // Payment must be confirmed before the sub-order can be shipped.
        Backend.SERVER.confirmPayment(id);
        // The first sub-order id is what gets shipped and what the detail shows as its number.
        String sub = Shop.subs(phone, id).get(0);
        // Shipping adds the pickup step; the extra step makes two, newest first.
        Backend.SERVER.store().ship(sub, "顺丰速运", "SF100");
        Backend.SERVER.store().addLogisticsStep(sub, "快件已到达【深圳转运中心】");
        OrderListActivity list = openList();

        item(list).findViewById(R.id.emsInfo).performClick();
        OrderDetailActivity detail = Pages.follow(OrderDetailActivity.class);
        View root = detail.getWindow().getDecorView();
        assertEquals("定制T恤", text(root, R.id.goodName));
        assertEquals("已发货", text(root, R.id.orderStatus));
        assertEquals(sub, text(root, R.id.emsNumberValue));
        // Not yet delivered, so no receive time is shown.
        assertEquals(View.GONE, root.findViewById(R.id.getGoodTimeValue).getVisibility());
        RecyclerView steps = detail.findViewById(R.id.emsListView);
        // The carrier title and the steps load asynchronously after the detail opens.
        Backend.waitUntil(() -> "顺丰速运 SF100".equals(text(root, R.id.emsTitleInfo)) && steps.getChildCount() == 2);
        assertEquals("快件已到达【深圳转运中心】", text(steps.getChildAt(0), R.id.titleTv));
        assertEquals("商家已发货，快件已被揽收", text(steps.getChildAt(1), R.id.titleTv));

        Backend.SERVER.store().deliver(sub);
        // After delivery the list is refreshed so the row's status reads 已签收.
        list.viewDataBinding.refreshLayout.autoRefresh();
        Backend.waitUntil(() -> "已签收".equals(text(item(list), R.id.orderStatus)));
        ((ViewGroup) item(list)).getChildAt(0).performClick();
        OrderDetailActivity received = Pages.follow(OrderDetailActivity.class);
        View top = received.getWindow().getDecorView();
        assertEquals(View.VISIBLE, top.findViewById(R.id.getGoodTimeValue).getVisibility());
        // The receive time shown is the sub-order's show_time from the store.
        assertEquals(Backend.SERVER.store().orders(phone).getJSONObject(0).getJSONArray("list").getJSONObject(0).getString("show_time"),
                text(top, R.id.getGoodTimeValue));
        RecyclerView all = received.findViewById(R.id.emsListView);
        // Delivery adds a third step, listed first.
        Backend.waitUntil(() -> all.getChildCount() == 3);
        assertEquals("快件已签收，感谢使用", text(all.getChildAt(0), R.id.titleTv));
    }

    @Test
    public void buyAgain_fromTheListAndFromTheDetail_opensCheckoutWithTheItem() {
        // plain is hand-written item JSON for sku 2102 whose three picture URLs are built from u.
        String u = "http://cdn.example/static/v1", plain = "{\"sku_id\":2102,\"amount\":\"3\",\"cat_0\":2,\"ori_url\":\"" + u
                + "_ori.png\",\"show_url\":\"" + u + "_show.png\",\"print_url\":\"" + u + "_print.png\"}";
        // the picture URLs as JSON-array text, then as plain URLs
        for (String[] c : new String[][]{{"13712120402", diy(2102, 2, "u1", 3)}, {"13712120403", plain}}) {
            String phone = c[0], token = Shop.login(phone);
            String id = order(token, Shop.address(token), c[1]);
            Backend.SERVER.confirmPayment(id);
            Backend.SERVER.store().ship(Shop.subs(phone, id).get(0), "中通快递", "ZT1");
            OrderListActivity list = openList();

            item(list).findViewById(R.id.buyAgain).performClick();
            // Buy-again from the row must open checkout with the bag once, whichever picture
            // format the order used.
            assertBuysTheBagOnce(Pages.follow(OrderPostActivity.class));
            item(list).findViewById(R.id.emsInfo).performClick();
            OrderDetailActivity detail = Pages.follow(OrderDetailActivity.class);
            detail.findViewById(R.id.buyAgain).performClick();
            assertBuysTheBagOnce(Pages.follow(OrderPostActivity.class));
        }
    }

    private static void assertBuysTheBagOnce(OrderPostActivity page) {
        // getOderPost turns non-null once the checkout data has loaded.
        Backend.waitUntil(() -> page.viewDataBinding.getOderPost() != null);
        View group = page.viewDataBinding.orderListView.getChildAt(0);
        assertEquals("帆布袋", text(group, R.id.shopName));
        assertEquals("定制帆布袋", text(group, R.id.goodName));
        assertEquals("1", text(group, R.id.goodCount));
        // Count 1 and a ¥39.00 total are expected from both entry points.
        assertEquals("¥39.00", text(page.getWindow().getDecorView(), R.id.goodsPriceCountValue));
    }

    static OrderListActivity openList() {
        OrderListActivity list = Robolectric.buildActivity(OrderListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), OrderListActivity.class)).setup().get();
        // Waits for exactly one order row, then lets timed work the list posted run before any
        // tap.
        Backend.waitUntil(() -> list.viewDataBinding.orderListView.getChildCount() == 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        return list;
    }

    /** The first sub-order of the first order row. */
    static View item(OrderListActivity list) {
        return ((ViewGroup) list.viewDataBinding.orderListView.getChildAt(0).findViewById(R.id.orderContainer)).getChildAt(0);
    }
}
