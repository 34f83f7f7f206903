/*
 * Walks the app from its launcher screen under Robolectric against the TestBackend server,
 * following each screen the previous one starts. When no launch is recorded within the wait, start
 * draws the last window, with the newest showing dialog on top, to a PNG and prints its texts.
 * waitForNext advances the main looper and gives the server thread real time between steps. texts
 * gathers the visible text of a view tree.
 */
package com.lannemex.myapplication;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.lannemex.myapplication.activity.ShanpingActivity;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start program (README): starts the backend stand-in, then the app from its launcher
 * (ShanpingActivity) under Robolectric, follows the screens it opens, prints the texts of the
 * screen it reaches and saves a screenshot of it to app/target/start.png. Its name is no test
 * name, so only this runs it: mvn -q test -Dtest=Start -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class Start {

    @Test
    public void start() throws Exception {
        // Started before the first activity, so the app's first read of its base URL already
        // points at this server.
        TestBackend.server();
        Activity activity = Robolectric.buildActivity(ShanpingActivity.class).setup().get();
        // Robolectric only records a launch, so the loop builds the next activity itself from the
        // recorded intent, extras included. Earlier activities are not destroyed.
        for (Intent next = waitForNext(activity); next != null; next = waitForNext(activity)) {
            System.out.println("-> " + next.getComponent().getShortClassName());
            activity = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
                    .asSubclass(Activity.class), next).setup().get();
        }
        View root = activity.getWindow().getDecorView();
        // The bitmap takes the decor view's size; the w360dp-h640dp-xhdpi qualifiers make the
        // screen 720 x 1280 px.
        Bitmap shot = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(shot);
        root.draw(canvas);
        StringBuilder texts = new StringBuilder();
        texts(root, texts);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            View top = dialog.getWindow().getDecorView();
            // The overlay color covers the whole shot before the dialog is drawn centered: a 600
            // px wide dialog on a 720 px screen starts 60 px from the left.
            canvas.drawColor(0x99000000);
            canvas.translate((root.getWidth() - top.getWidth()) / 2f, (root.getHeight() - top.getHeight()) / 2f);
            top.draw(canvas);
            texts.append("-- dialog --\n");
            texts(top, texts);
        }
        File png = new File("target/start.png").getAbsoluteFile();
        try (FileOutputStream out = new FileOutputStream(png)) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== " + activity.getClass().getSimpleName() + " ==\n" + texts + "screenshot: " + png);
    }

    /** Lets the app run for up to 5 s (its timers and the stand-in's replies) until it opens a screen. */
    private static Intent waitForNext(Activity activity) throws InterruptedException {
        for (int i = 0; i < 50; i++) {
            // Each pass runs 100 ms of looper time, so 50 passes cover 5 s of the app's timers.
            // The 20 ms real sleep gives replies from the server thread time to arrive.
            ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            Thread.sleep(20);
        }
        return null;
    }

    private static void texts(View view, StringBuilder out) {
        // An invisible or gone view hides its whole subtree, so none of its texts are collected.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // TextView is tested before ViewGroup. A TextView with no text adds nothing unless it is
        // an EditText with a hint, which is shown in brackets.
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            if (text.length() > 0) {
                out.append(text.getText()).append('\n');
            } else if (view instanceof EditText && text.getHint() != null) {
                out.append('[').append(text.getHint()).append("]\n");
            }
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
