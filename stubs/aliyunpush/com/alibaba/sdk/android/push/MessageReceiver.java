/*
 * Stand-in for the Aliyun mobile push SDK (com.alibaba.sdk.android.push, "noonesdk" flavour; not
 * served on Maven Central): only the members this app calls.
 */
package com.alibaba.sdk.android.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * The receiver an app subclasses and registers for {@link #ACTION_NOTIFICATION_OPENED}. When the
 * user opens an Aliyun-channel notification, the SDK sends that broadcast and this receiver calls
 * onNotificationOpened with the notification's title, summary and extra parameters (a JSON object
 * string), as the SDK does.
 *
 * <p>Intent extras read: {@link #EXTRA_TITLE}, {@link #EXTRA_SUMMARY}, {@link #EXTRA_MAP}.
 */
public abstract class MessageReceiver extends BroadcastReceiver {
    public static final String ACTION_NOTIFICATION_OPENED = "com.alibaba.push2.action.NOTIFICATION_OPENED";
    public static final String EXTRA_TITLE = "title";
    public static final String EXTRA_SUMMARY = "summary";
    public static final String EXTRA_MAP = "extraMap";

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent != null && ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
            onNotificationOpened(context, intent.getStringExtra(EXTRA_TITLE), intent.getStringExtra(EXTRA_SUMMARY),
                    intent.getStringExtra(EXTRA_MAP));
        }
    }

    /** Called when the user opened a notification; extraMap is a JSON object string. */
    protected abstract void onNotificationOpened(Context context, String title, String summary, String extraMap);
}
