/*
 * Reports whether the active network is connected.
 */
package com.common.baselib.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.common.baselib.BaseApplication;

public class NetUtil {

    /**
     * 是否有可用网络
     */
    public static boolean isNetworkConnected() {
        // Reads the context from BaseApplication, so it only works after Application.onCreate has
        // stored it.
        ConnectivityManager manager = (ConnectivityManager) BaseApplication.getAppContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
