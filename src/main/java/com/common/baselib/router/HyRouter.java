/*
 * Wraps ARouter navigation for routes given as plain strings. create strips the app prefix, splits
 * off any query and turns each query parameter into a String extra on the postcard. The builder
 * methods then add Bundle extras or a request code, and open navigates. An empty path produces a
 * router with no postcard, on which every method does nothing and open returns null.
 */
package com.common.baselib.router;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;

/**
 * 统一跳转入口：包装 ARouter，支持 /page/x、diyApp://page/x 以及带参数的路径（?a=b&cat=c）
 */
public class HyRouter {
    private final Postcard postcard;
    /**
     * -1 means no request code; open only uses values of 0 or more.
     */
    private int requestCode = -1;

    private HyRouter(Postcard postcard) {
        this.postcard = postcard;
    }

    /**
     * @param path 路由路径；diyApp:// 开头的协议和 ?/& 后的参数会被拆开，参数作为 String extra 传递
     */
    public static HyRouter create(String path) {
        if (TextUtils.isEmpty(path)) {
            return new HyRouter(null);
        }
        if (path.startsWith(RouteSchema.PREFIX_ROUTE_APP)) {
            // The app prefix is replaced by a single slash, so the text after it becomes an
            // absolute route such as /page/x.
            path = "/" + path.substring(RouteSchema.PREFIX_ROUTE_APP.length());
        }
        // Splits at the first '?', or at the first '&' if there is no '?'. For example, both
        // "/page/x?a=b&c=d" and "/page/x&a=b&c=d" build route /page/x with extras a=b and c=d.
        int split = path.indexOf('?');
        if (split < 0) {
            split = path.indexOf('&');
        }
        Postcard postcard = ARouter.getInstance().build(split < 0 ? path : path.substring(0, split));
        if (split >= 0) {
            // A placeholder scheme and host make the remainder parse as an ordinary query;
            // getQueryParameter returns decoded values, and for a repeated key it returns the
            // first value.
            Uri query = Uri.parse("q://q?" + path.substring(split + 1));
            for (String key : query.getQueryParameterNames()) {
                postcard.withString(key, query.getQueryParameter(key));
            }
        }
        return new HyRouter(postcard);
    }

    public HyRouter addExtras(Bundle bundle) {
        if (postcard != null && bundle != null) {
            // Merges the entire bundle into the postcard's extras; a null bundle adds nothing.
            postcard.getExtras().putAll(bundle);
        }
        return this;
    }

    public HyRouter addExtras(String key, Bundle value) {
        if (postcard != null) {
            postcard.withBundle(key, value);
        }
        return this;
    }

    public HyRouter requestCode(int requestCode) {
        this.requestCode = requestCode;
        return this;
    }

    /**
     * 打开页面；Activity 且设置了 requestCode 时以 startActivityForResult 打开
     */
    public Object open(Context context) {
        if (postcard == null) {
            return null;
        }
        // A result request is only possible from an Activity; in that case this returns null,
        // while the path below returns whatever ARouter's navigation returns.
        if (requestCode >= 0 && context instanceof Activity) {
            postcard.navigation((Activity) context, requestCode);
            return null;
        }
        return postcard.navigation(context);
    }

    /**
     * 是否是 app 自己的跳转协议
     */
    public static boolean checkUrlHeader(String url) {
        // True only when the url starts with the web or the app route prefix; null or empty input
        // gives false.
        return !TextUtils.isEmpty(url)
                && (url.startsWith(RouteSchema.PREFIX_ROUTE_WEB) || url.startsWith(RouteSchema.PREFIX_ROUTE_APP));
    }
}
