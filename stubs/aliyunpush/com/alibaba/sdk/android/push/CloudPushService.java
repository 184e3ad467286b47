/*
 * Stand-in for the Aliyun mobile push SDK (com.alibaba.sdk.android.push, "noonesdk" flavour; not
 * served on Maven Central): only the members this app calls, plus register for the Application.
 */
package com.alibaba.sdk.android.push;

import android.content.Context;

/** The push service; get it from PushServiceFactory.getCloudPushService(). */
public interface CloudPushService {
    /** Registers this device with the push service; the callback gets the device id. */
    void register(Context context, CommonCallback callback);

    /** This device's push id (stable for the process). */
    String getDeviceId();

    /** Turns the push channel on; checkPushChannelStatus then answers "on". */
    void turnOnPushChannel(CommonCallback callback);

    /** Turns the push channel off; checkPushChannelStatus then answers "off". */
    void turnOffPushChannel(CommonCallback callback);

    /** Answers "on" or "off" through onSuccess. */
    void checkPushChannelStatus(CommonCallback callback);
}
