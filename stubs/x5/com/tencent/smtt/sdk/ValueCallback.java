/*
 * Stand-in for the Tencent X5/TBS browser SDK (com.tencent.smtt): only the members this app calls.
 * The renderer is the platform android.webkit.WebView, which the X5 WebView wraps.
 */
package com.tencent.smtt.sdk;

/** A value handed back later (a script result, picked files). */
public interface ValueCallback<T> extends android.webkit.ValueCallback<T> {
}
