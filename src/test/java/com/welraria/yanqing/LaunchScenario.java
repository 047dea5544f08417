/*
 * Runs one Robolectric scenario that calls AppTest.startServer, launches MainActivity, and follows
 * it to the activity it hands off to if it finishes itself. It then prints every visible non-empty
 * text in the window's view tree and draws the decor view into a PNG under target/screenshots.
 */
package com.welraria.yanqing;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import static org.robolectric.Shadows.shadowOf;

/** Not a *Test: surefire skips it; {@link Launch} runs it. Prints the visible texts and writes a PNG of the screen. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LaunchScenario {

    @Test
    public void launch() throws Exception {
        AppTest.startServer();
        Activity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        Intent next = shadowOf(a).getNextStartedActivity();
        // The started activity is built from that same intent only when MainActivity both finished
        // and started one, so the output shows the screen the user lands on.
        if (a.isFinishing() && next != null) {
            a = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        }
        AppTest.idle(1000);
        System.out.println("SCREEN " + a.getClass().getName());
        View root = a.getWindow().getDecorView();
        dump(root);
        Bitmap bmp = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bmp));
        File f = new File("target/screenshots/start.png");
        // Creates target/screenshots if it is missing; opening the stream would fail without it.
        f.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(f)) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("SCREENSHOT " + f.getAbsolutePath());
    }

    private static void dump(View v) {
        // An invisible or gone view is skipped with its whole subtree, so hidden texts are never
        // printed.
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            System.out.println("TEXT " + ((TextView) v).getText());
        }
        // Walks depth first, children in index order, so TEXT lines follow the tree's order.
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                dump(((ViewGroup) v).getChildAt(i));
            }
        }
    }
}
