package com.dalriria.uyoung;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.alibaba.fastjson.JSONObject;
import com.common.baselib.token.TokenBean;
import com.common.baselib.token.TokenManger;

import java.util.function.BooleanSupplier;

import stubserver.StubServer;

/**
 * Test helpers: the stand-in backend (one per test class loader, found by the app through the
 * uyoung.server setting), signing a user in as a finished login would, and waiting for the app's
 * background requests to come back to the main looper.
 */
public final class Backend {
    public static final StubServer SERVER = StubServer.start(0);

    static {
        System.setProperty("uyoung.server", SERVER.baseUrl());
    }

    private Backend() {}

    /** The stand-in issues a session for the phone; the app keeps it as its login would. */
    public static TokenBean loginAs(String phone) {
        String token = SERVER.store().issueToken(phone);
        JSONObject user = SERVER.store().user(phone);
        TokenBean bean = new TokenBean();
        bean.setAccess_token(token);
        bean.setUser_str(user.getString("user_str"));
        bean.setUsername(user.getString("username"));
        bean.setHead_url(user.getString("head_url"));
        TokenManger.Companion.setUserInfo(bean);
        return bean;
    }

    /** Runs the main looper until the condition holds (10 s at most). */
    public static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting");
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
