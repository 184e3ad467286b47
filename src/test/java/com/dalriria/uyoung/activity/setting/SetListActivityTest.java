/*
 * Exercises the settings screen against the stub backend: the push switch, logout, account
 * cancellation, rows that open other pages, and cache clearing. Each test builds the screen with
 * open(), acts on its data binding and confirms any dialog through Pages. It then checks local
 * state (the token manager, shared preferences, the cache directory) and the server store.
 * Server-side effects are awaited with Backend.waitUntil rather than asserted at once.
 */
package com.dalriria.uyoung.activity.setting;

import static org.junit.Assert.*;

import android.view.View;
import android.widget.TextView;

import com.alibaba.sdk.android.push.CommonCallback;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.common.baselib.token.TokenManger;
import com.common.baselib.util.SpUtil;
import com.dalriria.uyoung.Backend;
import com.dalriria.uyoung.Pages;
import com.dalriria.uyoung.R;
import com.dalriria.uyoung.activity.about.AboutUsActivity;
import com.dalriria.uyoung.activity.accountsafe.AccountSafeActivity;
import com.dalriria.uyoung.activity.feedback.FeedbackActivity;
import com.dalriria.uyoung.activity.privacy.PrivacyActivity;
import com.dalriria.uyoung.databinding.SettingBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;

import stubserver.Store;

@RunWith(RobolectricTestRunner.class)
public class SetListActivityTest {

    /**
     * Each call builds a fresh screen, so a second call shows only state that outlived the first
     * one.
     */
    private static SettingBinding open() {
        return Pages.open("/page/settings", SetListActivity.class).viewDataBinding;
    }

    @Test
    public void pushSwitchTurnsTheChannelOffAndOn() {
        SettingBinding b = open();
        assertEquals(View.VISIBLE, b.setlistPush.mItemSwitch.getVisibility());
        assertTrue(b.setlistPush.mItemSwitch.isChecked());
        b.setlistPush.mItemSwitch.performClick();
        // Turning the switch off must reach the push service. The stored UPDATED_PUSH_CONFIG flag,
        // together with a fresh screen whose switch is unchecked, shows that the choice was kept.
        assertEquals("off", channel());
        assertTrue(SpUtil.getInstace().getBoolean("UPDATED_PUSH_CONFIG", false));
        assertFalse(open().setlistPush.mItemSwitch.isChecked());
        // The second click is on the first screen's switch, and it must turn the channel back on.
        b.setlistPush.mItemSwitch.performClick();
        assertEquals("on", channel());
    }

    @Test
    public void logoutEndsTheSessionHereAndAtTheServer() {
        String token = Backend.loginAs("13610000024").getAccess_token();
        SetListActivity screen = Pages.open("/page/settings", SetListActivity.class);
        // The token works against an authenticated endpoint before logout, so the later false
        // result can only come from the logout.
        assertTrue(alive(token));
        screen.viewDataBinding.logout.performClick();
        Pages.confirm();
        assertFalse(TokenManger.Companion.isUserLogined());
        assertTrue(screen.isFinishing());
        Backend.waitUntil(() -> !alive(token));
        // Logout only ends the session; the user record must still exist, unlike in the
        // cancellation test below.
        assertNotNull(Backend.SERVER.store().user("13610000024"));
    }

    @Test
    public void cancellingTheAccountRemovesItAtTheServer() {
        String token = Backend.loginAs("13610000025").getAccess_token();
        open().setlistCancelUser.performClick();
        Pages.confirm();
        assertFalse(TokenManger.Companion.isUserLogined());
        Backend.waitUntil(() -> Backend.SERVER.store().user("13610000025") == null);
        assertFalse(alive(token));
    }

    @Test
    public void rowsOpenTheirPagesWithStatisticsAndGuestsSeeNoAccountRows() {
        // Starting as a guest means the account-only rows must be hidden.
        TokenManger.instance.logout();
        SettingBinding b = open();
        assertEquals(View.GONE, b.logout.getVisibility());
        assertEquals(View.GONE, b.setlistCancelUser.getVisibility());
        b.setlistFeedback.performClick();
        Pages.follow(FeedbackActivity.class);
        b.setlistAboutUs.performClick();
        Pages.follow(AboutUsActivity.class);
        b.setlistPrivacy.performClick();
        Pages.follow(PrivacyActivity.class);
        // Each row's click must leave a stats event whose JSON contains the action name in quotes,
        // for example "setting_us" after the About Us row.
        for (String action : new String[]{"setting_feedback", "setting_us", "setting_privacy"}) {
            Backend.waitUntil(() -> Backend.SERVER.store().statsEvents().toJSONString().contains("\"" + action + "\""));
        }
        Backend.loginAs("13610000029");
        // Once rebuilt after login, the screen must show the account rows again.
        b = open();
        assertEquals(View.VISIBLE, b.logout.getVisibility());
        assertEquals(View.VISIBLE, b.setlistCancelUser.getVisibility());
        b.setlistAccountSafe.performClick();
        Pages.follow(AccountSafeActivity.class);
    }

    @Test
    public void clearingTheCacheEmptiesItAndShowsZero() throws Exception {
        File cached = new File(RuntimeEnvironment.getApplication().getCacheDir(), "img/cached.jpg");
        cached.getParentFile().mkdirs();
        // A 3 KB file (3 * 1024 zero bytes) under img/ in the cache dir gives the size label a
        // value other than 0K before clearing.
        Files.write(cached.toPath(), new byte[3 * 1024]);
        SettingBinding b = open();
        assertNotEquals("0K", b.setlistCacheClear.<TextView>findViewById(R.id.sitSubTitle).getText().toString());
        b.setlistCacheClear.performClick();
        Pages.confirm();
        assertFalse(cached.exists());
        assertEquals("0K", b.setlistCacheClear.<TextView>findViewById(R.id.sitSubTitle).getText().toString());
    }

    /**
     * Probes a token by calling an endpoint that needs it. A Store.ApiError means the server
     * rejected the token and gives false; any other exception escapes to the test.
     */
    private static boolean alive(String token) {
        Store.Req r = new Store.Req();
        r.headerToken = token;
        try {
            Backend.SERVER.store().api("user/getaddresslist", r);
            return true;
        } catch (Store.ApiError e) {
            return false;
        }
    }

    /**
     * The push service answers through a callback, so the one-element array carries the reply out.
     * out[0] stays null unless onSuccess runs before checkPushChannelStatus returns, and onFailed
     * also leaves it null.
     */
    private static String channel() {
        String[] out = new String[1];
        PushServiceFactory.getCloudPushService().checkPushChannelStatus(new CommonCallback() {
            @Override public void onSuccess(String response) { out[0] = response; }
            @Override public void onFailed(String errorCode, String errorMessage) {}
        });
        return out[0];
    }
}
