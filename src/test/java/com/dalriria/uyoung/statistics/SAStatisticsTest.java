/*
 * Sends events through the RN bridge and SAStatistics.track, then looks each up in the server's
 * store by a unique ex1 tag. The tags are needed because the store keeps events from earlier
 * calls. The first half checks the device fields the event carries. The second half turns the
 * network off for one event and back on for another. It waits for the second event, then checks
 * that the first one never arrived.
 */
package com.dalriria.uyoung.statistics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.dalriria.uyoung.Backend;
import com.dalriria.uyoung.application.MainApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.concurrent.atomic.AtomicReference;

/** Job 90: events reach the statistics endpoint with the device's fields; offline they are dropped. */
@RunWith(RobolectricTestRunner.class)
public class SAStatisticsTest {

    /**
     * Polls until an event with this ex1 appears and returns the first match. The AtomicReference
     * lets the lambda hand the match out, because a captured local cannot be assigned.
     */
    private static JSONObject event(String ex1) {
        AtomicReference<JSONObject> found = new AtomicReference<>();
        Backend.waitUntil(() -> {
            Backend.SERVER.store().statsEvents().stream().map(e -> (JSONObject) e)
                    .filter(e -> ex1.equals(e.getString("ex1"))).findFirst().ifPresent(found::set);
            return found.get() != null;
        });
        return found.get();
    }

    @Test
    public void eventReachesStatsServerAndNoneIsSentOffline() {
        Backend.SERVER.baseUrl();
        Application app = RuntimeEnvironment.getApplication();
        // nanoTime makes the tag differ from anything already stored.
        String tag = "rn-" + System.nanoTime();
        ((MainApplication) app).getReactNativeHost().getReactInstanceManager().createReactContextInBackground();
        ((MainApplication) app).getRnCallNativeUtil().requestToNative("SENSOR_TRACK",
                "{\"type\":\"home\",\"action\":\"banner_click\",\"ex1\":\"" + tag + "\",\"ex2\":\"js\"}");
        // The React context is created in the background just before this point, so the lookup
        // polls rather than reading once.
        JSONObject e = event(tag);
        assertEquals("home", e.getString("type"));
        assertEquals("banner_click", e.getString("action"));
        assertEquals("2.0.5", e.getString("appver"));
        // When CHANNEL is null, the event's channel falls back to the literal checked here.
        assertEquals(MainApplication.CHANNEL == null ? "acme" : MainApplication.CHANNEL, e.getString("channel"));
        assertEquals(DeviceIdUtil.getDeviceId(), e.getString("mid"));
        // md5 returns uppercase hex, checked against a known digest of "abc".
        assertEquals("900150983CD24FB0D6963F7D28E17F72", DeviceIdUtil.md5("abc")); // the hash the device id is made from
        // The ex2 of "js" sent from JS is replaced by the push service's device id.
        assertEquals(PushServiceFactory.getCloudPushService().getDeviceId(), e.getString("ex2"));

        ConnectivityManager cm = app.getSystemService(ConnectivityManager.class);
        // Saved so the connection can be restored after the offline event.
        NetworkInfo online = cm.getActiveNetworkInfo();
        // A DISCONNECTED wifi network makes track treat the device as offline.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        String offline = "off-" + System.nanoTime();
        SAStatistics.track("app_basic", "push_click", offline, null);
        shadowOf(cm).setActiveNetworkInfo(online);
        String after = "on-" + System.nanoTime();
        // Waiting for this later event before the final check gives the offline one the same time
        // to arrive, had it been sent.
        SAStatistics.track("app_basic", "push_click", after, null);
        event(after);
        assertFalse(Backend.SERVER.store().statsEvents().stream().anyMatch(x -> offline.equals(((JSONObject) x).getString("ex1"))));
    }
}
