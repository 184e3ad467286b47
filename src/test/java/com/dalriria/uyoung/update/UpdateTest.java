/*
 * Exercises the update flow against the server's upgradeapp and upgradern answers. setUp clears
 * UpdateSp so show counts and times start empty, and grants storage so downloads are not blocked.
 * The dialog test feeds one parsed release to MainActivity.onDataResponse and backdates the saved
 * times to get past the pop_day wait. The download test starts from the splash, follows to main,
 * and checks progress, the install intent and the md5 check. The bundle test checks that a
 * downloaded bundle waits for the home screen before React reloads from it.
 */
package com.dalriria.uyoung.update;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.sdk.android.oss.common.utils.BinaryUtil;
import com.common.baselib.util.SpUtil;
import com.dalriria.uyoung.Backend;
import com.dalriria.uyoung.Pages;
import com.dalriria.uyoung.R;
import com.dalriria.uyoung.activity.SplashActivity;
import com.dalriria.uyoung.activity.main.MainActivity;
import com.dalriria.uyoung.application.MainApplication;
import com.dalriria.uyoung.beans.response.UpdateAppBean;
import com.dalriria.uyoung.beans.response.UpdateRnBean;
import com.facebook.react.ReactInstanceManager;
import com.facebook.react.bridge.JSBundleLoader;
import com.facebook.react.bridge.ReactContext;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;

import stubserver.Store;

/** Jobs 11, 12 and 91: the update dialog's rules, the storage request at the start, the APK download and install, the RN bundle update. */
@RunWith(RobolectricTestRunner.class)
public class UpdateTest {
    /**
     * Milliseconds in one day. It is a long so multiples of pop_day do not overflow int.
     */
    private static final long DAY = 24L * 60 * 60 * 1000;
    private Application app;

    @Before
    public void setUp() {
        Backend.SERVER.baseUrl();
        app = RuntimeEnvironment.getApplication();
        UpdateSp.getInstace().clear(null);
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    private static MainActivity openMain() {
        return Robolectric.buildActivity(MainActivity.class, new Intent()).setup().get();
    }

    private static UpdateDialog shownUpdateDialog() {
        Backend.waitUntil(() -> ShadowDialog.getLatestDialog() instanceof UpdateDialog && ShadowDialog.getLatestDialog().isShowing());
        return (UpdateDialog) ShadowDialog.getLatestDialog();
    }

    /** The release the server answers api/upgradeapp with, as the app parses it. */
    private static UpdateAppBean release() {
        // Builds the request the app sends. String.valueOf turns a null CHANNEL into "null"
        // instead of throwing.
        Store.Req r = new Store.Req();
        r.p.put("channel", String.valueOf(MainApplication.CHANNEL));
        // Serialising the server's answer and parsing it back yields the same bean type the app
        // gets.
        return JSON.parseObject(JSON.toJSONString(Backend.SERVER.store().api("api/upgradeapp", r)), UpdateAppBean.class);
    }

    @Test
    public void dialogFollowsPopLimitAndDaysAndForcedCannotBeCancelled() {
        MainActivity main = openMain();
        UpdateDialog first = shownUpdateDialog();
        UpdateAppBean bean = release();
        // UpdateSp keys are prefixed with the version without dots; for example "2.0.5" gives
        // "205".
        String version = bean.getAppver().replace(".", "");
        // Opening main shows the dialog once and counts that showing.
        assertEquals(1, UpdateSp.getInstace().getInt(version + "UPDATE_SHOWN_COUNT", 0));
        first.findViewById(R.id.match_cancel).performClick();
        assertFalse(first.isShowing());

        // The dialog was just shown, so the last-shown time is too recent and no new dialog
        // appears.
        main.onDataResponse(bean);
        assertSame("shown less than pop_day days ago", first, ShadowDialog.getLatestDialog());
        // Each pass backdates the last-shown time by pop_day + 1 days so the day rule passes, then
        // shows and closes one more dialog. With pop_limit 3, passes 1 and 2 bring the count from
        // 1 to 3.
        for (int shown = 1; shown < bean.getPop_limit(); shown++) {
            UpdateSp.getInstace().save(version + "UPDATE_LAST_SHOWN_TIME", System.currentTimeMillis() - (bean.getPop_day() + 1) * DAY);
            main.onDataResponse(bean);
            Dialog again = ShadowDialog.getLatestDialog();
            assertTrue(again instanceof UpdateDialog && again.isShowing());
            again.findViewById(R.id.closeUpdateDialog).performClick();
            assertFalse(again.isShowing());
        }
        // The day rule is satisfied again, so only pop_limit can be what keeps the dialog away.
        UpdateSp.getInstace().save(version + "UPDATE_LAST_SHOWN_TIME", System.currentTimeMillis() - (bean.getPop_day() + 1) * DAY);
        Dialog last = ShadowDialog.getLatestDialog();
        main.onDataResponse(bean);
        assertSame("pop_limit reached", last, ShadowDialog.getLatestDialog());

        // A forced release shows even at pop_limit. It hides both close buttons and ignores back.
        bean.set_force(true);
        main.onDataResponse(bean);
        Dialog forced = ShadowDialog.getLatestDialog();
        assertNotSame(last, forced);
        assertEquals(View.GONE, forced.findViewById(R.id.match_cancel).getVisibility());
        assertEquals(View.GONE, forced.findViewById(R.id.closeUpdateDialog).getVisibility());
        forced.onBackPressed();
        assertTrue(forced.isShowing());
        // The forced showing did not raise the count past pop_limit.
        assertEquals(bean.getPop_limit(), UpdateSp.getInstace().getInt(version + "UPDATE_SHOWN_COUNT", 0));

        // A version equal to the app's own gets no dialog, even when forced.
        bean.setAppver("2.0.5");
        main.onDataResponse(bean);
        assertSame("not newer than the app", forced, ShadowDialog.getLatestDialog());
    }

    @Test
    public void updateDownloadsApkWithProgressChecksMd5AndInstalls() throws Exception {
        // a fresh install: the start asks for storage, and the user grants it
        shadowOf(app).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        // With privacy already agreed, the splash goes straight to asking for storage.
        SpUtil.getInstace().save("AGREE_PRIVACY", true);
        Robolectric.buildActivity(SplashActivity.class, new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup();
        // Grants the permission request the splash started.
        Pages.answerPermissions(Pages.next(), true);
        MainActivity main = Pages.follow(MainActivity.class);
        Backend.waitUntil(() -> new File(MainApplication.LOCAL_JSBUNDLE_PATH).exists()); // the bundle download runs too
        UpdateDialog dialog = shownUpdateDialog();
        // Drains every activity started so far, so the install intent is the next one read.
        while (shadowOf(app).getNextStartedActivity() != null) { }
        dialog.findViewById(R.id.match_ok).performClick();
        // The OK button hides once the download starts, so it cannot be pressed twice.
        assertEquals(View.GONE, dialog.findViewById(R.id.match_ok).getVisibility());
        // The dialog closes when the download ends, with progress at 100.
        Backend.waitUntil(() -> !dialog.isShowing());
        assertEquals(100, ((ProgressBar) dialog.findViewById(R.id.progressBar)).getProgress());
        assertEquals("100%", ((TextView) dialog.findViewById(R.id.progressBarValue)).getText().toString());

        Intent install = shadowOf(app).getNextStartedActivity();
        assertNotNull(install);
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The install goes through the app's FileProvider with read permission, not a file path.
        assertEquals("com.dalriria.uyoung.fileprovider", install.getData().getAuthority());
        assertTrue((install.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        File apk = new File(app.getExternalCacheDir(), "uyoung/image/uyoung_home_release.apk");
        assertEquals(FileProvider.getUriForFile(app, "com.dalriria.uyoung.fileprovider", apk), install.getData());
        assertTrue(release().getUrl_md5().equalsIgnoreCase(md5Of(apk)));

        // A release whose md5 does not match the file still downloads and closes the dialog, but
        // nothing is installed.
        UpdateAppBean corrupt = release();
        corrupt.setUrl_md5("00000000000000000000000000000000");
        UpdateDialog refused = UpdateDialog.Companion.show(main, corrupt);
        refused.findViewById(R.id.match_ok).performClick();
        Backend.waitUntil(() -> !refused.isShowing());
        assertNull("a wrong md5 is not installed", shadowOf(app).getNextStartedActivity());

        // offline, even a forced update's dialog closes instead of waiting at 0%
        UpdateAppBean forced = release();
        forced.set_force(true);
        ConnectivityManager cm = app.getSystemService(ConnectivityManager.class);
        // A null active network means offline.
        shadowOf(cm).setActiveNetworkInfo(null);
        UpdateDialog offline = UpdateDialog.Companion.show(main, forced);
        offline.findViewById(R.id.match_ok).performClick();
        Backend.waitUntil(() -> !offline.isShowing());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void rnBundleIsDownloadedCheckedAndSwappedOnceHomeIsReady() {
        // Clears the bundle file and three static flags to the state before any bundle download.
        // Statics keep their values across tests in the process, so they must be reset here.
        File bundle = new File(MainApplication.LOCAL_JSBUNDLE_PATH);
        bundle.delete();
        MainApplication.HOME_IS_READY = false;
        MainApplication.RN_DOWNLOAD_DONE = false;
        MainApplication.NEED_UPDATE_RN = false;
        Store.Req r = new Store.Req();
        r.p.put("appver", "2.0.5");
        // The expected md5 is taken from the same upgradern answer the app receives for version
        // 2.0.5.
        JSONObject rn = (JSONObject) Backend.SERVER.store().api("api/upgradern", r);
        String md5 = rn.getString("rn_md5");

        openMain();
        MainApplication application = (MainApplication) app;
        ReactInstanceManager manager = application.getReactNativeHost().getReactInstanceManager();
        // Waits until the flag, the file and its md5 all hold together.
        Backend.waitUntil(() -> MainApplication.RN_DOWNLOAD_DONE && bundle.exists() && md5.equalsIgnoreCase(md5Of(bundle)));
        ReactContext before = manager.getCurrentReactContext();
        // Even after pending main-thread work runs, no reload happens while HOME_IS_READY is
        // false. NEED_UPDATE_RN marks the pending swap, and the context stays the same.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("waits for the home screen", MainApplication.NEED_UPDATE_RN);
        assertSame(before, manager.getCurrentReactContext());

        // GET_HOME_INFO from RN marks the home screen ready. The pending swap then runs, the
        // loader points at the file, and a new context replaces the old one.
        application.getRnCallNativeUtil().requestToNative("GET_HOME_INFO", null);
        Backend.waitUntil(() -> !MainApplication.NEED_UPDATE_RN);
        // mBundleLoader is a private field of ReactInstanceManager, so it is read by reflection.
        JSBundleLoader loader = ReflectionHelpers.getField(manager, "mBundleLoader");
        assertEquals(bundle.getAbsolutePath(), loader.getSourceUrl());
        assertNotSame(before, manager.getCurrentReactContext());

        // A bundle whose md5 does not match is deleted, and the loader falls back to the bundle in
        // assets.
        UpdateRnBean corrupt = new UpdateRnBean();
        corrupt.setRn_url(rn.getString("rn_url"));
        corrupt.setRn_md5("00000000000000000000000000000000");
        UpdateDownloader.downloadJsBundle(bundle.getAbsolutePath(), corrupt);
        Backend.waitUntil(() -> !MainApplication.NEED_UPDATE_RN);
        assertFalse("a bundle with a wrong md5 is deleted", bundle.exists());
        JSBundleLoader fallback = ReflectionHelpers.getField(manager, "mBundleLoader");
        assertEquals("assets://index.android.bundle", fallback.getSourceUrl());
    }

    /**
     * Returns null on any failure, so equalsIgnoreCase(md5Of(...)) gives false instead of
     * throwing.
     */
    private static String md5Of(File file) {
        try {
            return BinaryUtil.calculateMd5Str(file.getAbsolutePath());
        } catch (Exception e) {
            return null;
        }
    }
}
