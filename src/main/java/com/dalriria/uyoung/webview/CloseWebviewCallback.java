/*
 * Declares one no-argument callback, closeWebview, for implementers to handle.
 */
package com.dalriria.uyoung.webview;

public interface CloseWebviewCallback {
    void closeWebview();
}
