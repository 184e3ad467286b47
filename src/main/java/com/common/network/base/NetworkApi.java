/*
 * Base for API clients that builds and caches one Retrofit per base url and service class, and
 * runs typed requests. Subclasses supply the base url, an optional extra interceptor and a
 * business-error check. Each client adds a token header when a token exists. subscribe runs the
 * request on the io thread, passes the response through the error check, parses its data and
 * delivers the result on the main thread. The uyoung.server property can point every base url at
 * another server.
 */
package com.common.network.base;

import android.text.TextUtils;

import com.common.baselib.model.BaseResponseEntity;
import com.common.baselib.token.TokenManger;
import com.common.network.observer.BaseObserver;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/**
 * 网络请求基类：子类给出服务器地址、拦截器与业务错误处理
 */
public abstract class NetworkApi {

    /**
     * 系统属性：设置后（如 http://127.0.0.1:8123）所有服务器地址的协议、主机与端口都换成它
     */
    public static final String SERVER_PROPERTY = "uyoung.server";

    /**
     * Keyed by base url plus service class name, and guarded by synchronizing on the map itself.
     */
    private final Map<String, Retrofit> retrofitHashMap = new HashMap<>();

    /**
     * 按 uyoung.server 改写地址的协议、主机与端口，路径与参数不变；未设置时原样返回
     */
    public static String serverUrl(String url) {
        // Read on every call, so setting the property later produces a different base url and
        // therefore a new cache entry.
        String server = System.getProperty(SERVER_PROPERTY);
        if (TextUtils.isEmpty(server) || url == null) {
            return url;
        }
        int hostStart = url.indexOf("://");
        if (hostStart < 0) {
            return url;
        }
        // Defaults to the end of the string: a url with no path, query or fragment is replaced
        // entirely by the server value.
        int pathStart = url.length();
        for (int i = hostStart + 3; i < url.length(); i++) {
            char c = url.charAt(i);
            if (c == '/' || c == '?' || c == '#') {
                pathStart = i;
                break;
            }
        }
        // Strips one trailing slash so the joined url does not get two slashes. For example, a
        // server value ending in "/" combined with a url whose host is followed by /v1/list?page=2
        // gives the server value without its slash, then /v1/list?page=2.
        if (server.endsWith("/")) {
            server = server.substring(0, server.length() - 1);
        }
        return server + url.substring(pathStart);
    }

    public <T> Retrofit getRetrofit(Class<T> service) {
        String baseUrl = serverUrl(getOnline());
        // Because the key includes the rewritten url, a changed server property never reuses a
        // Retrofit built for the old one.
        String key = baseUrl + service.getName();
        synchronized (retrofitHashMap) {
            Retrofit retrofit = retrofitHashMap.get(key);
            // Creation and insertion both happen under the lock, so concurrent callers for one key
            // share a single instance.
            if (retrofit == null) {
                retrofit = new Retrofit.Builder()
                        .baseUrl(baseUrl)
                        .client(getOkHttpClient())
                        .addConverterFactory(FastJsonConverterFactory.create())
                        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                        .build();
                retrofitHashMap.put(key, retrofit);
            }
            return retrofit;
        }
    }

    private OkHttpClient getOkHttpClient() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // 登录后请求头带上 token
        builder.addInterceptor(chain -> {
            Request request = chain.request();
            String token = TokenManger.getToken();
            if (!TextUtils.isEmpty(token)) {
                request = request.newBuilder().header("token", token).build();
            }
            return chain.proceed(request);
        });
        // Added after the token interceptor, so it sees the request with the token header already
        // set.
        Interceptor interceptor = getInterceptor();
        if (interceptor != null) {
            builder.addInterceptor(interceptor);
        }
        return builder.build();
    }

    /**
     * 订阅请求：io 线程请求，经 getAppErrorHandler 检查业务错误，把 data 解析为 clazz（isArray 时为 List），
     * 主线程回调 observer
     */
    public <T> void subscribe(Observable<BaseResponseEntity<T>> request, BaseObserver<T> observer, Class<?> clazz, boolean isArray) {
        // Both map steps come before observeOn, so the error check and parsing run on the io
        // thread and only the observer runs on the main thread. Any exception thrown in either map
        // reaches the observer's onError. The unchecked casts require clazz to match T, or the
        // element type of T when isArray is set.
        request.subscribeOn(Schedulers.io())
                .map(this.<BaseResponseEntity<T>>getAppErrorHandler())
                .map(response -> (T) response.parseObject((Class<T>) clazz, isArray))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    protected abstract Interceptor getInterceptor();

    protected abstract <T> Function<T, T> getAppErrorHandler();

    protected abstract String getOnline();

    protected abstract String getTest();
}
