/*
 * Launches the manifest's launcher activity under Robolectric with native graphics, prints the
 * visible view tree and renders the screen into target/screen.png. It first starts CloudServer
 * from the seed file so the app's network calls get answers. It idles the main looper once, then
 * walks the decor view recursively, printing text views and views that are clickable or have a
 * content description.
 */
package com.calrizo;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The program's start (not a test; README names the command): starts the cloud server's stand-in,
 * launches the manifest's launcher activity under Robolectric, prints the visible texts and
 * controls, and saves a screenshot to target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShowLauncher {

    @Test
    public void show() throws Exception {
        // The app signs in against the cloud server's stand-in.
        stubserver.CloudServer.start(new File("stubs/stubserver/seed.json"));
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.openaccess");
        Class<? extends Activity> launcher =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        ActivityController<? extends Activity> controller =
                Robolectric.buildActivity(launcher, launch).setup();
        // Only one idle pass, so the output shows the screen up after the first round of posted
        // work, not necessarily the end of a navigation chain.
        ShadowLooper.idleMainLooper();
        Activity activity = controller.get();
        View root = activity.getWindow().getDecorView();
        System.out.println("== " + launcher.getName());
        print(root, "");
        // The decor view is measured and laid out at a fixed 1080 by 1920 size, so its bounds
        // match the bitmap it is drawn into.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        // Drawing produces real pixels only because the class runs in Robolectric's native
        // graphics mode.
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The relative path resolves against the JVM's working directory. If the target folder
        // does not exist, opening the stream fails.
        File out = new File("target/screen.png");
        try (FileOutputStream stream = new FileOutputStream(out)) {
            // PNG is lossless, so the quality value 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("== screenshot: " + out.getAbsolutePath());
    }

    /**
     * Depth-first print with two more spaces of indent per level. An invisible view is skipped
     * together with all its children. A TextView, including subclasses such as buttons, prints its
     * text and its hint when one is set. Any other view prints only if it is clickable or has a
     * content description. Groups still recurse into their children either way.
     */
    private static void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        String name = view.getClass().getSimpleName();
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            CharSequence hint = text.getHint();
            System.out.println(indent + name + ": \"" + text.getText() + "\""
                    + (hint != null ? " (hint \"" + hint + "\")" : ""));
        } else if (view.isClickable() || view.getContentDescription() != null) {
            System.out.println(indent + name + (view.getContentDescription() != null
                    ? ": " + view.getContentDescription() : ""));
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), indent + "  ");
            }
        }
    }
}
