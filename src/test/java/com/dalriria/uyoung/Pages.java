package com.dalriria.uyoung;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;

import com.common.baselib.router.HyRouter;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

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
}
