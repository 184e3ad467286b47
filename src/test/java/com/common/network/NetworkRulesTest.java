/*
 * Two Robolectric tests. The first decodes response envelopes through FastJsonConverterFactory and
 * checks that data stays raw JSON text, parsing to an object, a list or an empty result. The
 * second drives OrderListViewModel through refresh and paging against Backend, recording each
 * ViewStatus it posts; since login, server property and token change between its steps, their
 * order matters.
 */
package com.common.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;


import com.common.baselib.model.BaseResponseEntity;
import com.common.baselib.token.TokenBean;
import com.common.baselib.token.TokenManger;
import com.common.baselib.viewmodel.ViewStatus;
import com.common.network.base.FastJsonConverterFactory;
import com.dalriria.uyoung.Backend;
import com.dalriria.uyoung.activity.orderlist.OrderListViewModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.annotation.Annotation;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.ResponseBody;


/** The envelope's raw data, and the paging states of a real list model against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class NetworkRulesTest {

    /**
     * Uses the converter for the raw BaseResponseEntity class, hence the unchecked cast to a
     * TokenBean payload.
     */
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
        // The nested object keeps b before a and 2.50 as written, so this equality holds only if
        // data is the unaltered JSON text.
        assertEquals(obj, e.data);
        TokenBean bean = (TokenBean) e.parseObject(TokenBean.class, false);
        assertEquals("小优", bean.getUsername());
        assertEquals(obj, bean.data);

        // With the list flag true, an array payload parses to a List of beans in array order.
        List<?> list = (List<?>) envelope("{\"errno\":0,\"data\":[{\"username\":\"a\"},{\"username\":\"b\"}]}")
                .parseObject(TokenBean.class, true);
        assertEquals("b", ((TokenBean) list.get(1)).getUsername());

        BaseResponseEntity<TokenBean> empty = envelope("{\"errno\":3,\"errmsg\":\"x\"}");
        assertNull(empty.data);
        assertEquals(3, empty.errno);
        // Absent data gives an empty list for the list flag and, otherwise, a bean with null
        // fields instead of null.
        assertTrue(((List<?>) empty.parseObject(TokenBean.class, true)).isEmpty());
        assertNull(((TokenBean) empty.parseObject(TokenBean.class, false)).getUsername());
    }

    /** OrderListViewModel + OrderListModel against the stand-in: the states MvvmBaseViewModel derives. */
    @Test
    public void pagingStates() {
        List<ViewStatus> states = new ArrayList<>();
        OrderListViewModel vm = new OrderListViewModel();
        vm.viewStatusLiveData.observeForever(states::add);

        Backend.loginAs("13700000042");
        vm.tryToRefresh();
        Backend.waitUntil(() -> vm.viewStatusLiveData.getValue() == ViewStatus.EMPTY);

        Backend.loginAs("13800000000");
        vm.tryToRefresh();
        Backend.waitUntil(() -> vm.viewStatusLiveData.getValue() == ViewStatus.SHOW_CONTENT);
        // The page-one size is kept so the test can show that the next-page request adds nothing
        // while ending in NO_MORE_DATA.
        int firstPage = ((List<?>) vm.dataList.getValue()).size();
        assertTrue(firstPage > 0);
        vm.tryToLoadNextPage();
        Backend.waitUntil(() -> vm.viewStatusLiveData.getValue() == ViewStatus.NO_MORE_DATA);
        assertEquals(firstPage, ((List<?>) vm.dataList.getValue()).size());

        // Redirects the server system property so the next request fails, expecting NET_ERROR with
        // errorMsg 1002; the finally block restores Backend's base URL for the later steps.
        System.setProperty("uyoung.server", "http://127.0.0.1:1");
        try {
            vm.tryToLoadNextPage();
            Backend.waitUntil(() -> vm.viewStatusLiveData.getValue() == ViewStatus.NET_ERROR);
            assertEquals(Integer.valueOf(1002), vm.errorMsg.getValue());
        } finally {
            System.setProperty("uyoung.server", Backend.SERVER.baseUrl());
        }

        TokenManger.instance.logout();
        // Cleared so only the states posted after logout are compared: LOAD_MORE_FAILED then
        // SHOW_CONTENT, with errorMsg -8.
        states.clear();
        vm.tryToLoadNextPage();
        Backend.waitUntil(() -> states.contains(ViewStatus.SHOW_CONTENT));
        assertEquals(Integer.valueOf(-8), vm.errorMsg.getValue());
        assertEquals(Arrays.asList(ViewStatus.LOAD_MORE_FAILED, ViewStatus.SHOW_CONTENT), states);
    }
}
