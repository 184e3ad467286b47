/*
 * Drives the privacy route under Robolectric against the stub backend. It checks what the screen's
 * WebView was asked to load and whether the holder view is hidden. Online, the page loads the
 * server's policy URL, and the test fetches that URL itself to confirm it serves the policy text.
 * Offline, a LoadLayout error state stands in for the page until its retry control reloads it.
 */
package com.dalriria.uyoung.activity.privacy;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;
import android.webkit.WebView;

import com.common.baselib.loadsir.NetErrorCallback;
import com.dalriria.uyoung.Backend;
import com.dalriria.uyoung.Pages;
import com.dalriria.uyoung.R;
import com.kingja.loadsir.core.LoadLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

@RunWith(RobolectricTestRunner.class)
public class PrivacyActivityTest {

    @Test
    public void onlineLoadsThePolicyFromTheServer() throws Exception {
        PrivacyActivity page = Pages.open("/page/privacy", PrivacyActivity.class);
        String url = shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl();
        assertEquals(Backend.SERVER.baseUrl() + "/ysxy.html", url);
        assertEquals(View.GONE, page.findViewById(R.id.holder).getVisibility());
        // Fetching the same URL for real shows that the stub server serves the page, not only that
        // the WebView was pointed at it.
        try (InputStream in = new URL(url).openStream()) {
            assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("隐私政策"));
        }
    }

    @Test
    public void offlineShowsTheNetErrorViewAndRetryLoadsThePolicy() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the device look offline before the screen is built, so the
        // screen must not load anything.
        shadowOf(cm).setActiveNetworkInfo(null);
        PrivacyActivity page = Pages.open("/page/privacy", PrivacyActivity.class);
        assertNull(shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl());
        // The holder's parent is the LoadLayout wrapper, which shows the error state in the
        // holder's place.
        LoadLayout load = (LoadLayout) page.findViewById(R.id.holder).getParent();
        assertEquals(NetErrorCallback.class, load.getCurrentCallback());
        assertEquals(View.VISIBLE, load.getVisibility());

        // 重新加载 loads the policy page
        ((View) load.findViewById(R.id.tvRetry).getParent()).performClick();
        assertEquals(Backend.SERVER.baseUrl() + "/ysxy.html", shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl());
        assertEquals(View.GONE, page.findViewById(R.id.holder).getVisibility());
    }
}
