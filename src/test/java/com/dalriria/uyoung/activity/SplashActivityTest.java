/*
 * Drives SplashActivity from launcher and view intents with the AGREE_PRIVACY flag removed before
 * each test, so every test starts at the first-run dialog. One test follows both links in the
 * dialog text to PrivacyActivity and then declines, which finishes the splash and starts nothing.
 * The other agrees, refuses the storage request and checks the push and deep-link extras
 * MainActivity receives. It then relaunches to show that the dialog no longer appears once agreed
 * and that granting also leads home. Each start in between passes through storageRequest.
 */
package com.dalriria.uyoung.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.common.baselib.util.SpUtil;
import com.dalriria.uyoung.Backend;
import com.dalriria.uyoung.Pages;
import com.dalriria.uyoung.R;
import com.dalriria.uyoung.activity.main.MainActivity;
import com.dalriria.uyoung.activity.privacy.PrivacyActivity;
import com.yanzhenjie.permission.bridge.BridgeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Jobs 1-2: the launcher's first-run privacy dialog, the storage request and the hand-over to /page/home. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Before
    public void firstRun() {
        // Touching SERVER loads Backend, whose static block starts the server and sets
        // uyoung.server before any splash is built.
        Backend.SERVER.baseUrl();
        // With the flag gone the splash shows the privacy dialog, as on a first run.
        SpUtil.getInstace().remove("AGREE_PRIVACY");
    }

    private static SplashActivity launch(Intent intent) {
        // Only the target class is set, so the caller's action, data and extras reach the splash
        // as given.
        intent.setClass(RuntimeEnvironment.getApplication(), SplashActivity.class);
        return Robolectric.buildActivity(SplashActivity.class, intent).setup().get();
    }

    /** Each start asks for storage before home opens, and home opens whatever the answer. */
    private static Intent storageRequest() {
        // Pages.next consumes the start, so the following Pages.next sees the start made after the
        // permission answer.
        Intent request = Pages.next();
        assertEquals(BridgeActivity.class.getName(), request.getComponent().getClassName());
        assertArrayEquals(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE},
                request.getStringArrayExtra("KEY_PERMISSIONS"));
        return request;
    }

    @Test
    public void privacyDialogLinksOpenPrivacyPageAndDisagreeLeaves() {
        SplashActivity splash = launch(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Not cancelable, so back cannot dismiss it without a choice.
        assertFalse(shadowOf(dialog).isCancelable());
        TextView message = dialog.findViewById(R.id.message);
        ClickableSpan[] links = ((Spanned) message.getText()).getSpans(0, message.getText().length(), ClickableSpan.class);
        // Each of the two links must start PrivacyActivity; Pages.follow consumes that start
        // before the next link is tapped.
        assertEquals(2, links.length);
        for (ClickableSpan link : links) {
            link.onClick(message);
            Pages.follow(PrivacyActivity.class);
        }
        // Following the links leaves the dialog up, so the choice is still pending.
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.btn_left).performClick();
        assertTrue(splash.isFinishing());
        // Both link starts were consumed above, so an empty queue means declining started nothing.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
    }

    @Test
    public void agreeOpensHomeWithPushAndDeepLinkThenSkipsTheDialog() {
        Bundle push = new Bundle();
        push.putString("scheme", "/page/coupons");
        // The view intent's path and query reappear on home as the DEEP_LINK_BUNDLE: the path
        // becomes scheme "/page/goodsDetail" and the query parameter args becomes "7".
        SplashActivity splash = launch(new Intent(Intent.ACTION_VIEW, Uri.parse("diyApp://page/goodsDetail?args=7"))
                .putExtra("PUSH_BUNDLE", push));
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_right).performClick();
        // Refusing storage still leads home.
        Pages.answerPermissions(storageRequest(), false);
        Intent home = Pages.next();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        assertEquals("/page/coupons", home.getBundleExtra("PUSH_BUNDLE").getString("scheme"));
        Bundle deepLink = home.getBundleExtra("DEEP_LINK_BUNDLE");
        assertEquals("/page/goodsDetail", deepLink.getString("scheme"));
        assertEquals("7", deepLink.getString("args"));
        assertTrue(splash.isFinishing());

        // Clearing the recorded dialogs makes getLatestDialog reflect only the second launch.
        ShadowDialog.reset();
        SplashActivity again = launch(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
        // The agreement stored by the first launch keeps the dialog from showing.
        assertNull(ShadowDialog.getLatestDialog());
        Pages.answerPermissions(storageRequest(), true);
        assertEquals(MainActivity.class.getName(), Pages.next().getComponent().getClassName());
        assertTrue(again.isFinishing());
    }
}
