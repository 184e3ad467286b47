/*
 * Stand-in for the Tencent X5/TBS browser SDK (com.tencent.smtt): only the members this app calls.
 * The renderer is the platform android.webkit.WebView, which the X5 WebView wraps.
 */
package com.tencent.smtt.sdk;

import android.content.Context;

public class QbSdk {
    private QbSdk() {
    }

    /** Told when the engine is ready; isX5Core is always false here (the system web view is used). */
    public interface PreInitCallback {
        void onCoreInitFinished();

        void onViewInitFinished(boolean isX5Core);
    }

    /** Prepares the engine. There is no X5 core to load, so the callback is told at once. */
    public static void initX5Environment(Context context, PreInitCallback callback) {
        if (callback != null) {
            callback.onCoreInitFinished();
            callback.onViewInitFinished(false);
        }
    }
}
