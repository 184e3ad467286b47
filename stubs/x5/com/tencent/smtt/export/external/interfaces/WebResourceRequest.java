/*
 * Stand-in for the Tencent X5/TBS browser SDK (com.tencent.smtt): only the members this app calls.
 * The renderer is the platform android.webkit.WebView, which the X5 WebView wraps.
 */
package com.tencent.smtt.export.external.interfaces;

import android.net.Uri;

import java.util.Map;

/** A request the web view made (mirrors android.webkit.WebResourceRequest). */
public interface WebResourceRequest {
    Uri getUrl();

    boolean isForMainFrame();

    boolean isRedirect();

    boolean hasGesture();

    String getMethod();

    Map<String, String> getRequestHeaders();
}
