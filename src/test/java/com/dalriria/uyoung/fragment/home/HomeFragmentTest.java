/*
 * Checks the Home tab's bridge traffic. Building MainActivity must send an unread count of 0. A
 * GET_HOME_INFO request from the JS side must be answered with what the stub server returns for
 * api/homeinfos and must set MainApplication.HOME_IS_READY. The tab is then detached and
 * reattached to check that its React root view moves into the new layout.
 */
package com.dalriria.uyoung.fragment.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dalriria.uyoung.Backend;
import com.dalriria.uyoung.R;
import com.dalriria.uyoung.activity.main.MainActivity;
import com.dalriria.uyoung.application.MainApplication;
import com.facebook.react.modules.core.DeviceEventManagerModule;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Job 79: the RN Home tab asks GET_HOME_INFO and gets api/homeinfos back; it sends the unread count. */
@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {
    /**
     * Holds the latest payload for each event. Null data is stored as "null" because
     * ConcurrentHashMap allows no null values.
     */
    private final Map<String, Object> toJs = new ConcurrentHashMap<>();
    private final DeviceEventManagerModule.DeviceEventListener js =
            (context, event, data) -> toJs.put(event, data == null ? "null" : data);

    @After
    public void stopListening() {
        // The listener is added inside the test, so removing it here keeps it out of later tests.
        DeviceEventManagerModule.removeDeviceEventListener(js);
    }

    @Test
    public void homeInfoRequestedByRnIsAnsweredFromServer() {
        Backend.SERVER.baseUrl();
        DeviceEventManagerModule.addDeviceEventListener(js);
        // HOME_IS_READY is static, so it is cleared first to make the later assertTrue reflect
        // this run only.
        MainApplication.HOME_IS_READY = false;
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent()).setup().get();
        assertEquals(0, toJs.get("UNREAD_MSGS_COUNT"));
        ((MainApplication) RuntimeEnvironment.getApplication()).getRnCallNativeUtil().requestToNative("GET_HOME_INFO", null);
        Backend.waitUntil(() -> toJs.containsKey("GET_HOME_INFO"));
        JSONObject home = JSON.parseObject(String.valueOf(toJs.get("GET_HOME_INFO")));
        // Both sides are parsed back into JSONObjects, so the check compares content rather than
        // text.
        assertEquals(JSON.parseObject(JSON.toJSONString(Backend.SERVER.store().api("api/homeinfos", new stubserver.Store.Req()))), home);
        assertTrue(MainApplication.HOME_IS_READY);

        // the tab's view is made anew (as when the fragment comes back): the same React view moves into it
        HomeFragment tab = main.getHomeFragment();
        // commitNow runs each transaction at once. Detach destroys the fragment's view and attach
        // builds a new one, which the React root view must then sit in.
        main.getSupportFragmentManager().beginTransaction().detach(tab).commitNow();
        main.getSupportFragmentManager().beginTransaction().attach(tab).commitNow();
        assertSame(tab.getView().findViewById(R.id.mContentLayout), tab.getReactRootView().getParent());
    }
}
