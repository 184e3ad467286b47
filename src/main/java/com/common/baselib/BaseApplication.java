/*
 * Application that keeps itself as a process-wide static context and, during onCreate, sets up the
 * LoadSir state views and ARouter. getAppContext returns null until onCreate has run, and NetUtil
 * and SpUtil both depend on it.
 */
package com.common.baselib;

import android.app.Application;
import android.content.Context;
import android.net.Uri;

import com.alibaba.android.arouter.launcher.ARouter;
import com.common.baselib.loadsir.EmptyCallback;
import com.common.baselib.loadsir.LoadingCallback;
import com.common.baselib.loadsir.NetErrorCallback;
import com.kingja.loadsir.core.LoadSir;

/**
 * 基础 Application：保存全局 Context，初始化 LoadSir 与 ARouter
 */
public class BaseApplication extends Application {

    private static Context mContext;

    /**
     * 拍照保存的 Uri（AlbumDialog 写入，WebviewFragment 读取）
     */
    public static Uri takePhotoUri;

    public static Context getAppContext() {
        return mContext;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mContext = this;
        // Registers the loading, empty and network-error views and makes loading the default, so a
        // page registered with LoadSir starts on the loading view.
        LoadSir.beginBuilder()
                .addCallback(new LoadingCallback())
                .addCallback(new EmptyCallback())
                .addCallback(new NetErrorCallback())
                .setDefaultCallback(LoadingCallback.class)
                .commit();
        ARouter.init(this);
    }
}
