/*
 * Decides, for every route navigation, whether it may proceed based on login state. When the token
 * manager reports no login, only a fixed set of page paths continue. Any other path is cancelled,
 * and the login page is opened instead with the blocked path and its "args" extra attached. When
 * logged in, every route continues unchanged.
 */
package com.dalriria.uyoung.interceptor;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.InterceptorCallback;
import com.alibaba.android.arouter.facade.template.IInterceptor;
import com.common.baselib.BaseApplication;
import com.common.baselib.router.HyRouter;
import com.common.baselib.token.TokenManger;

/**
 * Login 拦截器
 */
public class LoginInterceptorImpl implements IInterceptor {
    private static final String TAG = "LoginInterceptorImpl";

    /**
     * Nothing to prepare, because login state is read fresh on each process call.
     */
    @Override
    public void init(Context context) {
    }

    @Override
    public void process(Postcard postcard, InterceptorCallback callback) {
        String path = postcard.getPath();
        // Read before the login check so it can be forwarded to the login page if the route is
        // blocked.
        String args = postcard.getExtras().getString("args");
        if (isNotLogin()) {
            // Paths reachable while logged out; adding a path here makes it open without login.
            switch (path) {
                case "/page/splash":
                case "/page/login":
                case "/page/home":
                case "/page/webview":
                case "/page/settings":
                case "/page/about_us":
                case "/page/photoView":
                case "/page/privacy":
                case "/page/goodsDetail":
                case "/page/feedback":
                    callback.onContinue(postcard);
                    break;
                default:
                    Log.v(TAG, "onInterrupt: " + path + " ;[args] = " + args);
                    Bundle bundle = new Bundle();
                    // Hands the blocked path to the login page under this exact key, for example
                    // "/page/cart".
                    bundle.putString("TEMP_ROUTER_PATH", path);
                    // A null or empty args extra is left out of the bundle rather than stored as
                    // an empty string.
                    if (!TextUtils.isEmpty(args)) {
                        bundle.putString("args", args);
                    }
                    HyRouter.create("/page/login")
                            .addExtras(bundle)
                            .open(BaseApplication.getAppContext());
                    // Interrupting after opening the login page stops the original navigation;
                    // null passes no error cause.
                    callback.onInterrupt(null);
                    break;
            }
        } else {
            callback.onContinue(postcard);
        }
    }

    /**
     * True whenever the shared token manager reports no logged-in user.
     */
    private boolean isNotLogin(){
        return !TokenManger.instance.isLogined();
    }

}
