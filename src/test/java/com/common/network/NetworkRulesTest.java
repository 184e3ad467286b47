package com.common.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Looper;

import com.common.baselib.customview.BaseModelBean;
import com.common.baselib.exception.ResponseThrowable;
import com.common.baselib.model.BaseResponseEntity;
import com.common.baselib.model.MvvmBaseModel;
import com.common.baselib.model.MvvmNetworkObserver;
import com.common.baselib.token.TokenBean;
import com.common.baselib.token.TokenManger;
import com.common.baselib.viewmodel.MvvmBaseViewModel;
import com.common.baselib.viewmodel.ViewStatus;
import com.common.network.base.FastJsonConverterFactory;
import com.common.network.base.NetworkApi;
import com.common.network.errorhandler.ExceptionHandler;
import com.common.network.observer.BaseObserver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.lang.annotation.Annotation;
import java.net.ConnectException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.functions.Function;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.ResponseBody;
import retrofit2.http.GET;
import stubserver.StubServer;

import static org.robolectric.Shadows.shadowOf;

/** The envelope's raw data, the paging states, and errno → ResponseThrowable code through a real request. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NetworkRulesTest {

    @SuppressWarnings("unchecked")
    private static BaseResponseEntity<TokenBean> envelope(String json) throws Exception {
        return (BaseResponseEntity<TokenBean>) FastJsonConverterFactory.create()
                .responseBodyConverter(BaseResponseEntity.class, new Annotation[0], null)
                .convert(ResponseBody.create(MediaType.parse("application/json"), json));
    }

    @Test
    public void dataKeepsRawJsonAndParsesAsObjectArrayOrEmpty() throws Exception {
        String obj = "{\"username\":\"小优\",\"access_token\":\"t1\",\"extra\":{\"b\":1,\"a\":2.50}}";
        BaseResponseEntity<TokenBean> e = envelope("{\"errno\":0,\"errmsg\":\"\",\"data\":" + obj + "}");
        assertEquals(obj, e.data);
        TokenBean bean = (TokenBean) e.parseObject(TokenBean.class, false);
        assertEquals("小优", bean.getUsername());
        assertEquals(obj, bean.data);

        List<?> list = (List<?>) envelope("{\"errno\":0,\"data\":[{\"username\":\"a\"},{\"username\":\"b\"}]}")
                .parseObject(TokenBean.class, true);
        assertEquals("b", ((TokenBean) list.get(1)).getUsername());

        BaseResponseEntity<TokenBean> empty = envelope("{\"errno\":3,\"errmsg\":\"x\"}");
        assertNull(empty.data);
        assertEquals(3, empty.errno);
        assertTrue(((List<?>) empty.parseObject(TokenBean.class, true)).isEmpty());
        assertNull(((TokenBean) empty.parseObject(TokenBean.class, false)).getUsername());
    }

    /** MvvmBaseModel's abstract load() only records the page asked for (no project model compiles yet). */
    static class PageModel extends MvvmBaseModel<List<String>> {
        final List<Integer> pages = new ArrayList<>();
        PageModel() { super(true); }
        @Override public void load() { pages.add(pageNumber); }
        @Override public void onSuccess(List<String> data, boolean fromCache) { notifyResultToListener(data, fromCache); }
        @Override public void onFailure(Throwable e) { loadFail(e); }
    }

    static class PageViewModel extends MvvmBaseViewModel<PageModel> {
        PageViewModel() { model = new PageModel(); model.register(this); }
    }

    @Test
    public void pagingStates() {
        PageViewModel vm = new PageViewModel();
        PageModel m = vm.getModel();
        BaseObserver<List<String>> net = new BaseObserver<>(m, m);
        List<ViewStatus> states = new ArrayList<>();
        vm.viewStatusLiveData.observeForever(states::add);

        vm.tryToRefresh();
        net.onNext(new ArrayList<>(Arrays.asList("a", "b")));
        vm.tryToLoadNextPage();
        net.onNext(new ArrayList<>(Arrays.asList("c")));
        assertEquals(Arrays.asList("a", "b", "c"), vm.dataList.getValue());
        vm.tryToLoadNextPage();
        net.onNext(new ArrayList<>());
        assertEquals(ViewStatus.NO_MORE_DATA, vm.viewStatusLiveData.getValue());
        vm.tryToLoadNextPage();
        net.onError(new ConnectException("refused"));
        assertEquals(ViewStatus.NET_ERROR, vm.viewStatusLiveData.getValue());
        assertEquals(Integer.valueOf(1002), vm.errorMsg.getValue());
        ExceptionHandler.ServerException server = new ExceptionHandler.ServerException();
        server.code = -15;
        states.clear();
        net.onError(server);
        assertEquals(Integer.valueOf(-15), vm.errorMsg.getValue());
        assertEquals(Arrays.asList(ViewStatus.LOAD_MORE_FAILED, ViewStatus.SHOW_CONTENT), states);
        vm.tryToRefresh();
        net.onNext(new ArrayList<>());
        assertEquals(ViewStatus.EMPTY, vm.viewStatusLiveData.getValue());
        assertEquals(Arrays.asList(1, 2, 3, 3, 1), m.pages);
    }

    interface AddressService {
        @GET("user/getaddresslist")
        Observable<BaseResponseEntity<List<BaseModelBean>>> list();
    }

    /** Its errno rule is DiyHttpManager's. */
    static class Api extends NetworkApi {
        @Override protected Interceptor getInterceptor() { return null; }
        @Override protected String getOnline() { return "https://www.shop.example/"; }
        @Override protected String getTest() { return getOnline(); }
        @Override protected <T> Function<T, T> getAppErrorHandler() {
            return it -> {
                if (it instanceof BaseResponseEntity && ((BaseResponseEntity<?>) it).errno != 0) {
                    ExceptionHandler.ServerException e = new ExceptionHandler.ServerException();
                    e.code = ((BaseResponseEntity<?>) it).errno;
                    e.msg = ((BaseResponseEntity<?>) it).errmsg;
                    throw e;
                }
                return it;
            };
        }
    }

    static class Result implements MvvmNetworkObserver<List<BaseModelBean>> {
        List<BaseModelBean> data;
        Throwable error;
        @Override public void onSuccess(List<BaseModelBean> d, boolean fromCache) { data = d; }
        @Override public void onFailure(Throwable e) { error = e; }
    }

    private static Result request(String server) throws InterruptedException {
        System.setProperty(NetworkApi.SERVER_PROPERTY, server);
        Api api = new Api();
        Result r = new Result();
        api.subscribe(api.getRetrofit(AddressService.class).create(AddressService.class).list(),
                new BaseObserver<>(null, r), BaseModelBean.class, true);
        for (int i = 0; i < 1000 && r.data == null && r.error == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return r;
    }

    @Test
    public void errnoAndNetworkFailuresReachTheObserverAsCodes() throws Exception {
        StubServer server = StubServer.start(0);
        try {
            Result r = request(server.baseUrl());
            assertEquals(-8, ((ResponseThrowable) r.error).code);

            TokenBean user = new TokenBean();
            user.setAccess_token(server.store().issueToken("13800000000"));
            TokenManger.instance.setUserToken(user);
            assertEquals(2, request(server.baseUrl()).data.size());

            assertEquals(1002, ((ResponseThrowable) request("http://127.0.0.1:1").error).code);
        } finally {
            TokenManger.instance.setUserToken(null);
            System.clearProperty(NetworkApi.SERVER_PROPERTY);
            server.stop();
        }
    }
}
