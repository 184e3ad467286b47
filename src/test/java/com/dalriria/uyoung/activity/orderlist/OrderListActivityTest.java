/*
 * Robolectric tests of the order list screen, backed by the in-process stub backend. Each test
 * signs in with its own phone number and places orders through Shop's server calls. It then opens
 * OrderListActivity, waits on the RecyclerView adapter's item count, and reads the rows' views.
 * The row and bean helpers scroll to a position and idle the main looper first, so the view holder
 * or data exists before the test reads it.
 */
package com.dalriria.uyoung.activity.orderlist;

import static com.dalriria.uyoung.activity.orderpost.Shop.diy;
import static com.dalriria.uyoung.activity.orderpost.Shop.order;
import static com.dalriria.uyoung.activity.orderpost.Shop.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.dalriria.uyoung.Backend;
import com.dalriria.uyoung.Pages;
import com.dalriria.uyoung.R;
import com.dalriria.uyoung.activity.orderpost.Shop;
import com.dalriria.uyoung.beans.response.OrderListBean;
import com.dalriria.uyoung.consts.UpdateOrderEvent;
import com.dalriria.uyoung.widgets.BaseListAdapter;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.tencent.mm.opensdk.modelbase.BaseResp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;

/** Jobs 49-51: my orders, paged; continuing to pay an unpaid order; its auto-cancel countdown. */
@RunWith(RobolectricTestRunner.class)
public class OrderListActivityTest {

    @Test
    public void orderList_pagesAndRefreshes_groupsSubOrders_buttonsByStatus() {
        // This builds 22 orders: 20 paid one-item orders, then a paid two-item order with one
        // sub-order shipped and the other shipped and delivered, and last an unpaid order.
        String phone = "13712120301", token = Shop.login(phone), addr = Shop.address(token);
        for (int i = 0; i < 20; i++) Backend.SERVER.confirmPayment(order(token, addr, diy(1101, 1, "p" + i, 1)));
        String two = order(token, addr, diy(1103, 1, "q1", 1), diy(2101, 2, "q2", 1));
        Backend.SERVER.confirmPayment(two);
        List<String> subs = Shop.subs(phone, two);
        Backend.SERVER.store().ship(subs.get(0), "顺丰速运", "SF1");
        Backend.SERVER.store().ship(subs.get(1), "顺丰速运", "SF2");
        Backend.SERVER.store().deliver(subs.get(1));
        order(token, addr, diy(1101, 1, "q3", 1));

        OrderListActivity page = open();
        RecyclerView list = page.viewDataBinding.orderListView;
        // The first page holds 20 of the 22 orders, newest first. Row 0 is the unpaid order and
        // row 1 is the two-item order.
        Backend.waitUntil(() -> list.getAdapter().getItemCount() == 20);
        View unpaid = row(list, 0);
        assertEquals("继续支付 ¥47.00", text(unpaid, R.id.contiuePay));
        assertEquals(View.VISIBLE, unpaid.findViewById(R.id.countTimeTip).getVisibility());
        ViewGroup items = row(list, 1).findViewById(R.id.orderContainer);
        assertEquals(2, items.getChildCount());
        assertEquals("已发货", text(items.getChildAt(0), R.id.orderStatus));
        // The buttons are checked in the order logistics, buy again, comment. A shipped sub-order
        // shows the first two; a delivered one shows the last two.
        assertButtons(items.getChildAt(0), View.VISIBLE, View.VISIBLE, View.GONE);
        assertEquals("已签收", text(items.getChildAt(1), R.id.orderStatus));
        assertButtons(items.getChildAt(1), View.GONE, View.VISIBLE, View.VISIBLE);
        View paid = row(list, 2);
        assertEquals(View.GONE, paid.findViewById(R.id.contiuePay).getVisibility());
        // A paid order that has not shipped shows none of the three buttons and no continue-pay
        // button.
        assertButtons(((ViewGroup) paid.findViewById(R.id.orderContainer)).getChildAt(0), View.GONE, View.GONE, View.GONE);

        // Loading more fetches the remaining 2 orders, bringing the count to 22.
        page.viewDataBinding.refreshLayout.autoLoadMore();
        Backend.waitUntil(() -> list.getAdapter().getItemCount() == 22);
        // This order is placed after both pages have loaded. The refresh must reload page one, so
        // the count drops back to 20 with this order at row 0.
        String newest = order(token, addr, diy(1102, 1, "q4", 1));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3)); // the load-more footer closes
        page.viewDataBinding.refreshLayout.autoRefresh();
        Backend.waitUntil(() -> list.getAdapter().getItemCount() == 20 && newest.equals(bean(list, 0).order_id));
    }

    @Test
    public void continuePay_throughThePayDialog_updatesTheRowWhenPaid() throws Exception {
        String phone = "13712120302", token = Shop.login(phone);
        String id = order(token, Shop.address(token), diy(1101, 1, "r1", 1));
        // Without a WeChat package, paying only toasts that WeChat is missing, so nothing would
        // reach WeChat.
        Shop.installWeChat();
        OrderListActivity page = open();
        RecyclerView list = page.viewDataBinding.orderListView;
        Backend.waitUntil(() -> list.getAdapter().getItemCount() == 1);
        row(list, 0).findViewById(R.id.contiuePay).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.payBt).performClick();
        // Pages.next gives the next started intent; here the pay dialog handed the payment to the
        // WeChat package.
        assertEquals("com.tencent.mm", Pages.next().getComponent().getPackageName());
        // The server marks the order paid before WeChat answers, so the list reload after the
        // answer reads the paid status.
        assertTrue(Backend.SERVER.confirmPayment(id));
        Shop.weChatAnswers(BaseResp.ErrCode.ERR_OK);
        // The row rebinds asynchronously after the answer, so the test waits instead of asserting
        // at once.
        Backend.waitUntil(() -> row(list, 0).findViewById(R.id.contiuePay).getVisibility() == View.GONE
                && "已付款".equals(text(row(list, 0), R.id.orderStatus)));
        assertEquals(View.GONE, row(list, 0).findViewById(R.id.countTimeTip).getVisibility());
    }

    @Test
    public void countdown_showsTheTimeLeft_andRemovesTheUnpaidRowAtZero() {
        String phone = "13712120303", token = Shop.login(phone), addr = Shop.address(token);
        Backend.SERVER.confirmPayment(order(token, addr, diy(1101, 1, "s1", 1)));
        String unpaid = order(token, addr, diy(1101, 1, "s2", 1));
        OrderListActivity page = open();
        RecyclerView list = page.viewDataBinding.orderListView;
        Backend.waitUntil(() -> list.getAdapter().getItemCount() == 2);
        // A fresh unpaid order shows about 30 minutes left; the pattern accepts 29 or 30 because
        // time may already have passed.
        assertTrue(text(row(list, 0), R.id.countTimeTip), text(row(list, 0), R.id.countTimeTip).matches("(29|30)分\\d+秒后自动取消"));
        // another order's refresh rebinds the row, which counts on from the time left
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(10));
        View shown = ((ViewGroup) row(list, 0).findViewById(R.id.orderContainer)).getChildAt(0);
        // Group position 1 is the paid order, not the unpaid row 0 whose countdown is under test.
        UpdateOrderEvent refresh = new UpdateOrderEvent();
        refresh.setGroupPos(1);
        refresh.setChildPos(0);
        LiveEventBus.get("ORDERLIST_REFRESH", UpdateOrderEvent.class).post(refresh);
        // A new child view in row 0 shows that the refresh rebound the unpaid row too.
        Backend.waitUntil(() -> ((ViewGroup) row(list, 0).findViewById(R.id.orderContainer)).getChildAt(0) != shown);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // After 10 simulated minutes plus a rebind, 19 to 20 minutes remain, so the countdown did
        // not restart at 30.
        assertTrue(text(row(list, 0), R.id.countTimeTip), text(row(list, 0), R.id.countTimeTip).matches("(19|20)分\\d+秒后自动取消"));
        // Another 21 minutes passes zero, so the unpaid row is removed and only the paid order is
        // left.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(21));
        assertEquals(1, list.getAdapter().getItemCount());
        assertTrue(!unpaid.equals(bean(list, 0).order_id));
    }

    static OrderListActivity open() {
        // setup() runs create, start and resume, so the first page load has started when this
        // returns.
        return Robolectric.buildActivity(OrderListActivity.class, new Intent(RuntimeEnvironment.getApplication(), OrderListActivity.class)).setup().get();
    }

    static View row(RecyclerView list, int position) {
        // findViewHolderForAdapterPosition returns null for a row that is not laid out, so the
        // scroll and idle must come first.
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static OrderListBean bean(RecyclerView list, int position) {
        // This reads the adapter's data list, not the views, so it works for rows that are off
        // screen.
        return (OrderListBean) ((BaseListAdapter) list.getAdapter()).getData().get(position);
    }

    /**
     * Each argument is the expected visibility of the logistics, buy-again and comment buttons, in
     * that order.
     */
    private static void assertButtons(View item, int ems, int buyAgain, int comment) {
        assertEquals(ems, item.findViewById(R.id.emsInfo).getVisibility());
        assertEquals(buyAgain, item.findViewById(R.id.buyAgain).getVisibility());
        assertEquals(comment, item.findViewById(R.id.comment).getVisibility());
    }
}
