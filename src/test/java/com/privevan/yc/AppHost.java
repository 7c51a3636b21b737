/*
 * Drives Robolectric activities and the main looper by hand. launch() builds the activity named by
 * the package's launch intent, and next() takes the latest intent the app asked to start and
 * builds that one. Both go through start(), which takes the activity to resumed and drains the
 * looper. Started activities are never created on their own, so a test must call next() after each
 * screen change, in the order the app asked. The text and drawing helpers read what a window
 * shows, for assertions and for the PNG that AppStart writes.
 */
package com.privevan.yc;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;

/**
 * Runs the app as Android would inside Robolectric: the launcher activity that the manifest
 * names, the main looper, and every activity the app then starts.
 */
public final class AppHost {

    private AppHost() {
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * Starts the manifest's launcher activity and runs the main looper past the splash delay.
     */
    public static Activity launch() {
        // The intent is the one the manifest declares for the launcher, so the app chooses the
        // first screen, not the test.
        Intent intent = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        Activity splash = start(intent);
        // Running a second of looper time fires work posted up to a second ahead, so a delayed
        // hand-off from the first screen is already queued when next() is called.
        idle(1000);
        return splash;
    }

    /**
     * Starts the activity that the app asked for most recently, as the system would.
     */
    public static Activity next() {
        // getNextStartedActivity removes the intent it returns, so each started activity is built
        // only once. Calling next() with none pending fails the test.
        Intent intent = shadowOf(app()).getNextStartedActivity();
        if (intent == null) {
            throw new AssertionError("no activity was started");
        }
        return start(intent);
    }

    @SuppressWarnings("unchecked")
    private static Activity start(Intent intent) {
        try {
            // The class comes from the intent's component, so the intent must be explicit. An
            // implicit intent has no component and throws here.
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            // setup() runs the activity through create, start, post-create, resume and visible.
            // The intent is passed on so that its extras reach the activity.
            Activity activity = Robolectric.buildActivity(type, intent).setup().get();
            idle(0);
            return activity;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Runs what the main looper has due, then what falls due within the given time.
     */
    public static void idle(long millis) {
        // idleFor moves the paused main looper's clock forward by the duration and runs whatever
        // falls due, so idle(0) only drains what is already queued.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * The dialog on top, if one shows.
     */
    public static Dialog dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // getLatestDialog still returns a dialog after it is dismissed, hence the isShowing check.
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    /**
     * The texts shown in a view tree, one per line.
     */
    public static String texts(View view) {
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        // A hidden or gone view is skipped together with all its children, so only what a user
        // could see is reported. An empty TextView adds no blank line.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /**
     * Draws the activity's window, with the dialog on top when one shows, into a PNG file.
     */
    public static void savePng(Activity activity, File file) throws IOException {
        View root = activity.getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out size, so the window must already be measured.
        // A zero width or height makes createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        root.draw(canvas);
        Dialog dialog = dialog();
        if (dialog != null) {
            View top = dialog.getWindow().getDecorView();
            // Centres the dialog on the activity. For example, a 1080x1920 root and an 800x400
            // dialog shift the canvas by (140, 760).
            canvas.translate((root.getWidth() - top.getWidth()) / 2f, (root.getHeight() - top.getHeight()) / 2f);
            top.draw(canvas);
        }
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
