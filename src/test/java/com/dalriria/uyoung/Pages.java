package com.dalriria.uyoung;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.common.baselib.router.HyRouter;
import com.yanzhenjie.permission.bridge.BridgeActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

/** Test helpers: open a screen by its route as the app does, and follow the next started screen. */
public final class Pages {
    private Pages() {}

    /** HyRouter opens the route; the started intent builds the screen it names. */
    public static <T extends Activity> T open(String path, Class<T> screen) {
        HyRouter.create(path).open(RuntimeEnvironment.getApplication());
        return follow(screen);
    }

    /** The next screen the app started (asserted to be `screen`), created and resumed. */
    public static <T extends Activity> T follow(Class<T> screen) {
        Application app = RuntimeEnvironment.getApplication();
        try { // a routed start may come after an earlier start (e.g. a picker's) that is still in the list
            Backend.waitUntil(() -> {
                Intent last = shadowOf(app).peekNextStartedActivity();
                return last != null && last.getComponent() != null && screen.getName().equals(last.getComponent().getClassName());
            });
        } catch (AssertionError timedOut) {
            // reported below with the screen that was started
        }
        Intent intent = next();
        if (!screen.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("started " + intent.getComponent().getClassName() + ", expected " + screen.getName());
        }
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** The next started intent (ARouter may deliver it asynchronously). */
    public static Intent next() {
        Application app = RuntimeEnvironment.getApplication();
        Backend.waitUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
        return shadowOf(app).getNextStartedActivity();
    }

    /** Taps the right ("确定") button of the dialog showing last. */
    public static void confirm() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog == null || !dialog.isShowing()) throw new AssertionError("no dialog showing");
        dialog.findViewById(R.id.btn_right).performClick();
    }

    /** Answers the permission request AndPermission started (its BridgeActivity) as the user would. */
    public static void answerPermissions(Intent request, boolean grant) {
        BridgeActivity bridge = Robolectric.buildActivity(BridgeActivity.class, request).setup().get();
        ShadowActivity.PermissionsRequest asked = shadowOf(bridge).getLastRequestedPermission();
        shadowOf(bridge).getNextStartedActivity(); // the system's permission dialog
        if (grant) shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked.requestedPermissions);
        int[] results = new int[asked.requestedPermissions.length];
        Arrays.fill(results, grant ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
        bridge.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, results);
    }
}
