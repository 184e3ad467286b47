/*
 * Drives one full launch against its own freshly started StubServer. It builds SplashActivity from
 * a launcher intent and taps the privacy dialog's right button if a dialog exists. If the next
 * start is AndPermission's bridge it grants the request, then builds MainActivity from the intent
 * the splash started. It polls the main looper until the comment list has rows, prints the bottom
 * navigation titles and the texts of up to three rows, and renders the decor view into a 1080 by
 * 1920 PNG. The property is set before any activity is built, and the server is stopped however
 * the run ends.
 */
package com.dalriria.uyoung;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalriria.uyoung.activity.SplashActivity;
import com.dalriria.uyoung.activity.main.MainActivity;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

import stubserver.StubServer;

/**
 * The run harness (README: the start command), not a test of a job: starts stubs/server, points the
 * app at it, launches SplashActivity as the launcher does, agrees to the first-run privacy dialog
 * as the user would, grants the storage permission it asks for, follows to MainActivity, prints what it shows and writes target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        // Port 0 lets the system choose a free port, and baseUrl carries the chosen one. This
        // server is separate from Backend.SERVER.
        StubServer server = StubServer.start(0);
        // Set before the splash is built so that the app, which reads uyoung.server, sends its
        // requests here; setProperty replaces any address set earlier in this JVM.
        System.setProperty("uyoung.server", server.baseUrl());
        try {
            Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                    .setClass(RuntimeEnvironment.getApplication(), SplashActivity.class);
            Robolectric.buildActivity(SplashActivity.class, launcher).setup();
            // setup() runs create, start and resume, so a dialog shown in any of them is already
            // the latest here; with no dialog this is null.
            Dialog privacy = ShadowDialog.getLatestDialog();
            System.out.println("splash: " + (privacy != null && privacy.isShowing() ? "privacy dialog shown, tapping agree" : "no dialog"));
            // Only a null check guards the click, so a dialog that exists is clicked whether or
            // not it is still showing.
            if (privacy != null) privacy.findViewById(R.id.btn_right).performClick();
            // The sleep gives background work time to post; idle then runs it, so whatever
            // agreeing leads to has been started by the next line.
            idle(1000);
            // Takes and removes the first queued start; the run needs one to exist by now.
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            // A start of the bridge means the splash is asking for permissions before it moves on.
            if (next.getComponent().getClassName().endsWith("BridgeActivity")) {
                // KEY_PERMISSIONS holds the requested permission names, printed comma-joined.
                System.out.println("storage permission asked: " + String.join(", ", next.getStringArrayExtra("KEY_PERMISSIONS")) + "; granting");
                Pages.answerPermissions(next, true);
                // Polls up to 50 times at 100 ms, about five seconds, for the start that follows
                // the grant; the assignment in the condition leaves next holding it.
                for (int i = 0; i < 50 && (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) == null; i++) idle(100);
            }
            System.out.println("splash opened: " + next.getComponent().getClassName());
            // MainActivity is built with whatever intent came next, so the extras the splash put
            // on it reach the screen; the printed class is not checked against it.
            Activity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
            RecyclerView comments = main.findViewById(R.id.commentListView);
            // Waits at most about five seconds for an adapter with rows, then goes on either way.
            for (int i = 0; i < 50 && (comments.getAdapter() == null || comments.getAdapter().getItemCount() == 0); i++) idle(100);
            BottomNavigationView nav = main.findViewById(R.id.nav_view);
            StringBuilder tabs = new StringBuilder();
            // Index 0 is marked selected by position; the menu's checked state is not read.
            for (int i = 0; i < nav.getMenu().size(); i++) tabs.append(nav.getMenu().getItem(i).getTitle()).append(i == 0 ? " [selected]  " : "  ");
            System.out.println("MainActivity tabs: " + tabs);
            System.out.println("Comment tab, first rows:");
            // An exact measure and layout makes the RecyclerView create views for its visible
            // rows; getChildCount counts only those.
            comments.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            comments.layout(0, 0, 1080, 1920);
            // Prints at most three rows, fewer if fewer were laid out.
            for (int i = 0; i < Math.min(3, comments.getChildCount()); i++) {
                System.out.println("  " + texts(comments.getChildAt(i), new StringBuilder()));
            }
            View root = main.getWindow().getDecorView();
            // The whole window is measured and laid out again at the same size so that draw covers
            // every view on the screen.
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 1080, 1920);
            // The NATIVE graphics mode on the class makes this draw produce real pixels in the
            // bitmap.
            Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            // The relative path resolves against the working directory, and the target directory
            // must already exist or FileOutputStream throws.
            File png = new File("target/start.png");
            try (FileOutputStream out = new FileOutputStream(png)) {
                // PNG is lossless, so the quality value of 100 has no effect.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("screen saved to " + png.getAbsolutePath());
        } finally {
            // Runs even when a step above throws, so the port is released.
            server.stop();
        }
    }

    /**
     * Sleeping first lets background threads post their results, and idle then runs everything
     * queued on the main looper; anything posted after idle returns waits for the next call.
     */
    private static void idle(long millis) throws InterruptedException {
        Thread.sleep(millis);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Walks the tree depth-first and appends each non-empty TextView text followed by " | ".
     * Buttons and EditTexts are TextViews too, so they are included. Example: a row with a title
     * "A" and a nested group holding "B" gives "A | B | ".
     */
    private static StringBuilder texts(View view, StringBuilder out) {
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) out.append(((TextView) view).getText()).append(" | ");
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i), out);
        }
        return out;
    }
}
