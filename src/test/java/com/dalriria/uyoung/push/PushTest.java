/*
 * Starts each push entry point with a notice whose ext JSON names a page scheme and args, then
 * reads the started activities through Pages.next. Routing depends on MainActivity's static
 * IS_OPENED flag. When the flag is set, the page opens directly with the title and summary as
 * extras. When it is clear, the splash screen gets scheme, args and title in a PUSH_BUNDLE. The
 * flag is global, so setUp saves it and restore puts it back after every test.
 */
package com.dalriria.uyoung.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import com.alibaba.sdk.android.push.AndroidPopupActivity;
import com.alibaba.sdk.android.push.MessageReceiver;
import com.dalriria.uyoung.Backend;
import com.dalriria.uyoung.Pages;
import com.dalriria.uyoung.activity.SplashActivity;
import com.dalriria.uyoung.activity.diydetail.DiyDetailActivity;
import com.dalriria.uyoung.activity.main.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Jobs 15 and 16: a vendor-channel push (PushActivity) and an Aliyun-channel one (the receiver) open their page. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {
    /**
     * The scheme routes to DiyDetailActivity, and args is passed through unchanged as the "args"
     * extra.
     */
    private static final String EXT = "{\"scheme\":\"/page/goodsDetail\",\"args\":\"12\"}";
    private Application app;
    private boolean wasOpened;

    @Before
    public void setUp() {
        Backend.SERVER.baseUrl();
        app = RuntimeEnvironment.getApplication();
        // Saved so restore can undo the values each test forces.
        wasOpened = MainActivity.Companion.getIS_OPENED();
    }

    @After
    public void restore() {
        MainActivity.Companion.setIS_OPENED(wasOpened);
    }

    @Test
    public void vendorPushOpensItsPageWhenMainIsOpenElseTheSplash() {
        Intent notice = new Intent(app, PushActivity.class).putExtra(AndroidPopupActivity.EXTRA_TITLE, "上新")
                .putExtra(AndroidPopupActivity.EXTRA_SUMMARY, "新款手机壳").putExtra(AndroidPopupActivity.EXTRA_EXT, EXT);
        MainActivity.Companion.setIS_OPENED(true);
        // PushActivity routes the notice and finishes itself within setup, so the next started
        // intent is the target page.
        assertTrue(Robolectric.buildActivity(PushActivity.class, notice).setup().get().isFinishing());
        Intent page = Pages.next();
        assertEquals(DiyDetailActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("12", page.getStringExtra("args"));
        assertEquals("上新", page.getStringExtra("PUSH_TITLE"));
        assertEquals("新款手机壳", page.getStringExtra("PUSH_CONTENT"));

        // The same notice with the main screen closed goes to the splash instead, and the fields
        // travel in one bundle.
        MainActivity.Companion.setIS_OPENED(false);
        Robolectric.buildActivity(PushActivity.class, notice).setup();
        Intent splash = Pages.next();
        assertEquals(SplashActivity.class.getName(), splash.getComponent().getClassName());
        Bundle push = splash.getBundleExtra("PUSH_BUNDLE");
        assertEquals("/page/goodsDetail", push.getString("scheme"));
        assertEquals("12", push.getString("args"));
        assertEquals("上新", push.getString("PUSH_TITLE"));
    }

    @Test
    public void aliyunNotificationOpenedIsRoutedAndBadExtrasOpenNothing() throws Exception {
        MainActivity.Companion.setIS_OPENED(true);
        // setPackage makes the broadcast explicit, so it reaches the app's own MessageReceiver
        // subclass.
        app.sendBroadcast(opened("物流更新", EXT).setPackage(app.getPackageName()));
        Intent page = Pages.next();
        assertEquals(DiyDetailActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("12", page.getStringExtra("args"));
        assertEquals("物流更新", page.getStringExtra("PUSH_TITLE"));

        // A non-JSON extra map must start nothing. The sleep and the main-looper idle let any
        // delayed handling run before the check, so an empty queue is meaningful.
        app.sendBroadcast(opened("物流更新", "not json").setPackage(app.getPackageName()));
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(app).peekNextStartedActivity());
    }

    /**
     * Builds the notification-opened intent the push SDK's receiver handles. Only the title and
     * the extra map vary between calls.
     */
    private static Intent opened(String title, String extraMap) {
        return new Intent(MessageReceiver.ACTION_NOTIFICATION_OPENED).putExtra(MessageReceiver.EXTRA_TITLE, title)
                .putExtra(MessageReceiver.EXTRA_SUMMARY, "您的订单已发货").putExtra(MessageReceiver.EXTRA_MAP, extraMap);
    }
}
