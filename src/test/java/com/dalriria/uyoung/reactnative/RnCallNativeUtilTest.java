/*
 * Calls the app's React Native modules by module and method name through the current ReactContext,
 * as JS would. Each test then checks the native effect: a started page with its extras, a finished
 * activity, a toast, a stored statistics event, or a pager move. Each test starts signed in with
 * MainActivity set up and kept in fields. Some calls act on the top activity or on the main
 * screen's pager, so these fields matter.
 */
package com.dalriria.uyoung.reactnative;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSONObject;
import com.dalriria.uyoung.Backend;
import com.dalriria.uyoung.Pages;
import com.dalriria.uyoung.R;
import com.dalriria.uyoung.activity.coupon.CouponActivity;
import com.dalriria.uyoung.activity.customerservice.ServiceCenterActivity;
import com.dalriria.uyoung.activity.diydetail.DiyDetailActivity;
import com.dalriria.uyoung.activity.main.MainActivity;
import com.dalriria.uyoung.activity.orderlist.OrderListActivity;
import com.dalriria.uyoung.application.MainApplication;
import com.facebook.react.ReactInstanceManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Jobs 74-78: what any RN page asks of the native modules "RnCallNativeUtil" and "Toast". */
@RunWith(RobolectricTestRunner.class)
public class RnCallNativeUtilTest {
    /**
     * Kept so a test can pause and resume the main screen to change which activity is on top.
     */
    private ActivityController<MainActivity> mainController;
    private MainActivity main;

    @Before
    public void signedInOnMain() {
        Backend.SERVER.baseUrl();
        Backend.loginAs("13700000074");
        mainController = Robolectric.buildActivity(MainActivity.class, new Intent()).setup();
        main = mainController.get();
    }

    private static MainApplication app() {
        return (MainApplication) RuntimeEnvironment.getApplication();
    }

    /** Calls a native module's @ReactMethod by module and method name, as JS does. */
    private static Object js(String module, String method, Object... args) {
        // getCurrentReactContext is dereferenced directly. If no React context exists yet, this
        // call throws a NullPointerException.
        ReactInstanceManager manager = app().getReactNativeHost().getReactInstanceManager();
        return manager.getCurrentReactContext().callNativeMethod(module, method, args);
    }

    @Test
    public void nativePageOpensWithArgsOrPhoneModelAndTheAboutUsConstant() {
        // The JSON argument is handed on as the "args" extra without being parsed.
        js("RnCallNativeUtil", "toNativePage", "/page/orderList", "{\"type\":1}");
        Intent list = Pages.next();
        assertEquals(OrderListActivity.class.getName(), list.getComponent().getClassName());
        assertEquals("{\"type\":1}", list.getStringExtra("args"));

        // PHONE_MODEL is a static, so the value set here stays for any later code in the same
        // process.
        MainApplication.PHONE_MODEL = "104";
        // With "home_phone_click" as the argument, the coupons page gets the phone model as "cat"
        // and no "args".
        js("RnCallNativeUtil", "toNativePage", "/page/coupons", "home_phone_click");
        Intent coupons = Pages.next();
        assertEquals(CouponActivity.class.getName(), coupons.getComponent().getClassName());
        assertEquals("104", coupons.getStringExtra("cat"));
        assertNull(coupons.getStringExtra("args"));

        // The about-us route is read from the module's exported constants, so the test follows
        // whatever value getConstants gives.
        String aboutUs = (String) app().getRnCallNativeUtil().getConstants().get("AboutUsActivity");
        js("RnCallNativeUtil", "toNativePage", aboutUs, null);
        assertEquals(ServiceCenterActivity.class.getName(), Pages.next().getComponent().getClassName());
    }

    @Test
    public void finishActivityClosesTheTopPage() {
        // The detail page is set up after main, so it is the top page that finishActivity closes,
        // while main keeps running.
        DiyDetailActivity detail = Robolectric.buildActivity(DiyDetailActivity.class, new Intent()).setup().get();
        js("RnCallNativeUtil", "finishActivity");
        assertTrue(detail.isFinishing());
        assertFalse(main.isFinishing());
    }

    @Test
    public void toastModuleShowsTheMessage() {
        js("Toast", "show", "已复制");
        assertEquals("已复制", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void sensorTrackReachesTheStatisticsServer() {
        // The payload fields come back as top-level keys of the stored event, which is why each
        // one is matched separately below.
        js("RnCallNativeUtil", "requestToNative", "SENSOR_TRACK", "{\"type\":\"goods_detail\",\"action\":\"buy_now\",\"ex1\":\"11\"}");
        Backend.waitUntil(() -> Backend.SERVER.store().statsEvents().stream().anyMatch(e ->
                "goods_detail".equals(((JSONObject) e).getString("type")) && "buy_now".equals(((JSONObject) e).getString("action"))
                        && "11".equals(((JSONObject) e).getString("ex1"))));
    }

    @Test
    public void freeShippingJumpGoesHomeOnlyFromMain() {
        ViewPager pager = main.findViewById(R.id.mainPager);
        // Moving to page 1 first makes a jump home visible as a change back to 0.
        pager.setCurrentItem(1, false);
        ActivityController<DiyDetailActivity> detail = Robolectric.buildActivity(DiyDetailActivity.class, new Intent()).setup();
        // With the detail page on top, the request leaves the pager where it is.
        js("RnCallNativeUtil", "requestToNative", "ADD_FREE_EMS_GOODS", null);
        // Runs any posted UI work before the page is read, so a delayed jump would be seen.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, pager.getCurrentItem());
        detail.pause().stop().destroy();
        // Only after the detail page is destroyed and main is resumed does the same request move
        // the pager to 0.
        mainController.pause().resume();
        js("RnCallNativeUtil", "requestToNative", "ADD_FREE_EMS_GOODS", null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, pager.getCurrentItem());
    }
}
