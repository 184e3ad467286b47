/*
 * Sets up process-wide state in onCreate: first the static app reference, channel and bundle path,
 * then the push, customer-service and X5 SDKs, and a lifecycle listener that tracks the foreground
 * activity. The React Native host reads LOCAL_JSBUNDLE_PATH only when asked for the bundle, so
 * that request must come after onCreate has set the path.
 */
package com.dalriria.uyoung.application;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.alibaba.sdk.android.push.CommonCallback;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.common.baselib.BaseApplication;
import com.common.baselib.token.TokenManger;
import com.dalriria.uyoung.reactnative.RnCallNativePackage;
import com.dalriria.uyoung.reactnative.RnCallNativeUtil;
import com.dalriria.uyoung.socialize.manager.ThirdPartyApi;
import com.facebook.react.ReactApplication;
import com.facebook.react.ReactNativeHost;
import com.facebook.react.ReactPackage;
import com.heytap.msp.push.HeytapPushManager;
import com.sobot.chat.ZCSobotApi;
import com.tencent.smtt.sdk.QbSdk;

import java.io.File;
import java.util.Arrays;
import java.util.List;

/**
 * 应用入口：全局上下文、当前 Activity、RN 宿主、各 SDK 初始化与退出登录
 */
public class MainApplication extends BaseApplication implements ReactApplication {

    /**
     * Assigned in onCreate, so getAppContext returns null before then.
     */
    public static MainApplication mAppContext;
    /**
     * 渠道，取自 manifest 的 meta-data CHANNEL
     */
    public static String CHANNEL;
    public static String PHONE_MODEL;
    /**
     * 下载的 RN bundle 存放位置
     */
    public static String LOCAL_JSBUNDLE_PATH;
    public static boolean NEED_UPDATE_RN = false;
    public static boolean RN_DOWNLOAD_DONE = false;
    public static boolean HOME_IS_READY = false;

    /**
     * 当前在前台的 Activity
     */
    public Activity top_activity;

    /**
     * The same instance is registered with the React Native host and read by getRnCallNativeUtil,
     * so both reach one object.
     */
    private final RnCallNativePackage rnCallNativePackage = new RnCallNativePackage();

    private final ReactNativeHost mReactNativeHost = new ReactNativeHost(this) {
        @Override
        public boolean getUseDeveloperSupport() {
            // With developer support off, the bundle comes from getJSBundleFile rather than a
            // development server.
            return false;
        }

        @Override
        protected List<ReactPackage> getPackages() {
            return Arrays.<ReactPackage>asList(rnCallNativePackage);
        }

        @Override
        protected String getJSMainModuleName() {
            return "index";
        }

        @Override
        protected String getJSBundleFile() {
            File bundle = new File(LOCAL_JSBUNDLE_PATH);
            // A null return makes React Native fall back to the bundle packaged in the app assets,
            // so the app can start before any downloaded bundle exists.
            return bundle.exists() ? bundle.getAbsolutePath() : null;
        }
    };

    public static Context getAppContext() {
        return mAppContext;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mAppContext = this;
        CHANNEL = readChannel();
        // Only the path is fixed here; e.g. a files dir ending in jsBundle gives
        // jsBundle/android.bundle, and that file may not exist yet.
        LOCAL_JSBUNDLE_PATH = getExternalFilesDir("jsBundle").getAbsolutePath() + "/android.bundle";
        PushServiceFactory.init(this);
        PushServiceFactory.getCloudPushService().register(this, new CommonCallback() {
            @Override
            public void onSuccess(String response) {
            }

            @Override
            public void onFailed(String errorCode, String errorMessage) {
            }
        });
        HeytapPushManager.init(this, false);
        ZCSobotApi.initSobotSDK(this, "YOUR_SOBOT_APP_KEY", "");
        QbSdk.initX5Environment(this, null);
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                top_activity = activity;
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
                // Resume also sets top_activity, so returning to an older activity makes it
                // current again.
                top_activity = activity;
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                // Clears only when the destroyed activity is still current, so finishing a
                // background activity keeps the foreground reference.
                if (top_activity == activity) {
                    top_activity = null;
                }
            }
        });
    }

    private String readChannel() {
        try {
            ApplicationInfo info = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
            // Missing metadata, a missing CHANNEL key and a failed lookup all give null.
            return info.metaData == null ? null : info.metaData.getString("CHANNEL");
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    @Override
    public ReactNativeHost getReactNativeHost() {
        return mReactNativeHost;
    }

    public RnCallNativeUtil getRnCallNativeUtil() {
        return rnCallNativePackage.getRnCallNative();
    }

    /**
     * 退出登录：清除本地登录信息和客服的访客信息
     */
    public void logout() {
        TokenManger.instance.logout();
        // QQ sign-out also runs here, between the token and customer-service steps.
        ThirdPartyApi.instance.logoutQQ(this);
        ZCSobotApi.outCurrentUserZCLibInfo(this);
    }
}
