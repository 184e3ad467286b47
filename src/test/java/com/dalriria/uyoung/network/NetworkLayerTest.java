/*
 * Drives the app's network helpers against the server held by Backend and checks what reaches the
 * observers. Each request is wrapped in a BaseObserver that forwards to a Result. The test then
 * polls Backend.waitUntil until that Result holds data or an error, because delivery is
 * asynchronous. The tests cover a parsed list and an errno failure, a three-level region walk
 * where each level's id and code feed the next request, and a tracked event that must appear in
 * the server's store.
 */
package com.dalriria.uyoung.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSONObject;
import com.common.baselib.customview.BaseModelBean;
import com.common.baselib.exception.ResponseThrowable;
import com.common.baselib.model.MvvmNetworkObserver;
import com.common.network.observer.BaseObserver;
import com.dalriria.uyoung.Backend;
import com.dalriria.uyoung.beans.response.AddressBean;
import com.dalriria.uyoung.statistics.SAStatistics;
import com.solvator.library.network.DiyAddressManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The app's Retrofit clients reach the stand-in through the setting and parse its envelope. */
@RunWith(RobolectricTestRunner.class)
public class NetworkLayerTest {

    /**
     * Holds the outcome of one request so a test can poll for it. A second callback would
     * overwrite its field.
     */
    static class Result<T> implements MvvmNetworkObserver<T> {
        T data;
        Throwable error;

        @Override
        public void onSuccess(T d, boolean fromCache) {
            data = d;
        }

        @Override
        public void onFailure(Throwable e) {
            error = e;
        }

        /**
         * True once either callback has stored something. A success that delivers null data never
         * counts as done, so waitUntil would keep polling.
         */
        boolean done() {
            return data != null || error != null;
        }
    }

    @Test
    public void subscribeDeliversParsedBeansAndErrnoCodes() {
        // The address list belongs to the signed-in user, so the session is set first. The
        // expected size is read from the same phone's entry in the store.
        Backend.loginAs("13800000000");
        Result<ArrayList<AddressBean>> list = new Result<>();
        DiyHttpManager.Companion.subscribe(DiyHttpManager.Companion.getService().getAddressList(),
                new BaseObserver<>(null, list), AddressBean.class, true);
        Backend.waitUntil(list::done);
        assertEquals(Backend.SERVER.store().addresses("13800000000").size(), list.data.size());
        // Exactly one of the user's addresses may carry is_default 1.
        assertEquals(1, list.data.stream().filter(a -> a.is_default == 1).count());

        Result<BaseModelBean> sms = new Result<>();
        Map<String, String> badPhone = new HashMap<>();
        // A three-digit phone makes the envelope carry an errno. The envelope reaches onFailure as
        // a ResponseThrowable with code -2, not as a bean.
        badPhone.put("phone", "123");
        DiyHttpManager.Companion.subscribe(DiyHttpManager.Companion.getService().getVerifyCode(badPhone),
                new BaseObserver<>(null, sms), BaseModelBean.class, false);
        Backend.waitUntil(sms::done);
        assertEquals(-2, ((ResponseThrowable) sms.error).code);
    }

    /**
     * Fetches one level of regions and returns null data only if the request failed. In the test
     * below, parent "0" with an empty code asks for the top level.
     */
    private static List<com.solvator.library.bean.AddressBean> regions(String parentId, String code) {
        Result<List<com.solvator.library.bean.AddressBean>> r = new Result<>();
        DiyAddressManager.instance.subscribe(DiyAddressManager.Companion.getService().getAddressList(parentId, code),
                new BaseObserver(null, r), com.solvator.library.bean.AddressBean.class, true);
        Backend.waitUntil(r::done);
        return r.data;
    }

    @Test
    public void regionsWalkDownThroughDiyAddressManager() {
        com.solvator.library.bean.AddressBean province = regions("0", "").get(0);
        // Each child level is requested with its parent's id and code. The first child must point
        // back through parent_id.
        com.solvator.library.bean.AddressBean city = regions(province.id, province.code).get(0);
        assertEquals(province.id, city.parent_id);
        assertFalse(regions(city.id, city.code).isEmpty());
    }

    @Test
    public void trackReachesTheStatisticsEndpoint() {
        SAStatistics.track("main_tab", "comment", null, null);
        // track gives no callback, so the test waits until an event with this action shows up
        // among the stored statistics events.
        Backend.waitUntil(() -> Backend.SERVER.store().statsEvents().stream()
                .anyMatch(e -> "comment".equals(((JSONObject) e).getString("action"))));
    }
}
