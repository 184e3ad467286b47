/*
 * Robolectric test of HyRouter covering a path opened from an Activity with a request code, a
 * scheme URL whose query becomes string extras, and query values merged with a Bundle. Starts from
 * an Activity are read through its shadow, and starts from the Application through Pages.next().
 */
package com.common.baselib.router;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.dalriria.uyoung.Backend;
import com.dalriria.uyoung.Pages;
import com.dalriria.uyoung.activity.diydetail.DiyDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/** Job 4: HyRouter over ARouter: requestCode, diyApp:// and query text kept beside added extras. */
@RunWith(RobolectricTestRunner.class)
public class HyRouterTest {

    /**
     * Opens from the Application without a request code and returns Pages.next().
     */
    private static Intent open(String path) {
        HyRouter.create(path).open(RuntimeEnvironment.getApplication());
        return Pages.next();
    }

    @Test
    public void splitsSchemeAndQueryAndOpensForResult() {
        Backend.SERVER.baseUrl();
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        HyRouter.create("/page/goodsDetail").requestCode(7).open(from);
        // The start may be recorded after open returns, so the test polls until a for-result start
        // is present before consuming it.
        Backend.waitUntil(() -> shadowOf(from).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult forResult = shadowOf(from).getNextStartedActivityForResult();
        assertEquals(7, forResult.requestCode);
        assertEquals(DiyDetailActivity.class.getName(), forResult.intent.getComponent().getClassName());
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();

        Intent detail = open("diyApp://page/goodsDetail?args=5&cat=104");
        assertEquals(DiyDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("5", detail.getStringExtra("args"));
        assertEquals("104", detail.getStringExtra("cat"));
        Bundle extras = new Bundle();
        extras.putString("args", "8");
        // Here the pairs follow '&' with no '?', and the Bundle's args=8 must arrive beside
        // cat=101 from the path.
        HyRouter.create("/page/goodsDetail&cat=101").addExtras(extras).open(RuntimeEnvironment.getApplication());
        Intent withExtras = Pages.next();
        assertEquals("101", withExtras.getStringExtra("cat"));
        assertEquals("8", withExtras.getStringExtra("args"));
        assertTrue(HyRouter.checkUrlHeader("diyApp://page/home") && HyRouter.checkUrlHeader("diyWeb://x") && !HyRouter.checkUrlHeader("/page/home"));
    }
}
