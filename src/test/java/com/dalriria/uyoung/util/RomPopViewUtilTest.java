/*
 * Checks the permission prompts MainActivity shows on resume for the phone brand set through
 * ShadowBuild. askOnce sets the brand, opens main and checks for exactly one new prompt with the
 * message. It then clicks a button, resumes again, checks there is no second prompt, and returns
 * the activity the click started. The flags saved in SpUtil are cleared first so every prompt can
 * appear. The last brand is asked through HeytapPushManager instead of a dialog.
 */
package com.dalriria.uyoung.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.app.Application;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Binder;
import android.provider.Settings;
import android.widget.TextView;

import com.common.baselib.util.SpUtil;
import com.dalriria.uyoung.Backend;
import com.dalriria.uyoung.R;
import com.dalriria.uyoung.activity.main.MainActivity;
import com.heytap.msp.push.HeytapPushManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAppOpsManager;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDialog;

/** Job 13: MainActivity.onResume asks for the pop-up / notification permission by brand, once each. */
@RunWith(RobolectricTestRunner.class)
public class RomPopViewUtilTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /** The permission dialogs with this message shown so far. */
    private static long prompts(String message) {
        // Counts over every dialog shown in the process, so callers compare before and after
        // instead of using absolute numbers.
        return ShadowDialog.getShownDialogs().stream().map(d -> (TextView) d.findViewById(R.id.message))
                .filter(t -> t != null && message.equals(t.getText().toString())).count();
    }

    private static Dialog prompt(String message) {
        // Keeps the latest matching dialog. get() throws if none has been shown.
        return ShadowDialog.getShownDialogs().stream().filter(d -> d.findViewById(R.id.message) != null
                && message.equals(((TextView) d.findViewById(R.id.message)).getText().toString())).reduce((a, b) -> b).get();
    }

    /** Opens the main screen on a phone of this brand, answers the prompt with the given button, resumes again. */
    private Intent askOnce(String brand, String message, int button) {
        ShadowBuild.setManufacturer(brand);
        ShadowBuild.setBrand(brand);
        // Drains earlier started activities, so the one read after the click comes from this
        // prompt.
        while (shadowOf(app).getNextStartedActivity() != null) { }
        long before = prompts(message);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, new Intent()).setup();
        // The brand doubles as the assertion message.
        assertEquals(brand, before + 1, prompts(message));
        prompt(message).findViewById(button).performClick();
        Intent opened = shadowOf(app).getNextStartedActivity();
        // A second resume must not ask again once the prompt was answered.
        main.pause().resume();
        assertEquals(brand + " asked once", before + 1, prompts(message));
        // Tears the screen down so the next brand starts on a new MainActivity.
        main.pause().stop().destroy();
        return opened;
    }

    /** A MIUI phone answers op 10021 (pop-up from background) with the mode set for it; Robolectric's service answers "allowed". */
    @Implements(AppOpsManager.class)
    public static class MiuiAppOps extends ShadowAppOpsManager {
        @Implementation
        protected int checkOp(int op, int uid, String packageName) {
            // The app's checkOp call is answered from the modes set by setMode, so op 10021 set to
            // MODE_IGNORED reads as refused.
            return checkOpNoThrow(op, uid, packageName);
        }
    }

    @Test
    @Config(shadows = MiuiAppOps.class)
    public void eachBrandIsAskedOnce() {
        Backend.SERVER.baseUrl();
        // These flags persist in SpUtil, so clearing them lets every prompt appear in this run.
        for (String flag : new String[]{"XIAOMI_POP_VIEW_RIGHT", "VIVO_POP_VIEW_RIGHT", "NOTICE_RIGHT"}) {
            SpUtil.getInstace().save(flag, false);
        }
        String popView = app.getString(R.string.open_popview_msg);
        String notice = app.getString(R.string.open_popnotice_msg);

        // Marks the pop-up op as refused, so the first brand is prompted.
        shadowOf(app.getSystemService(AppOpsManager.class)).setMode(10021, Binder.getCallingUid(), app.getPackageName(), AppOpsManager.MODE_IGNORED);
        Intent miui = askOnce("Xiaomi", popView, R.id.btn_right);
        // The right button opens the permission editor for this package.
        assertEquals("miui.intent.action.APP_PERM_EDITOR", miui.getAction());
        assertEquals(app.getPackageName(), miui.getStringExtra("extra_pkgname"));

        // The left button opens nothing.
        assertNull(askOnce("vivo", popView, R.id.btn_left));

        // Disabled notifications trigger the notice prompt on a brand with no special path.
        shadowOf(app.getSystemService(NotificationManager.class)).setNotificationsEnabled(false);
        Intent settings = askOnce("Google", notice, R.id.btn_right);
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, settings.getAction());

        // The previous prompt set this flag, so it is cleared to let the next brand ask.
        SpUtil.getInstace().save("NOTICE_RIGHT", false);
        ShadowBuild.setManufacturer("OPPO");
        ShadowBuild.setBrand("OPPO");
        int requests = HeytapPushManager.getNotificationPermissionRequestCount();
        long before = prompts(notice);
        Robolectric.buildActivity(MainActivity.class, new Intent()).setup();
        // The request count rises by one, and no new dialog with the notice text appears.
        assertEquals(requests + 1, HeytapPushManager.getNotificationPermissionRequestCount());
        assertEquals("OPPO asks through the Heytap SDK, not a dialog", before, prompts(notice));
    }
}
