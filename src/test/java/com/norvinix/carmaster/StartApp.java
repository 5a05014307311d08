package com.norvinix.carmaster;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start command (see README): starts the replacement server, launches the launcher activity
 * (or the activity named by -Dstart.activity), runs the looper through the splash, follows the
 * activities that get started, and reports the screen it rests on: its name, its visible texts and
 * a screenshot in target/start-screen.png. Not picked up by the normal test run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        Screens.server();
        // An empty property means the default splash activity.
        String name = System.getProperty("start.activity", "");
        Class<?> first = Class.forName(name.isEmpty()
                ? "com.norvinix.carmaster.ui.activity.app.SplashActivity" : name);
        @SuppressWarnings("unchecked")
        ActivityController<? extends Activity> controller =
                Robolectric.buildActivity((Class<? extends Activity>) first).setup();
        Activity current = controller.get();
        // At most 10 hops, so screens that keep starting each other cannot keep this going
        // forever.
        for (int step = 0; step < 10; step++) {
            // start.seconds defaults to 6, so each screen gets 6000 ms before the next start is
            // looked up.
            Screens.run(current, Long.getLong("start.seconds", 6) * 1000);
            Activity next = Screens.next(current);
            if (next == null) {
                break;
            }
            current = next;
        }
        // Two more seconds so the last screen's requests and animations settle before it is read.
        Screens.run(current, 2000);
        View root = current.getWindow().getDecorView();
        System.out.println("Screen: " + current.getClass().getName());
        System.out.println("Texts: " + Screens.texts(root));
        // At least 1 by 1, so an unlaid-out window still gives a bitmap instead of throwing.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1),
                Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File out = new File("target/start-screen.png");
        // The path is relative to the working directory; target is created when missing.
        out.getParentFile().mkdirs();
        FileOutputStream stream = new FileOutputStream(out);
        // PNG is lossless, so the quality of 100 has no effect.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        stream.close();
        System.out.println("Screenshot: " + out.getPath());
    }
}
