/*
 * Stand-in for the Heytap (OPPO) push SDK (com.heytap.msp.push, vendor repository only): only the
 * members this app calls, plus init for the Application. There is no OPPO push service here.
 */
package com.heytap.msp.push;

import android.content.Context;

public class HeytapPushManager {
    private static boolean initialized;
    private static int permissionRequests;

    private HeytapPushManager() {
    }

    /** Remembers that the SDK was initialised. */
    public static synchronized void init(Context context, boolean debug) {
        initialized = true;
    }

    /** Whether this device has the OPPO push service: never, here. */
    public static boolean isSupportPush(Context context) {
        return false;
    }

    /**
     * On an OPPO phone this asks the system to show the notification-permission prompt. Here it
     * only counts the request (see {@link #getNotificationPermissionRequestCount()}).
     */
    public static synchronized void requestNotificationPermission() {
        permissionRequests++;
    }

    /** Stand-in only: how often requestNotificationPermission was called. */
    public static synchronized int getNotificationPermissionRequestCount() {
        return permissionRequests;
    }

    /** Stand-in only: whether init was called. */
    public static synchronized boolean isInitialized() {
        return initialized;
    }
}
