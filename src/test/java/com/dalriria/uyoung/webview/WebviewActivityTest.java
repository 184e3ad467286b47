package com.dalriria.uyoung.webview;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.common.baselib.loadsir.NetErrorCallback;
import com.common.network.base.NetworkApi;
import com.common.x5webview.RefreshWebview;
import com.dalriria.uyoung.Backend;
import com.dalriria.uyoung.Pages;
import com.dalriria.uyoung.R;
import com.dalriria.uyoung.activity.diydetail.DiyDetailActivity;
import com.dalriria.uyoung.application.MainApplication;
import com.dalriria.uyoung.reactnative.RnCallNativeUtil;
import com.dalriria.uyoung.statistics.DeviceIdUtil;
import com.donkingliang.imageselector.entry.Image;
import com.donkingliang.imageselector.utils.ImageSelector;
import com.kingja.loadsir.callback.SuccessCallback;
import com.kingja.loadsir.core.LoadLayout;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/** /page/webview opened as RN opens it, its page bridge (window.uYoungDiy) called as the page's JS would. */
@RunWith(RobolectricTestRunner.class)
public class WebviewActivityTest {
    /** A page the app names, pointed at the stand-in by the setting (in place once Backend is loaded). */
    private static final String PAGE;

    static {
        Backend.SERVER.baseUrl();
        PAGE = NetworkApi.serverUrl("http://www.shop-site.example/ysxy.html");
    }

    private static RnCallNativeUtil rn() {
        MainApplication app = (MainApplication) RuntimeEnvironment.getApplication();
        app.getReactNativeHost().getReactInstanceManager().createReactContextInBackground();
        return app.getRnCallNativeUtil();
    }

    /** RN's toNativePage("/page/webview", url), the screen it starts. */
    private static WebviewActivity open(String url) {
        rn().toNativePage("/page/webview", url);
        return Pages.follow(WebviewActivity.class);
    }

    private static RefreshWebview x5(WebviewActivity page) {
        return ((DiyWebviewFragment) page.getSupportFragmentManager().findFragmentById(R.id.webViewFragment)).getWebview();
    }

    /** The platform web view that renders the page (the engine under the X5 view). */
    private static WebView web(WebviewActivity page) {
        return x5(page).getView();
    }

    private static JSInterface js(WebviewActivity page) {
        return (JSInterface) shadowOf(web(page)).getJavascriptInterface("uYoungDiy");
    }

    @Test
    public void loadsTheServersPageAndRetriesAFailedLoad() {
        WebviewActivity page = open(PAGE);
        WebView web = web(page);
        assertTrue(PAGE.startsWith(Backend.SERVER.baseUrl()));
        assertEquals(PAGE, shadowOf(web).getLastLoadedUrl());
        assertEquals(View.GONE, page.findViewById(R.id.holder).getVisibility());
        assertNotNull(js(page));
        // scripts of a file page reach neither other files nor other origins
        assertFalse(web.getSettings().getAllowFileAccessFromFileURLs());
        assertFalse(web.getSettings().getAllowUniversalAccessFromFileURLs());

        // a link on the page fails to load: the web view's error view shows; a tap loads that link again
        String broken = Backend.SERVER.baseUrl() + "/missing.html";
        WebViewClient engine = shadowOf(web).getWebViewClient();
        engine.onPageStarted(web, broken, null);
        engine.onReceivedError(web, -2, "net::ERR_CONNECTION_REFUSED", broken);
        engine.onPageFinished(web, broken);
        TextView error = errorView(x5(page));
        assertEquals(View.VISIBLE, error.getVisibility());
        error.performClick();
        assertEquals(broken, shadowOf(web).getLastLoadedUrl());
        assertEquals(View.GONE, error.getVisibility());
        shadowOf(web).performSuccessfulPageLoadClientCallbacks();
        assertEquals(View.GONE, error.getVisibility());
    }

    private static TextView errorView(ViewGroup x5) {
        for (int i = 0; i < x5.getChildCount(); i++) {
            if (x5.getChildAt(i) instanceof TextView) return (TextView) x5.getChildAt(i);
        }
        throw new AssertionError("no error view");
    }

    @Test
    public void offlineShowsTheNetErrorAndRetryLoadsThePage() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        WebviewActivity page = open(PAGE);
        assertNull(shadowOf(web(page)).getLastLoadedUrl());
        LoadLayout load = (LoadLayout) page.findViewById(R.id.holder).getParent();
        assertEquals(NetErrorCallback.class, load.getCurrentCallback());
        assertEquals(View.VISIBLE, page.findViewById(R.id.holder).getVisibility());

        ((View) page.findViewById(R.id.tvNetError).getParent()).performClick();
        assertEquals(SuccessCallback.class, load.getCurrentCallback());
        assertEquals(View.GONE, page.findViewById(R.id.holder).getVisibility());
        assertEquals(PAGE, shadowOf(web(page)).getLastLoadedUrl());
    }

    @Test
    public void selectPropOpensTheDetailOnlyFromTheWebPageAndBuyNowClosesBoth() {
        WebviewActivity page = open(PAGE);
        String args = "{\"goods_id\":1}";
        assertEquals("", js(page).jsCallNative("selectProp", args, null));
        Intent detailIntent = Pages.next();
        assertEquals(DiyDetailActivity.class.getName(), detailIntent.getComponent().getClassName());
        assertEquals(args, detailIntent.getStringExtra("args"));

        DiyDetailActivity detail = Robolectric.buildActivity(DiyDetailActivity.class, detailIntent).setup().get();
        js(page).jsCallNative("selectProp", args, null);
        Backend.waitUntil(() -> true);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        // buy now on the detail page: the detail and the web page that opened it both close
        Backend.loginAs("13610001401");
        rn().toNativePage("/page/order_post", args);
        assertTrue(detail.isFinishing());
        assertTrue(page.isFinishing());
    }

    @Test
    public void finishActivityClosesThePage() {
        WebviewActivity page = open(PAGE);
        js(page).jsCallNative("finishActivity", null, null);
        assertTrue(page.isFinishing());
    }

    @Test
    public void getAppInfoAnswersTheCallback() throws Exception {
        WebviewActivity page = open(PAGE);
        WebView web = web(page);
        js(page).jsCallNative("getAppInfo", null, "onAppInfo");
        Backend.waitUntil(() -> shadowOf(web).getLastEvaluatedJavascript() != null);
        String script = shadowOf(web).getLastEvaluatedJavascript();
        assertTrue(script, script.startsWith("javascript:onAppInfo('") && script.endsWith("')"));
        JSONObject info = new JSONObject(script.substring("javascript:onAppInfo('".length(), script.length() - 2));
        assertEquals("official", info.getString("channel"));
        assertEquals("2.0.5", info.getString("appver"));
        assertEquals(DeviceIdUtil.getDeviceId(), info.getString("mid"));
        assertFalse(info.getString("mid").isEmpty());
    }

    @Test
    public void fileChooserHandsBackThePickedImageTheCameraPhotoOrNull() throws Exception {
        WebviewActivity page = open(PAGE);
        WebView web = web(page);
        ShadowActivity shadow = shadowOf(page);
        List<Uri[]> toPage = new ArrayList<>();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED); // as on a phone: the camera photo goes to the external cache

        // album: the first picked image goes back to the page
        assertTrue(shadowOf(web).getWebChromeClient().onShowFileChooser(web, toPage::add, null));
        ShadowDialog.getLatestDialog().findViewById(R.id.album).performClick();
        ShadowActivity.IntentForResult pick = shadow.getNextStartedActivityForResult();
        assertEquals(4, pick.requestCode);
        assertTrue(pick.intent.getBooleanExtra(ImageSelector.IS_SINGLE, false));
        File picked = new File(page.getFilesDir(), "picked.jpg");
        Uri pickedUri = Uri.fromFile(picked);
        ArrayList<Image> images = new ArrayList<>();
        images.add(new Image(picked.getPath(), 0, "picked.jpg", "image/jpeg", pickedUri));
        shadow.receiveResult(pick.intent, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra(ImageSelector.SELECT_RESULT, images));
        assertEquals(1, toPage.size());
        assertArrayEquals(new Uri[]{pickedUri}, toPage.get(0));

        // cancel: null goes back
        shadowOf(web).getWebChromeClient().onShowFileChooser(web, toPage::add, null);
        ShadowDialog.getLatestDialog().findViewById(R.id.cancel).performClick();
        assertEquals(2, toPage.size());
        assertNull(toPage.get(1));

        // camera: the photo's uri goes back
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        shadowOf(web).getWebChromeClient().onShowFileChooser(web, toPage::add, null);
        ShadowDialog.getLatestDialog().findViewById(R.id.camera).performClick();
        Backend.waitUntil(() -> shadow.peekNextStartedActivityForResult().intent.getAction() != null);
        ShadowActivity.IntentForResult camera = shadow.getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        assertEquals(4, camera.requestCode);
        Uri photo = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertNotNull(photo);
        shadow.receiveResult(camera.intent, Activity.RESULT_OK, null);
        assertEquals(3, toPage.size());
        assertArrayEquals(new Uri[]{photo}, toPage.get(2));
    }

    @Test
    public void jsBridgeUrlsAnswerTheCallbackOrOpenTheScheme() {
        WebviewActivity page = open(PAGE);
        WebView web = web(page);
        WebViewClient engine = shadowOf(web).getWebViewClient();
        assertTrue(engine.shouldOverrideUrlLoading(web, "diyWeb://jsbridge/load_main?callback=onMain"));
        String loaded = shadowOf(web).getLastLoadedUrl();
        assertTrue(loaded, loaded.startsWith("javascript:onMain({") && loaded.endsWith("})"));
        com.alibaba.fastjson.JSONObject rsp = com.alibaba.fastjson.JSON.parseObject(loaded.substring("javascript:onMain(".length(), loaded.length() - 1));
        assertEquals(0, rsp.getIntValue("code"));
        assertTrue(rsp.getJSONObject("body").isEmpty());

        assertTrue(engine.shouldOverrideUrlLoading(web, "diyWeb://jsbridge/jump?scheme=/page/goodsDetail"));
        assertEquals(DiyDetailActivity.class.getName(), Pages.next().getComponent().getClassName());
        // an action with no handler is still kept from the page
        assertTrue(engine.shouldOverrideUrlLoading(web, "diyWeb://jsbridge/setTitle?title=x"));
        assertEquals(loaded, shadowOf(web).getLastLoadedUrl());
    }
}
