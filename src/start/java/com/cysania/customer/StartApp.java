/*
 * Runs the app's first screen headlessly and reports it. start starts StandInServer and calls
 * becomeProxy before any activity is built. It then builds BeginActivity, idles the main looper
 * for two seconds and reports any dialog still showing. show prints the visible texts that collect
 * gathers and saves a PNG of the view tree. The server is stopped once both screens are reported.
 */
package com.cysania.customer;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import standin.server.StandInServer;

/**
 * Starts the app in its host: the server replacement on a free local port, the proxy setting
 * pointed at it, then BeginActivity under Robolectric. Prints each screen shown (activity and
 * visible texts) and saves a screenshot of it under target/. It asserts nothing.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        StandInServer server = StandInServer.start();
        server.becomeProxy();
        System.out.println("server replacement on 127.0.0.1:" + server.port());

        Activity splash = Robolectric.buildActivity(BeginActivity.class).setup().get();
        show("splash", splash.getClass().getSimpleName(), splash.getWindow().getDecorView());

        // Under Robolectric the main looper does not advance by itself, so this runs whatever the
        // splash posted for the next two seconds before the dialog check.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            show("consent", dialog.getClass().getSimpleName(), dialog.getWindow().getDecorView());
        }
        server.stop();
    }

    private static void show(String name, String what, View root) throws Exception {
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        System.out.println("screen: " + what + " " + texts);
        // A view that is not laid out has zero size, and createBitmap rejects zero sizes, so such
        // a screen is printed but not saved.
        if (root.getWidth() > 0 && root.getHeight() > 0) {
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            // The path is relative to the working directory, so the target folder must already
            // exist or FileOutputStream throws.
            File file = new File("target", "start-" + name + ".png");
            FileOutputStream out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.close();
            System.out.println("screenshot: " + file.getAbsolutePath());
        }
    }

    private static void collect(View view, List<String> texts) {
        // isShown is false if this view or any ancestor is hidden, so a hidden subtree is skipped
        // whole.
        if (!view.isShown()) {
            return;
        }
        // Buttons and edit fields are TextViews too, so their labels and typed text are listed as
        // well.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
