/*
 * Prints what the app shows once it has started and saves it as a picture: the screen after the
 * first one, its visible texts and those of any dialog on top. The PNG is drawn under native
 * graphics, so its pixels are real.
 */
package com.privevan.yc;

import android.app.Activity;
import android.app.Dialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

/**
 * Starts the app (README: mvn -B test -Dtest=AppStart): prints the screen shown after the splash
 * and saves a PNG of it as target/app-start.png. Not a test: surefire's default names skip it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        Activity splash = AppHost.launch();
        // The first activity counts as shown only if it stayed; once it is finishing, the one it
        // started takes over.
        Activity shown = splash.isFinishing() ? AppHost.next() : splash;
        AppHost.idle(1000);
        Dialog dialog = AppHost.dialog();
        System.out.println("== " + shown.getClass().getName());
        System.out.print(AppHost.texts(shown.getWindow().getDecorView()));
        if (dialog != null) {
            System.out.println("== dialog");
            System.out.print(AppHost.texts(dialog.getWindow().getDecorView()));
        }
        File png = new File("target/app-start.png");
        AppHost.savePng(shown, png);
        System.out.println("== saved " + png.getAbsolutePath());
    }
}
