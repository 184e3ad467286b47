/*
 * Stand-in for the Sobot customer-service SDK (com.sobot.chat, not served on Maven Central): only
 * the members this app calls. There is no chat
 * service here: settings are remembered, the unread count is 0 unless set.
 */
package com.sobot.chat;

import android.content.Context;
import android.content.Intent;

import java.util.HashMap;
import java.util.Map;

public class ZCSobotApi {
    /** Broadcast the SDK sends when the unread count changes (the app listens for it). */
    public static final String ACTION_UNREAD_COUNT = "sobot_unreadCountBrocast";
    /** Broadcast the SDK sends when its notification is tapped (the app listens for it). */
    public static final String ACTION_NOTIFICATION_CLICK = "sobot_notification_click";
    /** Extra of ACTION_UNREAD_COUNT: the new unread count. */
    public static final String EXTRA_UNREAD_COUNT = "noReadCount";

    private static final Map<String, Integer> unread = new HashMap<>();
    private static String appKey;
    private static String partnerId;
    private static boolean notificationEnabled;
    private static int smallIcon;
    private static int largeIcon;

    private ZCSobotApi() {
    }

    /** Remembers the app key and the visitor's partner id. */
    public static synchronized void initSobotSDK(Context context, String appkey, String partnerid) {
        appKey = appkey;
        partnerId = partnerid;
    }

    /** Remembers whether new chat messages show a notification, and its icons. */
    public static synchronized void setNotificationFlag(Context context, boolean enabled, int smallIconId, int largeIconId) {
        notificationEnabled = enabled;
        smallIcon = smallIconId;
        largeIcon = largeIconId;
    }

    /** The unread message count of this visitor: 0 unless set with {@link #setUnReadMessage}. */
    public static synchronized int getUnReadMessage(Context context, String partnerid) {
        Integer count = unread.get(partnerid == null ? "" : partnerid);
        return count == null ? 0 : count;
    }

    /**
     * Stand-in only: sets the unread count, as an arriving message would, and sends the
     * {@link #ACTION_UNREAD_COUNT} broadcast the SDK sends then.
     */
    public static void setUnReadMessage(Context context, String partnerid, int count) {
        synchronized (ZCSobotApi.class) {
            unread.put(partnerid == null ? "" : partnerid, count);
        }
        if (context != null) {
            Intent intent = new Intent(ACTION_UNREAD_COUNT);
            intent.putExtra(EXTRA_UNREAD_COUNT, count);
            intent.setPackage(context.getPackageName());
            context.sendBroadcast(intent);
        }
    }

    /** Forgets the visitor (on logout): the partner id and the unread counts. */
    public static synchronized void outCurrentUserZCLibInfo(Context context) {
        partnerId = null;
        unread.clear();
    }
}
