/*
 * Drives a whole app start under Robolectric. It sets up SplashActivity, polls for the intent the
 * splash screen starts and builds MainActivity from it. It then lets the looper run, prints the
 * visible texts and saves a screenshot. The server is stopped in finally, so its port is released
 * even when a step throws.
 */
package com.pribevan;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pribevan.xsb_main.MainActivity;
import com.pribevan.xsb_splash.activity.SplashActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import standin.StandInServer;

/**
 * The README's start command: starts the stand-in server, launches the app from its launcher screen, runs the clock
 * until the main screen is up, prints the texts on screen and writes target/start.png. Not part of the test run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        StandInServer server = StandInServer.start(AppTestSupport.PORT);
        try {
            Robolectric.buildActivity(SplashActivity.class).setup();
            Intent next = null;
            // Polls at most 300 times, each step moving the paused main-looper clock 50 ms (about
            // 15 s of app time), until a started intent carries data; intents without data are
            // taken off the queue and dropped.
            for (int i = 0; i < 300 && (next == null || next.getData() == null); i++) {
                shadowOf(getMainLooper()).idleFor(Duration.ofMillis(50));
                // The real sleep gives background network threads time to post their results to
                // the looper.
                Thread.sleep(10);
                next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            }
            System.out.println("splash opened " + next);
            Activity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
            // 40 steps of 100 ms move the clock 4 s, so main-screen loading and animations settle
            // before drawing.
            for (int i = 0; i < 40; i++) {
                shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
                Thread.sleep(50);
            }
            View decor = main.getWindow().getDecorView();
            printTexts(decor);
            // The bitmap takes the laid-out decor view's size; NATIVE graphics mode makes draw
            // produce real pixels for the PNG.
            Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
            decor.draw(new Canvas(bitmap));
            File png = new File("target/start.png");
            try (FileOutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("screenshot: " + png.getAbsolutePath());
        } finally {
            server.stop();
        }
    }

    private static void printTexts(View view) {
        // isShown is false when this view or any ancestor is not visible, so whole hidden subtrees
        // print nothing.
        if (!view.isShown()) {
            return;
        }
        // Empty TextViews are skipped, so only texts a user could read are printed.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("text: " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
