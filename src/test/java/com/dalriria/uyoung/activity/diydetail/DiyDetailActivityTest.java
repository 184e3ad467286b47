/*
 * Exercises the React Native product detail page and the native bridge, RnCallNativeUtil, that its
 * JS calls into. Before each test the user is logged out and a DeviceEventManagerModule listener
 * is added; it records every event sent to JS into toJs, keyed by event name, and event() waits
 * for a key and then reads it. The page is opened through the HyRouter route /page/goodsDetail
 * with ARGS. Each test then calls bridge methods directly, as the JS would, and asserts on load
 * state, started intents, toasts, dialogs and the server store.
 */
package com.dalriria.uyoung.activity.diydetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.common.baselib.loadsir.NetErrorCallback;
import com.common.baselib.router.HyRouter;
import com.common.baselib.token.TokenManger;
import com.common.baselib.viewmodel.ViewStatus;
import com.dalriria.uyoung.Backend;
import com.dalriria.uyoung.Pages;
import com.dalriria.uyoung.R;
import com.dalriria.uyoung.activity.login.LoginActivity;
import com.dalriria.uyoung.activity.main.MainActivity;
import com.dalriria.uyoung.activity.orderpost.OrderPostActivity;
import com.dalriria.uyoung.application.MainApplication;
import com.dalriria.uyoung.reactnative.RnCallNativeUtil;
import com.dalriria.uyoung.webview.WebviewActivity;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.kingja.loadsir.callback.SuccessCallback;
import com.kingja.loadsir.core.LoadLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.ServerSocket;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Jobs 69-73: the RN product detail page and what its JS asks of RnCallNativeUtil. */
@RunWith(RobolectricTestRunner.class)
public class DiyDetailActivityTest {
    /**
     * Used both as the route's args and as the payload of the bridge requests.
     */
    private static final String ARGS = "{\"product_id\":\"11\"}";
    /**
     * A ConcurrentHashMap lets the listener write while the test thread reads, and it rejects null
     * values, which is why the listener stores the string "null" instead.
     */
    private final Map<String, Object> toJs = new ConcurrentHashMap<>();
    private final DeviceEventManagerModule.DeviceEventListener js =
            (context, event, data) -> toJs.put(event, data == null ? "null" : data);

    @Before
    public void listen() {
        Backend.SERVER.baseUrl();
        // Each test starts as a guest; tests that need a user log in themselves.
        TokenManger.instance.logout();
        // The listener is added here and removed in stopListening, so listeners from earlier tests
        // do not keep recording into later maps.
        DeviceEventManagerModule.addDeviceEventListener(js);
    }

    @After
    public void stopListening() {
        DeviceEventManagerModule.removeDeviceEventListener(js);
    }

    private static RnCallNativeUtil rn() {
        return ((MainApplication) RuntimeEnvironment.getApplication()).getRnCallNativeUtil();
    }

    /** The detail page as the web page's selectProp opens it: /page/goodsDetail with args. */
    private static DiyDetailActivity openDetail() {
        // The page expects its arguments as a string under the key "args", as the web page's
        // selectProp passes them.
        Bundle bundle = new Bundle();
        bundle.putString("args", ARGS);
        HyRouter.create("/page/goodsDetail").addExtras(bundle).open(RuntimeEnvironment.getApplication());
        return Pages.follow(DiyDetailActivity.class);
    }

    /**
     * Waits for the named event, then returns its data as a string; a null payload comes back as
     * "null".
     */
    private String event(String name) {
        Backend.waitUntil(() -> toJs.containsKey(name));
        return String.valueOf(toJs.get(name));
    }

    @Test
    public void guestOpensDetailAsRnComponentWithItsArgs() {
        DiyDetailActivity detail = openDetail();
        assertEquals("DiyDetail", detail.getReactRootView().getJSModuleName());
        assertEquals(ARGS, detail.getReactRootView().getAppProperties().getString("args"));
        assertTrue(detail.getReactRootView().isAttachedToWindow());
        // Opening the detail page also makes it the application's top_activity.
        assertTrue(detail == ((MainApplication) RuntimeEnvironment.getApplication()).top_activity);
    }

    @Test
    public void skuListForAGuestComesFromServerAndShowsTheContent() {
        DiyDetailActivity detail = openDetail();
        // The page stays in LOADING until its SKU list has been answered.
        assertEquals(ViewStatus.LOADING, detail.viewModel.viewStatusLiveData.getValue());
        // Sent as the JS would send it; the answer reaches JS as an event of the same name.
        rn().requestToNative("GET_DIY_SKU_LIST", ARGS);
        JSONObject product = JSON.parseObject(event("GET_DIY_SKU_LIST")).getJSONArray("list").getJSONObject(0);
        assertEquals(11, product.getIntValue("product_id"));
        assertEquals(3, product.getJSONArray("skus").size());
        assertEquals(ViewStatus.SHOW_CONTENT, detail.viewModel.viewStatusLiveData.getValue());
        // The loading layout wrapping rnContent switches to its success callback once content is
        // shown.
        assertEquals(SuccessCallback.class, ((LoadLayout) detail.findViewById(R.id.rnContent).getParent()).getCurrentCallback());
    }

    @Test
    public void skuListNetworkFailureShowsRnNetErrorOnMainAndTheDetail() throws Exception {
        // MainActivity is built first so its buy fragment exists; a single failed request is
        // expected to show the error there too.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent()).setup().get();
        String server = System.getProperty("uyoung.server");
        int dead;
        // Binding port 0 gets a free port, and closing the socket at once leaves nothing listening
        // there, so requests to it fail to connect.
        try (ServerSocket s = new ServerSocket(0)) {
            dead = s.getLocalPort();
        }
        // The server property is restored in finally so later tests reach the real backend again.
        System.setProperty("uyoung.server", "http://127.0.0.1:" + dead);
        try {
            rn().requestToNative("GET_DIY_SKU_LIST", ARGS);
            LoadLayout load = (LoadLayout) main.getBuyFragment().getView().findViewById(R.id.rn_content).getParent();
            Backend.waitUntil(() -> load.getCurrentCallback() == NetErrorCallback.class);
            // The same failure must also show on a freshly opened detail page's loading layout.
            DiyDetailActivity detail = openDetail();
            rn().requestToNative("GET_DIY_SKU_LIST", ARGS);
            LoadLayout detailLoad = (LoadLayout) detail.findViewById(R.id.rnContent).getParent();
            Backend.waitUntil(() -> detailLoad.getCurrentCallback() == NetErrorCallback.class);
        } finally {
            System.setProperty("uyoung.server", server);
        }
        // A failed request sends no event to JS.
        assertNull(toJs.get("GET_DIY_SKU_LIST"));
    }

    @Test
    public void addToCartSendsGuestToLoginAndPutsAUsersLineOnServer() {
        openDetail();
        String add = "{\"product_id\":\"11\",\"product_count\":\"2\"}";
        // As a guest, the request opens LoginActivity, carrying the original payload as args.
        rn().requestToNative("ADD_SHOP_CAR_BY_DIY_DETAIL", add);
        Intent login = Pages.next();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals(add, login.getStringExtra("args"));

        // After logging in, the same request goes through: JS gets the amount, a toast is shown
        // and the cart line appears at the server.
        Backend.loginAs("13700000072");
        rn().requestToNative("ADD_SHOP_CAR_BY_DIY_DETAIL", add);
        assertEquals(2, JSON.parseObject(event("ADD_SHOP_CAR_BY_DIY_DETAIL")).getIntValue("amount"));
        assertEquals("已添加进购物车", ShadowToast.getTextOfLatestToast());
        JSONObject line = (JSONObject) Backend.SERVER.store().cartItems("13700000072").get(0);
        assertEquals(11, line.getIntValue("product_id"));
        assertEquals(2, line.getIntValue("amount"));
    }

    @Test
    public void buyNowClosesDetailAndWebPageAndOpensOrderPostOnce() throws Exception {
        Backend.loginAs("13700000070");
        Robolectric.buildActivity(MainActivity.class, new Intent()).setup();
        WebviewActivity web = Robolectric.buildActivity(WebviewActivity.class, new Intent()).setup().get();
        DiyDetailActivity detail = openDetail();
        Thread.sleep(600);
        String order = "{\"sku_id\":1102,\"amount\":1}";
        // Called twice in a row, yet only one OrderPostActivity start may result.
        rn().toNativePage("/page/order_post", order);
        rn().toNativePage("/page/order_post", order);
        // Opening the order page finishes both the detail page and the web page.
        assertTrue(detail.isFinishing());
        assertTrue(web.isFinishing());
        Intent post = Pages.next();
        assertEquals(OrderPostActivity.class.getName(), post.getComponent().getClassName());
        assertEquals(order, post.getStringExtra("args"));
        Thread.sleep(300);
        // After the main looper is idled, no second start is queued, so the repeated call produced
        // nothing.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());

        Thread.sleep(600);
        // Once logged out, the same route leads to LoginActivity instead.
        TokenManger.instance.logout();
        rn().toNativePage("/page/order_post", order);
        assertEquals(LoginActivity.class.getName(), Pages.next().getComponent().getClassName());
    }

    @Test
    public void skuNoticeDialogAnswersRnOnConfirmAndEmptyNoticeShowsNothing() {
        DiyDetailActivity detail = openDetail();
        // A null checkId with an empty notice shows no dialog.
        rn().showSkuEventDialog(3, null, "");
        assertNull(ShadowDialog.getLatestDialog());
        rn().showSkuEventDialog(3, 5, "该尺寸暂时缺货");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("该尺寸暂时缺货", ((TextView) dialog.findViewById(R.id.message)).getText().toString());
        // Confirming closes the dialog and sends JS the group and check ids as JSON; the detail
        // page stays open.
        dialog.findViewById(R.id.match_ok).performClick();
        assertFalse(dialog.isShowing());
        assertEquals("{\"groupId\":3,\"checkId\":5}", toJs.get("SKU_EVENT_DIALOG"));
        assertFalse(detail.isFinishing());
    }
}
