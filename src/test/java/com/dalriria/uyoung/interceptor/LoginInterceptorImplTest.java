/*
 * Checks which routes the login interceptor lets a guest open and how it redirects the rest. Each
 * route is opened through HyRouter from the application context and judged by the next started
 * intent. A protected route becomes a LoginActivity intent carrying the original path and its
 * query arg. The same route opens normally once the user is signed in.
 */
package com.dalriria.uyoung.interceptor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;

import com.common.baselib.router.HyRouter;
import com.common.baselib.token.TokenManger;
import com.dalriria.uyoung.Backend;
import com.dalriria.uyoung.Pages;
import com.dalriria.uyoung.activity.login.LoginActivity;
import com.dalriria.uyoung.activity.orderlist.OrderListActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 5: the login interceptor's open and protected paths. */
@RunWith(RobolectricTestRunner.class)
public class LoginInterceptorImplTest {

    @Before
    public void guest() {
        Backend.SERVER.baseUrl();
        TokenManger.instance.logout();
    }

    private static Intent open(String path) {
        HyRouter.create(path).open(RuntimeEnvironment.getApplication());
        return Pages.next();
    }

    @Test
    public void guestPassesOpenPathsAndIsSentToLoginElsewhere() {
        String[] open = {"splash", "login", "home", "webview", "settings", "about_us", "photoView", "privacy", "goodsDetail", "feedback"};
        for (String page : open) {
            Intent started = open("/page/" + page);
            // For login itself, the check is that no TEMP_ROUTER_PATH extra was added; for every
            // other open path, it is that the intent does not target LoginActivity.
            assertFalse(page, page.equals("login") ? started.hasExtra("TEMP_ROUTER_PATH")
                    : LoginActivity.class.getName().equals(started.getComponent().getClassName()));
        }
        Intent login = open("/page/orderList?args=3");
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // The query is split off the route: the bare path goes into TEMP_ROUTER_PATH, and args=3
        // becomes an args extra holding "3".
        assertEquals("/page/orderList", login.getStringExtra("TEMP_ROUTER_PATH"));
        assertEquals("3", login.getStringExtra("args"));

        Backend.loginAs("13900000001");
        assertEquals(OrderListActivity.class.getName(), open("/page/orderList").getComponent().getClassName());
    }
}
