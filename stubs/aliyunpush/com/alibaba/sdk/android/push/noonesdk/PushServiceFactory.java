/*
 * Stand-in for the Aliyun mobile push SDK (com.alibaba.sdk.android.push, "noonesdk" flavour; not
 * served on Maven Central): only the members this app calls, plus init for the Application.
 */
package com.alibaba.sdk.android.push.noonesdk;

import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.CommonCallback;

import java.util.UUID;

/**
 * Hands out the one CloudPushService. There is no push server here: the service keeps the
 * channel's on/off state (in SharedPreferences once init was called, so it survives restarts like
 * the real switch does) and answers every call at once, successfully.
 */
public class PushServiceFactory {
    private static final String PREFS = "stand_in_aliyun_push";
    private static final String KEY_CHANNEL_ON = "channel_on";
    private static final String KEY_DEVICE_ID = "device_id";

    private static final LocalPushService service = new LocalPushService();

    private PushServiceFactory() {
    }

    /** Binds the service to the application's storage. */
    public static void init(Context context) {
        service.attach(context.getApplicationContext());
    }

    public static CloudPushService getCloudPushService() {
        return service;
    }

    private static final class LocalPushService implements CloudPushService {
        private SharedPreferences prefs;
        private boolean channelOn = true;
        private String deviceId;
        private boolean registered;

        synchronized void attach(Context context) {
            prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
            channelOn = prefs.getBoolean(KEY_CHANNEL_ON, true);
            String saved = prefs.getString(KEY_DEVICE_ID, null);
            if (saved != null) {
                deviceId = saved;
            } else {
                prefs.edit().putString(KEY_DEVICE_ID, getDeviceId()).apply();
            }
        }

        @Override
        public void register(Context context, CommonCallback callback) {
            if (prefs == null && context != null) {
                attach(context.getApplicationContext());
            }
            String id;
            synchronized (this) {
                registered = true;
                id = getDeviceId();
            }
            if (callback != null) {
                callback.onSuccess(id);
            }
        }

        @Override
        public synchronized String getDeviceId() {
            if (deviceId == null) {
                deviceId = UUID.randomUUID().toString().replace("-", "");
            }
            return deviceId;
        }

        @Override
        public void turnOnPushChannel(CommonCallback callback) {
            setChannel(true);
            if (callback != null) {
                callback.onSuccess("on");
            }
        }

        @Override
        public void turnOffPushChannel(CommonCallback callback) {
            setChannel(false);
            if (callback != null) {
                callback.onSuccess("off");
            }
        }

        @Override
        public void checkPushChannelStatus(CommonCallback callback) {
            boolean on;
            synchronized (this) {
                on = channelOn;
            }
            if (callback != null) {
                callback.onSuccess(on ? "on" : "off");
            }
        }

        private synchronized void setChannel(boolean on) {
            channelOn = on;
            if (prefs != null) {
                prefs.edit().putBoolean(KEY_CHANNEL_ON, on).apply();
            }
        }

        @Override
        public synchronized String toString() {
            return "CloudPushService{deviceId=" + deviceId + ", registered=" + registered + ", channel=" + (channelOn ? "on" : "off") + "}";
        }
    }
}
