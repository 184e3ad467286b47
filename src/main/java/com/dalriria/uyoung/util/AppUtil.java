/*
 * Holds two static helpers: a click guard whose single lastClickTime is shared by every caller in
 * the process, and an APK installer that exposes the file through a FileProvider.
 */
package com.dalriria.uyoung.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.core.content.FileProvider;

import com.dalriria.uyoung.application.MainApplication;

import java.io.File;

public class AppUtil {
    private static final String FILE_PROVIDER_AUTHORITY = "com.dalriria.uyoung.fileprovider";
    /** 两次点击的最小间隔 */
    private static final long MIN_CLICK_INTERVAL = 500;
    private static long lastClickTime;

    /**
     * 是否快速重复点击：距上次有效点击不到 500ms 时返回 true
     */
    public static boolean isFastMultipleClick() {
        long now = System.currentTimeMillis();
        if (now - lastClickTime < MIN_CLICK_INTERVAL) {
            return true;
        }
        // Only accepted clicks move the timestamp. With taps at 0, 300 and 600 ms, the 300 ms tap
        // is rejected and the 600 ms tap is accepted, because 600 - 0 is at least 500.
        lastClickTime = now;
        return false;
    }

    /**
     * 安装 apk
     */
    public static void installApp(File apkFile) {
        Context context = MainApplication.getAppContext();
        // getUriForFile throws IllegalArgumentException if the file lies outside the paths set up
        // for this authority.
        Uri uri = FileProvider.getUriForFile(context, FILE_PROVIDER_AUTHORITY, apkFile);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        // The read grant lets the installer open the content URI. NEW_TASK is needed because the
        // activity is started from the application context.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
