/*
 * Robolectric tests of the checkout screen. Each test signs in with its own phone number and sets
 * up addresses, cart lines, coupons or orders through Shop's direct server calls. It opens
 * OrderPostActivity through Shop.checkout, which waits until the pre-order and coupon row have
 * loaded. It then clicks views and checks their text, the next started intent from Pages.next, the
 * latest toast, and what the stub server stored. Server-side changes made between page actions (a
 * used coupon, a deleted address or cart line, an expired order) drive each error code the submit
 * path handles.
 */
package com.dalriria.uyoung.activity.orderpost;

import static com.dalriria.uyoung.activity.orderpost.Shop.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.dalriria.uyoung.Backend;
import com.dalriria.uyoung.Pages;
import com.dalriria.uyoung.R;
import com.dalriria.uyoung.activity.addgoods.AddGoodsActivity;
import com.dalriria.uyoung.activity.address.AddressAddActivity;
import com.dalriria.uyoung.activity.address.AddressListActivity;
import com.dalriria.uyoung.activity.orderlist.OrderListActivity;
import com.dalriria.uyoung.application.MainApplication;
import com.dalriria.uyoung.beans.response.AddressBean;
import com.facebook.react.modules.core.DeviceEventManagerModule;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;

/** Jobs 42, 43, 45-48: checkout of a DIY item or of cart lines, coupons, count, add goods, submit and its errors. */
@RunWith(RobolectricTestRunner.class)
public class OrderPostActivityTest {
    /**
     * This is the one stub server the app talks to; tests keep their data apart through separate
     * phone numbers.
     */
    private final StubServer server = Backend.SERVER;

    @Test
    public void diyCheckout_showsAddressGoodsEventsTotals_andSubmitLeavesTheOrderUnpaid() {
        String phone = "13712120001";
        address(login(phone));
        // DIY SKU 3103 with amount 2 is the only goods group, so group index 0 reads it.
        OrderPostActivity page = checkout(diy(3103, 3, "a1", 2));
        Backend.waitUntil(() -> page.viewDataBinding.getOrderAddr() != null);
        View root = page.getWindow().getDecorView(), group = group(page, 0);
        assertEquals("王五 广东省深圳市南山区科技园1号", text(root, R.id.addressName) + " " + text(root, R.id.addressValue));
        assertEquals("T恤 定制T恤 79.00 2", text(group, R.id.shopName) + " " + text(group, R.id.goodName) + " "
                + text(group, R.id.priceValue) + " " + text(group, R.id.goodCount));
        // 79.00 × 2 gives goods of 158.00, and the shipping row shows 0.00.
        assertEquals("¥158.00 ¥0.00", text(root, R.id.goodsPriceCountValue) + " " + text(root, R.id.emsCountValue));
        View event = page.viewDataBinding.eventContainer.getChildAt(0);
        assertEquals("满150减10 -¥10.00", text(event, R.id.eventKey) + " " + text(event, R.id.eventValue));
        assertEquals("-¥5.00", couponRow(page));
        // 158.00 minus the 10.00 event and the 5.00 coupon gives the 143.00 total.
        assertEquals("143.00", text(root, R.id.tv_total_price));

        root.findViewById(R.id.btn_order).performClick(); // WeChat Pay, and no WeChat app here
        // A failed payment still moves on to the order list and closes checkout.
        assertEquals(OrderListActivity.class.getName(), Pages.next().getComponent().getClassName());
        assertTrue(page.isFinishing());
        assertEquals("支付失败,你尚未安装微信", ShadowToast.getTextOfLatestToast());
        JSONObject order = server.store().orders(phone).getJSONObject(0);
        // The stored order is unpaid (status 0), and its prices are in cents: 14300 is the 143.00
        // total and 500 is the 5.00 coupon.
        assertEquals("0 14300 500", order.getString("status") + " " + order.getString("pay_price") + " " + order.getString("coupon_price"));
        // The coupon's status changes to 1 once the unpaid order takes it.
        assertEquals(1, server.store().coupons(phone).getJSONObject(0).getIntValue("status"));
    }

    @Test
    public void cartCheckout_withAlipay_ordersTheCartLines() {
        String phone = "13712120002", token = login(phone);
        address(token);
        String a = ((JSONObject) call(token, "shoppingcarts/add", "sku_id", "1101", "amount", "1", "print_url", "p1")).getString("shopcar_id");
        String b = ((JSONObject) call(token, "shoppingcarts/add", "sku_id", "2102", "amount", "2", "print_url", "p2")).getString("shopcar_id");
        // The checkout args list the cart line ids joined by a comma.
        OrderPostActivity page = checkout("{\"ids\":\"" + a + "," + b + "\"}");
        View root = page.getWindow().getDecorView();
        assertEquals("手机壳 帆布袋 ×2", text(group(page, 0), R.id.shopName) + " " + text(group(page, 1), R.id.shopName)
                + " " + text(group(page, 1), R.id.goodsAmount));
        // Cart lines show no count controls on the checkout page.
        assertEquals(View.GONE, group(page, 1).findViewById(R.id.updateCountContainer).getVisibility());
        // 117.00 goods minus the 5.00 coupon gives 112.00.
        assertEquals("¥117.00 -¥5.00 112.00", text(root, R.id.goodsPriceCountValue) + " " + couponRow(page) + " " + text(root, R.id.tv_total_price));

        page.viewDataBinding.alipayCheckBt.setChecked(true);
        root.findViewById(R.id.btn_order).performClick(); // the Alipay SDK, with no wallet app, answers unpaid
        assertEquals(OrderListActivity.class.getName(), Pages.next().getComponent().getClassName());
        assertTrue(page.isFinishing());
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("支付失败"));
        JSONObject order = server.store().orders(phone).getJSONObject(0);
        // pay_type 1 records the Alipay choice, and the order stays unpaid at 11200 cents.
        assertEquals("1 0 11200", order.getString("pay_type") + " " + order.getString("status") + " " + order.getString("pay_price"));
        // Ordering the cart lines removes them from the server's cart.
        assertEquals(0, server.store().cartItems(phone).size());
    }

    @Test
    public void noAddress_submitAsksForOne_thenAddAndPickAnAddress() {
        String phone = "13712120003", token = login(phone);
        OrderPostActivity page = checkout(diy(1101, 1, "b1", 1));
        View root = page.getWindow().getDecorView();
        assertEquals(View.VISIBLE, root.findViewById(R.id.noAddress).getVisibility());
        root.findViewById(R.id.btn_order).performClick();
        assertEquals("请添加收货地址", ShadowToast.getTextOfLatestToast());
        // Submitting without an address creates no order at the server.
        assertEquals(0, server.store().orders(phone).size());

        root.findViewById(R.id.addressContainer).performClick();
        Intent add = Pages.next();
        assertEquals(AddressAddActivity.class.getName(), add.getComponent().getClassName());
        // With no address yet, tapping the address area opens the add page with isDefault set.
        assertTrue(add.getBooleanExtra("isDefault", false));
        // The address is created at the server before the result returns, so the page's reload
        // finds it.
        address(token);
        shadowOf(page).receiveResult(add, Activity.RESULT_OK, new Intent());
        Backend.waitUntil(() -> "王五".equals(text(root, R.id.addressName)));

        // With an address present, the same tap opens the address list in pick mode.
        root.findViewById(R.id.addressContainer).performClick();
        Intent pick = Pages.next();
        assertEquals(AddressListActivity.class.getName(), pick.getComponent().getClassName());
        assertTrue(pick.getBooleanExtra("isPickAddr", false));
        AddressBean other = new AddressBean();
        other.name = "李四";
        other.province = "浙江省";
        other.street = "文三路100号";
        // The picked address comes back as an extra; an idle of the main looper is enough to show
        // it.
        shadowOf(page).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("pick_address", other));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("李四 浙江省文三路100号", text(root, R.id.addressName) + " " + text(root, R.id.addressValue));
    }

    @Test
    public void couponDialog_disabledCouponToasts_deselectAndReselectReloadTheTotal() {
        address(login("13712120004"));
        OrderPostActivity low = checkout(diy(1101, 1, "c1", 1));
        // At amount 1 the coupon is not applied, so the row only shows the coupon count.
        assertEquals("1张优惠券", couponRow(low));
        tap(openCouponDialog(low).getChildAt(0));
        assertEquals("当前优惠券不符合使用要求", ShadowToast.getTextOfLatestToast());
        // Closing the dialog keeps it from staying open behind the next checkout page.
        ShadowDialog.getLatestDialog().dismiss();

        OrderPostActivity page = checkout(diy(1101, 1, "c2", 2));
        View root = page.getWindow().getDecorView();
        assertEquals("-¥5.00 81.00", couponRow(page) + " " + text(root, R.id.tv_total_price));
        RecyclerView coupons = openCouponDialog(page);
        // At amount 2 the coupon is selected by default, so the row shows -5.00 and the total is
        // 81.00.
        assertTrue(((RadioButton) coupons.getChildAt(0).findViewById(R.id.couponCheck)).isChecked());
        // Tapping the selected coupon deselects it; confirming reloads the total 5.00 higher, at
        // 86.00.
        tap(coupons.getChildAt(0));
        ShadowDialog.getLatestDialog().findViewById(R.id.userCoupon).performClick();
        Backend.waitUntil(() -> "1张优惠券 86.00".equals(couponRow(page) + " " + text(root, R.id.tv_total_price)));
        // Selecting it again and confirming brings the total back to 81.00.
        tap(openCouponDialog(page).getChildAt(0));
        ShadowDialog.getLatestDialog().findViewById(R.id.userCoupon).performClick();
        Backend.waitUntil(() -> "-¥5.00 81.00".equals(couponRow(page) + " " + text(root, R.id.tv_total_price)));
    }

    @Test
    public void count_staysWithin1To200_andReloadsThePreorder() {
        address(login("13712120005"));
        OrderPostActivity page = checkout(diy(1101, 1, "d1", 1));
        View root = page.getWindow().getDecorView(), good = group(page, 0);
        // The minus button does nothing at 1, the lower bound.
        good.findViewById(R.id.minusGood).performClick();
        assertEquals("1", text(good, R.id.goodCount));
        good.findViewById(R.id.addGood).performClick();
        assertEquals("2", text(good, R.id.goodCount));
        // Raising the count reloads the pre-order from the server, giving goods 78.00 and total
        // 81.00.
        Backend.waitUntil(() -> "¥78.00 81.00".equals(text(root, R.id.goodsPriceCountValue) + " " + text(root, R.id.tv_total_price)));
        View most = group(checkout(diy(1101, 1, "d2", 200)), 0);
        // The plus button does nothing at 200, the upper bound.
        most.findViewById(R.id.addGood).performClick();
        assertEquals("200", text(most, R.id.goodCount));
    }

    @Test
    public void addGoods_theProductPickedThereJoinsTheOrder() {
        address(login("13712120006"));
        MainApplication app = (MainApplication) RuntimeEnvironment.getApplication();
        app.getReactNativeHost().getReactInstanceManager().createReactContextInBackground(); // started by the home screen
        ActivityController<OrderPostActivity> post = Robolectric.buildActivity(OrderPostActivity.class, orderPost(diy(1101, 1, "e1", 1))).setup();
        OrderPostActivity page = post.get();
        Backend.waitUntil(() -> page.viewDataBinding.getOderPost() != null);
        // The add-goods tip shows once the pre-order has loaded.
        assertEquals(View.VISIBLE, page.viewDataBinding.addGoodsTipContainer.getVisibility());
        page.viewDataBinding.addGoodsNow.performClick();
        // Pages.follow starts the activity the click asked for and returns it.
        AddGoodsActivity addPage = Pages.follow(AddGoodsActivity.class);
        List<Object> toJs = new ArrayList<>();
        // The listener records events the native side sends to the JavaScript side under the
        // add-goods name.
        DeviceEventManagerModule.DeviceEventListener js = (ctx, name, data) -> { if ("ADD_GOODS_EVENT".equals(name)) toJs.add(data); };
        DeviceEventManagerModule.addDeviceEventListener(js);
        try {
            // The React side asks native for add-goods data; the answer event must carry the
            // products.
            app.getRnCallNativeUtil().requestToNative("ADD_GOODS_EVENT", null);
            Backend.waitUntil(() -> !toJs.isEmpty());
            assertTrue(String.valueOf(toJs.get(0)).contains("products"));
            // Navigating to order_post with a second item is how the add-on page hands back its
            // pick.
            app.getRnCallNativeUtil().toNativePage("/page/order_post", diy(2101, 2, "e2", 1));
        } finally {
            // The listener is removed even if an assertion fails, so it does not collect events in
            // later tests.
            DeviceEventManagerModule.removeDeviceEventListener(js);
        }
        assertTrue("the add-on page closes, so the pick reaches the open order page", addPage.isFinishing());
        // The pick reaches the already open checkout page as a new intent, not as a second page.
        post.newIntent(Pages.next());
        View root = page.getWindow().getDecorView();
        Backend.waitUntil(() -> "¥68.00 71.00".equals(text(root, R.id.goodsPriceCountValue) + " " + text(root, R.id.tv_total_price)));
        assertEquals("帆布袋", text(group(page, 1), R.id.shopName));
        // Each item's args must not carry the page's coupon_id or web_data request keys.
        for (java.util.Map<String, Object> item : page.getMDiyArgList()) {
            assertFalse("an item's args carry no coupon or web_data of the page's requests", item.containsKey("coupon_id") || item.containsKey("web_data"));
        }
    }

    @Test
    public void retryAfterAFailedLoad_ordersTheItemOnce() throws Exception {
        address(login("13712120008"));
        String server = System.getProperty("uyoung.server");
        // The port is bound and then released, so nothing listens there and the first load fails
        // to connect.
        try (java.net.ServerSocket s = new java.net.ServerSocket(0)) {
            System.setProperty("uyoung.server", "http://127.0.0.1:" + s.getLocalPort());
        }
        OrderPostActivity page;
        try {
            page = Robolectric.buildActivity(OrderPostActivity.class, orderPost(diy(1101, 1, "h1", 1))).setup().get();
            Backend.waitUntil(() -> page.findViewById(R.id.tvNetError) != null && page.findViewById(R.id.tvNetError).isShown());
        } finally {
            // The real stub address is restored before the retry, so the retry can succeed.
            System.setProperty("uyoung.server", server);
        }
        ((View) page.findViewById(R.id.tvNetError).getParent()).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        Backend.waitUntil(() -> page.viewDataBinding.getOderPost() != null);
        // After the retry, goods are 39.00 and there is exactly one item arg, so the failed load
        // did not add a duplicate.
        assertEquals("¥39.00 1", text(page.getWindow().getDecorView(), R.id.goodsPriceCountValue) + " " + page.getMDiyArgList().size());
    }

    @Test
    public void submitErrors_minus21DropsTheCoupon_minus12Stays_minus15Closes_othersOpenTheOrderList() throws Exception {
        String phone = "13712120007", token = login(phone), addr = address(token);
        OrderPostActivity page = checkout(diy(1101, 1, "f1", 2));
        View root = page.getWindow().getDecorView();
        String coupon = server.store().coupons(phone).getJSONObject(0).getString("id");
        // A second order takes the same coupon at the server, so the page's submit gets error -21.
        call(token, "order/createorderforweb", "web_data", "[" + diy(1101, 1, "f0", 2) + "]", "address_id", addr, "coupon_id", coupon);
        root.findViewById(R.id.btn_order).performClick(); // -21: the coupon went into another order
        // On -21 the page drops the coupon and reloads, showing no coupon and 86.00.
        Backend.waitUntil(() -> "暂无可用 86.00".equals(couponRow(page) + " " + text(root, R.id.tv_total_price)));
        call(token, "user/deladdress", "id", addr);
        root.findViewById(R.id.btn_order).performClick(); // -12: the address is gone
        // The submit's request runs off the main thread, so the test sleeps before idling to
        // deliver its reply.
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(page.isFinishing());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
        // The one order is the one placed at 361; the -12 submit created none and opened nothing.
        assertEquals(1, server.store().orders(phone).size());

        // -15: a cart order left unpaid in WeChat runs out of time before "submit" continues paying it
        installWeChat();
        // A new address is needed because the old one was deleted for the -12 case.
        address(token);
        String line = ((JSONObject) call(token, "shoppingcarts/add", "sku_id", "1101", "print_url", "g1")).getString("shopcar_id");
        OrderPostActivity cart = checkout("{\"ids\":\"" + line + "\"}");
        // The first submit creates the order and hands it to WeChat.
        cart.viewDataBinding.postOrderToPay.btnOrder.performClick();
        assertEquals("com.tencent.mm", Pages.next().getComponent().getPackageName());
        server.store().expireOrder(server.store().orders(phone).getJSONObject(0).getString("order_id"));
        // The second submit continues paying the now expired order, gets -15, and closes the page
        // without opening another.
        cart.viewDataBinding.postOrderToPay.btnOrder.performClick();
        Backend.waitUntil(cart::isFinishing);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());

        String gone = ((JSONObject) call(token, "shoppingcarts/add", "sku_id", "1102", "print_url", "g2")).getString("shopcar_id");
        OrderPostActivity other = checkout("{\"ids\":\"" + gone + "\"}");
        // The cart line is deleted after checkout has loaded it, so the submit gets -1.
        call(token, "shoppingcarts/del", "shopcar_id", gone);
        other.viewDataBinding.postOrderToPay.btnOrder.performClick(); // -1: the cart line is gone
        assertEquals(OrderListActivity.class.getName(), Pages.next().getComponent().getClassName());
        assertTrue(other.isFinishing());
    }

    /** A tap on a list row (its content handles the click). */
    static void tap(View row) {
        ((ViewGroup) row).getChildAt(0).performClick();
    }

    private static View group(OrderPostActivity page, int index) {
        // This reads the RecyclerView's laid-out children, so the index counts visible groups.
        return page.viewDataBinding.orderListView.getChildAt(index);
    }

    /**
     * The coupon row is the event container's last child, and tapping it opens the coupon dialog.
     */
    private static RecyclerView openCouponDialog(OrderPostActivity page) {
        ViewGroup events = page.viewDataBinding.eventContainer;
        events.getChildAt(events.getChildCount() - 1).performClick();
        RecyclerView list = ShadowDialog.getLatestDialog().findViewById(R.id.couponListView);
        // The dialog's list fills asynchronously, so the test waits for its first child before
        // returning it.
        Backend.waitUntil(() -> list.getChildCount() > 0);
        return list;
    }
}
