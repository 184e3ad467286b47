/*
 * Drives LoginActivity under Robolectric against Backend.SERVER, whose store lets each test read
 * back the SMS code, captcha answer, users and stats events that the screen's requests produced.
 * Each test starts signed out with the privacy agreement unticked, then either ticks the box
 * itself or saves AGREE_PRIVACY true before building the screen. The click and type helpers drain
 * the main looper after each action so UI reactions settle, while Backend.waitUntil polls for
 * results that arrive asynchronously. WeChat answers are built by fromWeChat and fed to
 * WXEntryActivity; QQ answers are handed straight to onActivityResult.
 */
package com.dalriria.uyoung.activity.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.common.baselib.router.HyRouter;
import com.common.baselib.token.TokenManger;
import com.common.baselib.util.SpUtil;
import com.dalriria.uyoung.Backend;
import com.dalriria.uyoung.R;
import com.dalriria.uyoung.application.MainApplication;
import com.dalriria.uyoung.activity.orderlist.OrderListActivity;
import com.dalriria.uyoung.activity.privacy.PrivacyActivity;
import com.dalriria.uyoung.socialize.bean.ThirdConstants;
import com.dalriria.uyoung.wxapi.WXEntryActivity;
import com.tencent.connect.common.Constants;
import com.tencent.mm.opensdk.constants.Build;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.tauth.Tencent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import stubserver.Store;

/** Sign-in from /page/login against the stand-in server: phone + SMS, picture captcha, WeChat, QQ. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    /**
     * The Robolectric application; its shadow records started activities, read with
     * peekNextStartedActivity, which leaves the intent queued, or getNextStartedActivity, which
     * removes it.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void signedOutAndNotAgreed() {
        // Clears any token a previous test stored, so every screen starts signed out.
        TokenManger.instance.logout();
        // With AGREE_PRIVACY false, the login, WeChat and QQ buttons refuse with the agreement
        // toast until the box is ticked or the flag is saved true.
        SpUtil.getInstace().save("AGREE_PRIVACY", false);
    }

    /** Job 20: a page behind login sends the user here; SMS login stores the token and reopens the page. */
    @Test
    public void phoneLoginReopensTheBlockedPage() {
        // The args extra must survive the login detour; the end of the test checks that the
        // reopened order list gets the same JSON string back.
        Bundle extras = new Bundle();
        extras.putString("args", "{\"status\":1}");
        // Opening a page behind login while signed out starts the login screen instead, with
        // TEMP_ROUTER_PATH naming the blocked page.
        HyRouter.create("/page/orderList").addExtras(extras).open(app);
        Backend.waitUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent toLogin = shadowOf(app).getNextStartedActivity();
        assertEquals("/page/orderList", toLogin.getStringExtra("TEMP_ROUTER_PATH"));
        // Building the login activity from that exact intent keeps TEMP_ROUTER_PATH and args,
        // which the screen needs to reopen the page after success.
        Activity login = Robolectric.buildActivity(LoginActivity.class, toLogin).setup().get();

        // Both rule links open PrivacyActivity; getNextStartedActivity removes each start so the
        // next wait only sees the new one.
        for (int rule : new int[]{R.id.userRule, R.id.privacyRule}) {
            click(login, rule);
            Backend.waitUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
            assertEquals(PrivacyActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        }
        // Ticking the box writes AGREE_PRIVACY to preferences at once, not just the view state.
        click(login, R.id.agreementCheck);
        assertTrue(SpUtil.getInstace().getBoolean("AGREE_PRIVACY", false));

        String phone = "13700000020";
        type(login, R.id.phoneNumEt, phone);
        click(login, R.id.codeVerifyBt);
        Backend.waitUntil(() -> "短信验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        TextView resend = login.findViewById(R.id.codeVerifyBt);
        // After one simulated second the countdown is running: the button is disabled and its text
        // ends with the seconds-remaining suffix.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(resend.isEnabled());
        assertTrue(resend.getText().toString().endsWith("秒后重发"));
        // Another 60 seconds, 61 in all, lets the countdown finish and re-enables the button with
        // the resend label.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertTrue(resend.isEnabled());
        assertEquals("重发验证码", resend.getText().toString());

        // The code is read from the backend's store for this phone, so the test knows the code the
        // server expects.
        type(login, R.id.codeVerifyEt, Backend.SERVER.store().smsCode(phone));
        click(login, R.id.loginBt);
        // Success finishes the login screen; the token, user and login_suc stat are checked after
        // that.
        Backend.waitUntil(login::isFinishing);
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        assertEquals(Backend.SERVER.store().user(phone).getString("user_str"), TokenManger.instance.getUserInfo().getUser_str());
        // The persisted USER_TOKEN value must contain the token held by TokenManger, so
        // preferences and memory agree.
        assertTrue(SpUtil.getInstace().getString("USER_TOKEN", "").contains(TokenManger.getToken()));
        awaitStat("login_suc");
        // Only after login does the blocked order list start, carrying the original args.
        Backend.waitUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent reopened = shadowOf(app).getNextStartedActivity();
        assertEquals(OrderListActivity.class.getName(), reopened.getComponent().getClassName());
        assertEquals("{\"status\":1}", reopened.getStringExtra("args"));
    }

    /** Job 21: after a wrong SMS code the server wants the picture code; login needs it and sends vckey/vcode/img. */
    @Test
    public void captchaShownAfterAWrongCodeAndRequired() {
        // The agreement is saved up front so only the SMS and picture-code rules can block login.
        SpUtil.getInstace().save("AGREE_PRIVACY", true);
        String phone = "13700000021";
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.phoneNumEt, phone);
        View image = login.findViewById(R.id.imgVerify);
        // Half a second for any asynchronous check; before a wrong code has been sent the picture
        // stays hidden.
        idleABit();
        assertEquals(View.GONE, image.getVisibility());

        click(login, R.id.codeVerifyBt);
        Backend.waitUntil(() -> "短信验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        String code = Backend.SERVER.store().smsCode(phone);
        // Picks a code that differs from the real one: 111111 if the real code happens to be
        // 000000, otherwise 000000.
        type(login, R.id.codeVerifyEt, code.equals("000000") ? "111111" : "000000");
        click(login, R.id.loginBt);
        // The wrong code makes the server demand the picture code, which becomes visible together
        // with its input.
        Backend.waitUntil(() -> image.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, login.findViewById(R.id.imgVerifyEt).getVisibility());
        String firstKey = vckey(login);
        // The image data of the picture code contains its vckey, tying the picture shown to the
        // key that login sends.
        assertTrue(login.viewDataBinding.getPicCodeBean().getImg().contains(firstKey));

        type(login, R.id.codeVerifyEt, code);
        click(login, R.id.loginBt);
        // The right SMS code alone is refused locally with a toast while the picture-code field is
        // empty.
        assertEquals("请输入图片验证码", ShadowToast.getTextOfLatestToast());

        // Tapping the image fetches a new picture code, so the vckey changes.
        image.performClick();
        Backend.waitUntil(() -> !firstKey.equals(vckey(login)));
        // A wrong answer is refused by the server and makes the screen load a fresh picture;
        // waiting for the vckey to change proves that reload, and the screen stays open.
        type(login, R.id.imgVerifyEt, "0");
        click(login, R.id.loginBt);
        String wrongKey = vckey(login);
        Backend.waitUntil(() -> !wrongKey.equals(vckey(login)));
        assertFalse(login.isFinishing());

        // The answer for the key now shown comes from the store, so this attempt signs in.
        type(login, R.id.imgVerifyEt, Backend.SERVER.store().captchaAnswer(vckey(login)));
        click(login, R.id.loginBt);
        Backend.waitUntil(login::isFinishing);
        assertEquals(Backend.SERVER.store().user(phone).getString("user_str"), TokenManger.instance.getUserInfo().getUser_str());
    }

    /** Jobs 23 and 18: the WeChat button asks WeChat for auth; its answer at WXEntryActivity signs in with login_type weixin. */
    @Test
    public void weChatLogin() throws Exception {
        SpUtil.getInstace().save("AGREE_PRIVACY", true);
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Tapping WeChat asks the SDK for authorization; the answer is built by fromWeChat below.
        click(login, R.id.iv_login_wx);

        // WeChat's answer reaches an entry screen that took a cancelled answer before
        ActivityController<WXEntryActivity> reused = Robolectric.buildActivity(WXEntryActivity.class, fromWeChat(BaseResp.ErrCode.ERR_USER_CANCEL, null)).setup();
        // The cancelled answer at creation must not block the later one: the OK answer arrives
        // through newIntent and still has to sign in and finish the entry screen.
        reused.newIntent(fromWeChat(BaseResp.ErrCode.ERR_OK, "wx-code-23"));
        Activity entry = reused.get();
        assertTrue(entry.isFinishing());
        Backend.waitUntil(login::isFinishing);
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        // The store's user is looked up by user_str; its third field records the WeChat code with
        // a wx: prefix.
        JSONObject user = Backend.SERVER.store().user(TokenManger.instance.getUserInfo().getUser_str());
        assertEquals("wx:wx-code-23", user.getString("third"));
        assertEquals("weixin", TokenManger.instance.getUserInfo().getLogin_type());
        awaitStat("wechat_suc");
    }

    /** Jobs 22, 24: the QQ button starts Tencent login with scope "all"; QQ's activity result signs in with token and openid, again after a logout. */
    @Test
    public void qqLogin() {
        SpUtil.getInstace().save("AGREE_PRIVACY", true);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.iv_login_qq);
        // The scope is read back from Tencent.createInstance with the same app id the login button
        // used.
        assertEquals("all", Tencent.createInstance(ThirdConstants.APP_ID, app).getScope());

        // The extras mirror a QQ login result: access token, openid and expiry.
        Intent result = new Intent().putExtra(Constants.PARAM_ACCESS_TOKEN, "qq-token-22")
                .putExtra(Constants.PARAM_OPEN_ID, "qq-openid-22").putExtra(Constants.PARAM_EXPIRES_IN, "7776000");
        // Calling onActivityResult directly with REQUEST_LOGIN delivers the result as if QQ had
        // returned it.
        login.onActivityResult(Constants.REQUEST_LOGIN, Activity.RESULT_OK, result);
        Backend.waitUntil(login::isFinishing);
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        JSONObject user = Backend.SERVER.store().user(TokenManger.instance.getUserInfo().getUser_str());
        assertEquals("qq:qq-openid-22", user.getString("third"));
        awaitStat("qq_suc");

        // after a logout the QQ button starts a new QQ login
        ((MainApplication) app).logout();
        assertFalse("the logout ends the QQ session", Tencent.createInstance(ThirdConstants.APP_ID, app).isSessionValid());
        // A new screen with the same result intent must sign in again after the QQ session was
        // ended.
        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(again, R.id.iv_login_qq);
        again.onActivityResult(Constants.REQUEST_LOGIN, Activity.RESULT_OK, result);
        Backend.waitUntil(again::isFinishing);
        assertNotNull(TokenManger.instance.getUserInfo());
    }

    /** A failed request reaches the screen's view model; a refused picture-code request is not asked for again. */
    @Test
    public void failuresReachTheScreenAndARefusedPictureCodeIsNotRetried() {
        // AGREE_PRIVACY is still false here; sending an SMS code is not gated by the agreement,
        // only the sign-in buttons are.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        List<Integer> codes = new ArrayList<>();
        // observeForever records every error code posted to the view model without needing a
        // lifecycle owner.
        login.viewModel.errorMsg.observeForever(codes::add);
        type(login, R.id.phoneNumEt, "1370000002x"); // 11 characters, but no phone number: its picture-code check is refused
        click(login, R.id.codeVerifyBt); // the SMS send is refused, and so is the picture code it asks for
        // Three E_PHONE failures are expected: the picture-code check started by typing, the SMS
        // send, and the picture code that send asks for.
        Backend.waitUntil(() -> Collections.frequency(codes, Store.E_PHONE) >= 3);
        idleABit();
        // Half a second later the count is still exactly three, so the refused picture-code
        // request was not asked for again.
        assertEquals(3, Collections.frequency(codes, Store.E_PHONE));
        assertFalse(login.isFinishing());
    }

    /** The rules: phone presence and length, the SMS code, the agreement box, WeChat cancel/deny, a failed send bringing the captcha. */
    @Test
    public void rulesRefuseBeforeAnyRequest() throws Exception {
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.codeVerifyBt);
        // An empty phone field is refused before anything is sent.
        assertEquals("请输入登录手机号码", ShadowToast.getTextOfLatestToast());
        type(login, R.id.phoneNumEt, "1370000002");
        click(login, R.id.codeVerifyBt);
        // Ten digits is refused as a bad format.
        assertEquals("手机号码格式不正确", ShadowToast.getTextOfLatestToast());
        idleABit();
        // No SMS code exists in the store for the short number, so the format check ran before any
        // request.
        assertNull(Backend.SERVER.store().smsCode("1370000002"));

        type(login, R.id.phoneNumEt, "13700000022");
        click(login, R.id.loginBt);
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        type(login, R.id.codeVerifyEt, "123456");
        // With phone and code both valid, each of the three sign-in buttons is blocked only by the
        // unticked agreement; resetting toasts first makes each assertion see that button's own
        // toast.
        for (int id : new int[]{R.id.loginBt, R.id.iv_login_wx, R.id.iv_login_qq}) {
            ShadowToast.reset();
            click(login, id);
            assertEquals("请确认并勾选用户协议", ShadowToast.getTextOfLatestToast());
        }
        idleABit();
        assertFalse(login.isFinishing());
        assertNull(TokenManger.instance.getUserInfo());

        // WeChat cancel and deny each show their own toast; deny also finishes the entry screen.
        Robolectric.buildActivity(WXEntryActivity.class, fromWeChat(BaseResp.ErrCode.ERR_USER_CANCEL, null)).setup();
        assertEquals("用户取消授权", ShadowToast.getTextOfLatestToast());
        Activity denied = Robolectric.buildActivity(WXEntryActivity.class, fromWeChat(BaseResp.ErrCode.ERR_AUTH_DENIED, null)).setup().get();
        assertEquals("用户拒绝授权", ShadowToast.getTextOfLatestToast());
        assertTrue(denied.isFinishing());

        // The stand-in allows 5 codes in 10 minutes; the sixth send fails and the captcha appears.
        for (int i = 0; i < 5; i++) {
            ShadowToast.reset();
            click(login, R.id.codeVerifyBt);
            Backend.waitUntil(() -> "短信验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
            // 61 simulated seconds let the resend countdown expire so the button can be clicked
            // again.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        }
        click(login, R.id.codeVerifyBt);
        Backend.waitUntil(() -> login.findViewById(R.id.imgVerify).getVisibility() == View.VISIBLE);
        // A fresh screen asks again once the number reaches 11 characters.
        Activity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Typing a full 11-character number starts the picture-code check, and the server now
        // demands the captcha for this number without any send.
        type(again, R.id.phoneNumEt, "13700000022");
        Backend.waitUntil(() -> again.findViewById(R.id.imgVerify).getVisibility() == View.VISIBLE);
    }

    /**
     * Reads the key of the picture code bound to the screen; it changes each time a new picture
     * loads.
     */
    private static String vckey(LoginActivity login) {
        return login.viewDataBinding.getPicCodeBean().getVckey();
    }

    /** The SendAuth.Resp as WeChat hands it back: the response's bundle plus the SDK's token and checksum extras. */
    private Intent fromWeChat(int errCode, String code) throws Exception {
        // toBundle writes the response's fields, including errCode and code, which WXEntryActivity
        // reads back through the SDK.
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = errCode;
        resp.code = code;
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        // content carries this app's WeChat app id and pkg the WeChat package; both feed the
        // checksum and are also sent as extras, so the two must stay in step.
        String content = "weixin://sendresp?appid=" + ThirdConstants.WX_APP_ID, pkg = "com.tencent.mm";
        // The checksum is the MD5 of an 8-character slice of content, SDK version, package and a
        // fixed suffix; substring(1, 9) starts at index 1, so the leading w of weixin is skipped.
        byte[] md5 = MessageDigest.getInstance("MD5").digest((content + Build.SDK_INT + pkg + "mMcShCsTr").substring(1, 9).getBytes());
        // %032x writes the unsigned digest as 32 hex digits, keeping leading zeros that BigInteger
        // alone would drop.
        String checksum = String.format("%032x", new BigInteger(1, md5));
        return new Intent(app, WXEntryActivity.class).putExtras(bundle)
                .putExtra(ConstantsAPI.Token.WX_TOKEN_KEY, ConstantsAPI.Token.WX_TOKEN_VALUE_MSG)
                .putExtra("_mmessage_content", content).putExtra("_mmessage_sdkVersion", Build.SDK_INT)
                .putExtra("_mmessage_appPackage", pkg).putExtra("_mmessage_checksum", checksum.getBytes());
    }

    /**
     * Waits until the stats events, serialised as JSON text, contain the action in quotes, e.g.
     * "login_suc"; the quotes stop a longer action name that merely contains it from matching.
     */
    private static void awaitStat(String action) {
        Backend.waitUntil(() -> Backend.SERVER.store().statsEvents().toJSONString().contains("\"" + action + "\""));
    }

    /**
     * Waits half a second of wall-clock time so background work gets a chance to happen before a
     * test asserts that something did not.
     */
    private static void idleABit() {
        long end = System.currentTimeMillis() + 500;
        Backend.waitUntil(() -> System.currentTimeMillis() > end);
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Idling the main looper runs work the click posted, such as toasts, before the test
        // asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * setText fires the field's text listeners; in the rules test reaching 11 characters is what
     * starts the picture-code check.
     */
    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
