/*
 * Stand-in for the Tencent X5/TBS browser SDK (com.tencent.smtt): only the members this app calls.
 * The renderer is the platform android.webkit.WebView, which the X5 WebView wraps.
 */
package com.tencent.smtt.sdk;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;

import java.util.Map;

/**
 * A FrameLayout holding a platform web view. Loading, scripts and history go to the platform view;
 * its client callbacks are passed on to the X5 WebViewClient / WebChromeClient the app installs,
 * with this view as the WebView argument. {@link #getView()} is the platform view (for tests:
 * {@code getView()}'s installed android clients deliver to the X5 clients as the engine would).
 */
public class WebView extends FrameLayout {
    private final android.webkit.WebView webView;
    private final WebSettings settings;
    private WebViewClient webViewClient = new WebViewClient();
    private WebChromeClient webChromeClient = new WebChromeClient();

    public WebView(Context context) {
        this(context, null);
    }

    public WebView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        webView = new android.webkit.WebView(context);
        addView(webView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        settings = new WebSettings(webView.getSettings());
        webView.setWebViewClient(new ClientAdapter());
        webView.setWebChromeClient(new ChromeAdapter());
    }

    /** The platform web view that renders the pages. */
    public android.webkit.WebView getView() {
        return webView;
    }

    public WebSettings getSettings() {
        return settings;
    }

    public void setWebViewClient(WebViewClient client) {
        webViewClient = client != null ? client : new WebViewClient();
    }

    public WebViewClient getWebViewClient() {
        return webViewClient;
    }

    public void setWebChromeClient(WebChromeClient client) {
        webChromeClient = client != null ? client : new WebChromeClient();
    }

    public WebChromeClient getWebChromeClient() {
        return webChromeClient;
    }

    public void loadUrl(String url) {
        webView.loadUrl(url);
    }

    public void loadUrl(String url, Map<String, String> additionalHttpHeaders) {
        webView.loadUrl(url, additionalHttpHeaders);
    }

    public String getUrl() {
        return webView.getUrl();
    }

    public String getTitle() {
        return webView.getTitle();
    }

    public void reload() {
        webView.reload();
    }

    public void stopLoading() {
        webView.stopLoading();
    }

    public boolean canGoBack() {
        return webView.canGoBack();
    }

    public void goBack() {
        webView.goBack();
    }

    public void addJavascriptInterface(Object object, String name) {
        webView.addJavascriptInterface(object, name);
    }

    public void removeJavascriptInterface(String name) {
        webView.removeJavascriptInterface(name);
    }

    public void evaluateJavascript(String script, ValueCallback<String> resultCallback) {
        webView.evaluateJavascript(script, resultCallback);
    }

    /** What is under the last touch; null when the platform view has nothing. */
    public HitTestResult getHitTestResult() {
        android.webkit.WebView.HitTestResult result = webView.getHitTestResult();
        return result == null ? null : new HitTestResult(result.getType(), result.getExtra());
    }

    public void destroy() {
        removeView(webView);
        webView.destroy();
    }

    /** What is under the last touch (mirrors android.webkit.WebView.HitTestResult). */
    public static class HitTestResult {
        public static final int UNKNOWN_TYPE = 0;
        public static final int PHONE_TYPE = 2;
        public static final int GEO_TYPE = 3;
        public static final int EMAIL_TYPE = 4;
        public static final int IMAGE_TYPE = 5;
        public static final int SRC_ANCHOR_TYPE = 7;
        public static final int SRC_IMAGE_ANCHOR_TYPE = 8;
        public static final int EDIT_TEXT_TYPE = 9;

        private final int type;
        private final String extra;

        public HitTestResult(int type, String extra) {
            this.type = type;
            this.extra = extra;
        }

        public int getType() {
            return type;
        }

        public String getExtra() {
            return extra;
        }
    }

    private final class ClientAdapter extends android.webkit.WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(android.webkit.WebView view, android.webkit.WebResourceRequest request) {
            return webViewClient.shouldOverrideUrlLoading(WebView.this, new Request(request));
        }

        @Override
        @SuppressWarnings("deprecation")
        public boolean shouldOverrideUrlLoading(android.webkit.WebView view, String url) {
            return webViewClient.shouldOverrideUrlLoading(WebView.this, url);
        }

        @Override
        public void onPageStarted(android.webkit.WebView view, String url, Bitmap favicon) {
            webViewClient.onPageStarted(WebView.this, url, favicon);
        }

        @Override
        public void onPageFinished(android.webkit.WebView view, String url) {
            webViewClient.onPageFinished(WebView.this, url);
        }

        @Override
        public void onReceivedError(android.webkit.WebView view, android.webkit.WebResourceRequest request,
                                    android.webkit.WebResourceError error) {
            webViewClient.onReceivedError(WebView.this, request == null ? null : new Request(request),
                    error == null ? null : new ResourceError(error.getErrorCode(), error.getDescription()));
        }

        @Override
        @SuppressWarnings("deprecation")
        public void onReceivedError(android.webkit.WebView view, int errorCode, String description, String failingUrl) {
            webViewClient.onReceivedError(WebView.this, errorCode, description, failingUrl);
        }
    }

    private final class ChromeAdapter extends android.webkit.WebChromeClient {
        @Override
        public void onProgressChanged(android.webkit.WebView view, int newProgress) {
            webChromeClient.onProgressChanged(WebView.this, newProgress);
        }

        @Override
        public void onReceivedTitle(android.webkit.WebView view, String title) {
            webChromeClient.onReceivedTitle(WebView.this, title);
        }

        @Override
        public boolean onShowFileChooser(android.webkit.WebView view, android.webkit.ValueCallback<Uri[]> filePathCallback,
                                         android.webkit.WebChromeClient.FileChooserParams params) {
            ValueCallback<Uri[]> callback = filePathCallback::onReceiveValue;
            ChooserParams chooserParams = new ChooserParams(params);
            // When the app's client returns false, the platform would cancel the request, but here
            // the request goes to openFileChooser instead and the method always reports true; the
            // default openFileChooser passes null, which still cancels.
            if (webChromeClient.onShowFileChooser(WebView.this, callback, chooserParams)) {
                return true;
            }
            String[] types = chooserParams.getAcceptTypes();
            String acceptType = types == null ? "" : String.join(",", types);
            // The single Uri from the older form is wrapped in a one-element array, while null
            // stays null so the page sees a cancel.
            webChromeClient.openFileChooser(uri -> filePathCallback.onReceiveValue(uri == null ? null : new Uri[]{uri}),
                    acceptType, chooserParams.isCaptureEnabled() ? "*" : "");
            return true;
        }
    }

    private static final class Request implements WebResourceRequest {
        private final android.webkit.WebResourceRequest request;

        Request(android.webkit.WebResourceRequest request) {
            this.request = request;
        }

        @Override
        public Uri getUrl() {
            return request.getUrl();
        }

        @Override
        public boolean isForMainFrame() {
            return request.isForMainFrame();
        }

        @Override
        public boolean isRedirect() {
            return request.isRedirect();
        }

        @Override
        public boolean hasGesture() {
            return request.hasGesture();
        }

        @Override
        public String getMethod() {
            return request.getMethod();
        }

        @Override
        public Map<String, String> getRequestHeaders() {
            return request.getRequestHeaders();
        }
    }

    private static final class ResourceError extends WebResourceError {
        private final int code;
        private final CharSequence description;

        ResourceError(int code, CharSequence description) {
            this.code = code;
            this.description = description;
        }

        @Override
        public int getErrorCode() {
            return code;
        }

        @Override
        public CharSequence getDescription() {
            return description;
        }
    }

    private static final class ChooserParams extends WebChromeClient.FileChooserParams {
        private final android.webkit.WebChromeClient.FileChooserParams params;

        ChooserParams(android.webkit.WebChromeClient.FileChooserParams params) {
            this.params = params;
        }

        @Override
        public int getMode() {
            return params == null ? MODE_OPEN : params.getMode();
        }

        @Override
        public String[] getAcceptTypes() {
            return params == null ? new String[0] : params.getAcceptTypes();
        }

        @Override
        public boolean isCaptureEnabled() {
            return params != null && params.isCaptureEnabled();
        }

        @Override
        public CharSequence getTitle() {
            return params == null ? null : params.getTitle();
        }

        @Override
        public String getFilenameHint() {
            return params == null ? null : params.getFilenameHint();
        }

        @Override
        public Intent createIntent() {
            return params == null ? new Intent(Intent.ACTION_GET_CONTENT) : params.createIntent();
        }
    }
}
