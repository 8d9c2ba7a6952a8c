/*
 * Launches the splash screen under Robolectric while a local stub server listens on port 8089. It
 * then chooses the window to capture: the latest dialog if it is still showing, otherwise the
 * activity's own window. It prints the text of every visible, non-empty TextView in the activity
 * and in that dialog, and writes a PNG of the chosen window. The server is stopped in a finally
 * block, so it is released even when a step throws.
 */
package com.qualanex.ext;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.qsystem.ym.stub.StubServer;
import com.qualanex.ext.ui.common.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start (README): the host's part only. Starts the stub server on 127.0.0.1:8089, lets
 * Robolectric create App and launch the launcher activity as a device would, prints the visible
 * texts of the screen it shows and saves a screenshot to target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        StubServer server = new StubServer(8089);
        server.start();
        try {
            SplashActivity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
            // The condition holds from the start, so this call is made for waitFor's own work
            // rather than to wait on any state.
            Backend.waitFor(() -> true);
            Dialog dialog = ShadowDialog.getLatestDialog();
            // getLatestDialog gives null when no dialog was ever shown, and isShowing skips one
            // that was already dismissed; in both cases the activity's decor view is captured.
            View screen = dialog != null && dialog.isShowing() ? dialog.getWindow().getDecorView()
                    : activity.getWindow().getDecorView();
            StringBuilder texts = new StringBuilder();
            collect(activity.getWindow().getDecorView(), texts);
            // Reference comparison: when no dialog is showing, screen is the activity's decor
            // view, and collecting it again would print every text twice.
            if (screen != activity.getWindow().getDecorView()) {
                collect(screen, texts);
            }
            System.out.println("Screen " + activity.getClass().getSimpleName() + " shows:\n" + texts);
            // A view that was never laid out reports 0 by 0, and createBitmap rejects a zero size,
            // so for example 0x0 becomes a blank 1x1 image instead of an exception.
            Bitmap bitmap = Bitmap.createBitmap(Math.max(screen.getWidth(), 1), Math.max(screen.getHeight(), 1),
                    Bitmap.Config.ARGB_8888);
            screen.draw(new Canvas(bitmap));
            File out = new File("target/start.png");
            // The target directory must already exist, or FileOutputStream throws;
            // try-with-resources closes the stream even if compress fails.
            try (FileOutputStream stream = new FileOutputStream(out)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
            }
            System.out.println("Screenshot: " + out.getAbsolutePath());
        } finally {
            server.stop();
        }
    }

    /**
     * Depth-first, in child order, so texts appear top of the tree first. An invisible or gone
     * view cuts off its whole subtree. Any TextView subclass, such as a Button, counts. Each text
     * is indented by two spaces and ends with a newline.
     */
    private static void collect(View view, StringBuilder texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.append("  ").append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
