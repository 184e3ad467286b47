/*
 * Tests the React Native cart tab through the native bridge with no JS running. The test calls
 * RnCallNativeUtil as the cart JS would and listens for the device events that native sends back.
 * Every test signs in against the stub server, seeds cart lines straight into its store and builds
 * MainActivity. It then compares what reached the fake JS listener with the server's cart. toJs
 * keeps the latest payload for each event name and sent counts every emission, so a test can clear
 * toJs to wait for a fresh answer while sent keeps totals across the whole test.
 */
package com.dalriria.uyoung.fragment.buycar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.common.baselib.loadsir.NetErrorCallback;
import com.common.baselib.token.TokenManger;
import com.dalriria.uyoung.Backend;
import com.dalriria.uyoung.Pages;
import com.dalriria.uyoung.R;
import com.dalriria.uyoung.activity.login.LoginActivity;
import com.dalriria.uyoung.activity.main.MainActivity;
import com.dalriria.uyoung.activity.orderpost.OrderPostActivity;
import com.dalriria.uyoung.application.MainApplication;
import com.dalriria.uyoung.consts.Consts;
import com.dalriria.uyoung.reactnative.RnCallNativeUtil;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.google.android.material.bottomnavigation.BottomNavigationMenuView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.kingja.loadsir.core.LoadLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import stubserver.Store;

/** Jobs 61-68: the RN cart tab as its JS drives it through RnCallNativeUtil, against stubs/server. */
@RunWith(RobolectricTestRunner.class)
public class BuycarFragmentTest {
    /**
     * Holds the latest data for each event. Null payloads are stored as the string "null" because
     * ConcurrentHashMap rejects null values.
     */
    private final Map<String, Object> toJs = new ConcurrentHashMap<>();
    /**
     * Counts emissions per event and is never cleared within a test. For example, cartTab leaves
     * GET_SHOP_CARLIST at 2, and a later SKU update raises it to 3.
     */
    private final Map<String, Integer> sent = new ConcurrentHashMap<>();
    private final DeviceEventManagerModule.DeviceEventListener js = (context, event, data) -> {
        toJs.put(event, data == null ? "null" : data);
        sent.merge(event, 1, Integer::sum);
    };
    private String token;

    @Before
    public void listen() {
        // The result is discarded; the call is made only for its effect on the shared
        // Backend.SERVER before any screen is built.
        Backend.SERVER.baseUrl();
        // Each test starts as a guest, so any test that needs a user signs in itself.
        TokenManger.instance.logout();
        DeviceEventManagerModule.addDeviceEventListener(js);
    }

    @After
    public void stopListening() {
        // Removing the listener keeps one test's events out of the maps of later test instances.
        DeviceEventManagerModule.removeDeviceEventListener(js);
    }

    private static RnCallNativeUtil rn() {
        return ((MainApplication) RuntimeEnvironment.getApplication()).getRnCallNativeUtil();
    }

    /** A cart line put on the server for the signed-in user; its shopcar_id. */
    private String line(int skuId, int amount) {
        // Calls the store's shoppingcarts/add directly with the user's token, so token must
        // already be set by a prior loginAs.
        Store.Req r = new Store.Req();
        r.headerToken = token;
        r.p.put("sku_id", String.valueOf(skuId));
        r.p.put("amount", String.valueOf(amount));
        return ((JSONObject) Backend.SERVER.store().api("shoppingcarts/add", r)).getString("shopcar_id");
    }

    /**
     * Child 2 of the bottom menu is the cart tab; the toShopCar test expects the pager to land on
     * the same index, 2.
     */
    private static void tapCart(MainActivity main) {
        BottomNavigationView nav = main.findViewById(R.id.nav_view);
        ((BottomNavigationMenuView) nav.getChildAt(0)).getChildAt(2).performClick();
    }

    /**
     * Signs in with two lines (1101 x1, 2102 x2), opens the main screen, lets the cart JS ask for
     * its list as it does on mount (which attaches the cart listener), selects the cart tab and
     * waits for both list answers.
     */
    private MainActivity cartTab(String phone) {
        token = Backend.loginAs(phone).getAccess_token();
        line(1101, 1);
        line(2102, 2);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent()).setup().get();
        rn().requestToNative("GET_SHOP_CARLIST", null);
        tapCart(main);
        // Two answers are expected: one for the explicit request and one from selecting the tab.
        // sent is checked because toJs would hold only the latest answer.
        Backend.waitUntil(() -> sent.getOrDefault("GET_SHOP_CARLIST", 0) == 2);
        // Clearing toJs keeps the setup answers out of each test's own waits, while sent keeps its
        // count.
        toJs.clear();
        return main;
    }

    /** Waits for an event of that name (sent since toJs was last cleared); its data. */
    private String event(String name) {
        // Only presence is checked, so a caller that wants a fresh answer must clear toJs first.
        // String.valueOf turns integer data into text, so 3 becomes "3".
        Backend.waitUntil(() -> toJs.containsKey(name));
        return String.valueOf(toJs.get(name));
    }

    /**
     * Flattens the list JSON's cat_list groups, each holding a data array of lines, into
     * shopcar_ids in display order.
     */
    private static List<String> ids(String cartList) {
        List<String> ids = new ArrayList<>();
        for (Object g : JSON.parseObject(cartList).getJSONArray("cat_list")) {
            for (Object l : ((JSONObject) g).getJSONArray("data")) ids.add(((JSONObject) l).getString("shopcar_id"));
        }
        return ids;
    }

    /** The user's cart on the server: shopcar_id to amount, in order. */
    private static Map<String, Integer> server(String phone) {
        // LinkedHashMap keeps the store's order, so comparing lists also checks the order native
        // sends.
        Map<String, Integer> lines = new LinkedHashMap<>();
        for (Object l : Backend.SERVER.store().cartItems(phone)) lines.put(((JSONObject) l).getString("shopcar_id"), ((JSONObject) l).getIntValue("amount"));
        return lines;
    }

    private static List<String> ids(Map<String, Integer> lines) {
        return new ArrayList<>(lines.keySet());
    }

    @Test
    public void cartTabOnResumeSendsServerCartCategoryImagesAndUnreadCount() {
        token = Backend.loginAs("13700000061").getAccess_token();
        line(1101, 1);
        line(2102, 2);
        // Selecting the tab, with no prior request, must on its own send the list, the category
        // images and the unread count.
        tapCart(Robolectric.buildActivity(MainActivity.class, new Intent()).setup().get());
        assertEquals(ids(server("13700000061")), ids(event("GET_SHOP_CARLIST")));
        // These two are read without waiting, so they must already be in toJs once the list event
        // has been seen.
        assertEquals(Consts.CAT_IMG_DATA, toJs.get("CAT_IMG_LIST"));
        assertEquals(0, toJs.get("UNREAD_MSGS_COUNT"));
    }

    @Test
    public void rnAskingForTheListGetsTheServerLines() {
        cartTab("13700000062");
        // A third line added after the tab loaded must appear in the answer to the next explicit
        // request.
        line(3101, 1);
        rn().requestToNative("GET_SHOP_CARLIST", null);
        List<String> lines = ids(event("GET_SHOP_CARLIST"));
        assertEquals(3, lines.size());
        assertEquals(ids(server("13700000062")), lines);
    }

    @Test
    public void removingALineDeletesItOnServerAndReloadsTheList() {
        cartTab("13700000063");
        List<String> before = ids(server("13700000063"));
        // Removal ids go in as a string under "ids"; here only the first of the two lines is
        // removed.
        rn().requestToNative("REMOVE_SHOP_CAR_GOOD", "{\"ids\":\"" + before.get(0) + "\"}");
        // Waits until the reloaded list has been sent and the server holds exactly one line.
        Backend.waitUntil(() -> toJs.containsKey("GET_SHOP_CARLIST") && server("13700000063").size() == 1);
        // The line that remains is the second one, before[1].
        assertEquals(before.subList(1, 2), ids(event("GET_SHOP_CARLIST")));
        // The removal must also log a cart stats event with action edit_remove.
        Backend.waitUntil(() -> Backend.SERVER.store().statsEvents().stream().anyMatch(e ->
                "cart".equals(((JSONObject) e).getString("type")) && "edit_remove".equals(((JSONObject) e).getString("action"))));
    }

    @Test
    public void plusAndMinusChangeTheServerCountAndAnswerRn() {
        cartTab("13700000064");
        // Index 1 is the 2102 line with amount 2, so +1 gives 3 and -1 brings it back to 2.
        String id = ids(server("13700000064")).get(1);
        // Here shopcar_id goes in as a bare JSON value, unlike the quoted ids string used for
        // removal.
        rn().requestToNative("ADD_SHOP_CAR_GOOD", "{\"shopcar_id\":" + id + ",\"count\":1}");
        assertEquals(3, JSON.parseObject(event("ADD_SHOP_CAR_GOOD")).getIntValue("amount"));
        assertEquals(3, (int) server("13700000064").get(id));
        rn().requestToNative("MINUS_SHOP_CAR_GOOD", "{\"shopcar_id\":" + id + ",\"count\":1}");
        assertEquals(2, JSON.parseObject(event("MINUS_SHOP_CAR_GOOD")).getIntValue("amount"));
        assertEquals(2, (int) server("13700000064").get(id));
    }

    @Test
    public void skuOptionsAndEditingALineSku() {
        cartTab("13700000065");
        String id = ids(server("13700000065")).get(0);
        rn().requestToNative("GET_SHOP_CAR_SKU", "{\"product_id\":11}");
        // The options sit at list[0].skus, and the second option is the one the test switches the
        // line to.
        JSONArray skus = JSON.parseObject(event("GET_SHOP_CAR_SKU")).getJSONArray("list").getJSONObject(0).getJSONArray("skus");
        assertEquals("磨砂硬壳", skus.getJSONObject(1).getString("title"));
        // Cleared so the waits below see only answers caused by the update.
        toJs.clear();
        rn().requestToNative("UPDATE_SHOP_CAR_SKU", "{\"shopcar_id\":" + id + ",\"title\":\"磨砂硬壳\"}");
        // The update answers with no data, which the listener records as "null".
        assertEquals("null", event("UPDATE_SHOP_CAR_SKU"));
        // After the update, native must send the list again, so sent moves from the setup's 2 to
        // 3.
        Backend.waitUntil(() -> sent.get("GET_SHOP_CARLIST") == 3);
        JSONObject first = JSON.parseObject(event("GET_SHOP_CARLIST")).getJSONArray("cat_list").getJSONObject(0).getJSONArray("data").getJSONObject(0);
        assertEquals("磨砂硬壳", first.getString("title"));
        // The first server line must now carry sku_id 1102.
        assertEquals(1102, ((JSONObject) Backend.SERVER.store().cartItems("13700000065").get(0)).getIntValue("sku_id"));
    }

    @Test
    public void totalOfTheSelectedLines() {
        cartTab("13700000066");
        List<String> ids = ids(server("13700000066"));
        // With one id, the total covers only the second line: 2 units at the 3900 the assertions
        // expect per unit gives 7800.
        rn().requestToNative("SHOP_CAR_TOTAL_PRICE", "{\"sign\":1,\"shopcar_id\":\"" + ids.get(1) + "\"}");
        assertEquals(2 * 3900, JSON.parseObject(event("SHOP_CAR_TOTAL_PRICE")).getIntValue("total_price"));
        toJs.clear();
        // With both ids joined by '|', the total is 1 x 3900 + 2 x 3900 = 11700.
        rn().requestToNative("SHOP_CAR_TOTAL_PRICE", "{\"sign\":1,\"shopcar_id\":\"" + ids.get(0) + "|" + ids.get(1) + "\"}");
        assertEquals(3900 + 2 * 3900, JSON.parseObject(event("SHOP_CAR_TOTAL_PRICE")).getIntValue("total_price"));
    }

    @Test
    public void badgeCountIsTheServerCountForAUserOnly() throws Exception {
        cartTab("13700000067");
        rn().requestToNative("GET_SHOP_CAR_COUNT", null);
        // The badge count is the sum of amounts, 1 + 2 = 3, not the number of lines, which is 2.
        assertEquals("3", event("GET_SHOP_CAR_COUNT"));
        toJs.clear();
        TokenManger.instance.logout();
        rn().requestToNative("GET_SHOP_CAR_COUNT", null);
        // A guest request must get no answer. Sleeping and then idling the main looper lets any
        // late answer arrive before the test asserts that none came.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(toJs.get("GET_SHOP_CAR_COUNT"));
    }

    @Test
    public void checkoutOpensOrderPostWithTheSelectedIds() throws Exception {
        MainActivity main = cartTab("13700000060");
        List<String> ids = ids(server("13700000060"));
        String args = "{\"ids\":\"" + ids.get(0) + "|" + ids.get(1) + "\"}";
        Thread.sleep(600);
        // Checkout goes through toNativePage with the route and the raw args string. That string
        // must reach OrderPostActivity unchanged in its args extra.
        rn().toNativePage("/page/order_post", args);
        Intent post = Pages.next();
        assertEquals(OrderPostActivity.class.getName(), post.getComponent().getClassName());
        assertEquals(args, post.getStringExtra("args"));
        // The screen holding the cart must stay open under the order page.
        assertFalse(main.isFinishing());
    }

    @Test
    public void toShopCarOpensHomeOnTheCartTabOrLoginForAGuest() {
        Backend.loginAs("13700000068");
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent()).setup().get();
        rn().toNativePage("toShopCar", null);
        // For a user, toShopCar starts an intent for MainActivity. Idling the looper then lets the
        // existing activity move its pager to the cart page, index 2.
        assertEquals(MainActivity.class.getName(), Pages.next().getComponent().getClassName());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, ((ViewPager) main.findViewById(R.id.mainPager)).getCurrentItem());
        // As a guest, the same call must go to login instead.
        TokenManger.instance.logout();
        rn().toNativePage("toShopCar", null);
        assertEquals(LoginActivity.class.getName(), Pages.next().getComponent().getClassName());
    }

    @Test
    public void offlineShowsNetErrorRefusesChangesWithToastAndRetryReloads() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        token = Backend.loginAs("13700000069").getAccess_token();
        String id = line(1101, 1);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent()).setup().get();
        rn().requestToNative("GET_SHOP_CARLIST", null);
        event("GET_SHOP_CARLIST");
        // The current network is kept so that the retry step can restore it.
        NetworkInfo online = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        tapCart(main);
        // The LoadLayout wraps the fragment's rn_content view.
        LoadLayout load = (LoadLayout) main.getBuyFragment().getView().findViewById(R.id.rn_content).getParent();
        assertEquals(NetErrorCallback.class, load.getCurrentCallback());

        // While the error state shows, change requests must be refused with the toast rather than
        // carried out, so the server amount stays at 1.
        rn().requestToNative("ADD_SHOP_CAR_GOOD", "{\"shopcar_id\":" + id + ",\"count\":1}");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("网络异常，请稍后再试", ShadowToast.getTextOfLatestToast());
        // Reset so that the next toast assertion cannot pass on the first toast.
        ShadowToast.reset();
        rn().requestToNative("REMOVE_SHOP_CAR_GOOD", "{\"ids\":\"" + id + "\"}");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("网络异常，请稍后再试", ShadowToast.getTextOfLatestToast());
        assertEquals(1, (int) server("13700000069").get(id));

        shadowOf(cm).setActiveNetworkInfo(online);
        toJs.clear();
        // The LoadLayout's last child is clicked as the retry target, and 800 ms of main-looper
        // time is then run so the reload can happen.
        load.getChildAt(load.getChildCount() - 1).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(800));
        // After the retry, the list holds only the one seeded line and the error state is gone.
        assertEquals(List.of(id), ids(event("GET_SHOP_CARLIST")));
        assertFalse(NetErrorCallback.class.equals(load.getCurrentCallback()));
    }
}
