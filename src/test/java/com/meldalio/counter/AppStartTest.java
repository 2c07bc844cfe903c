/*
 * Launches MainActivity with a launcher intent, lets the main looper finish its queued work, then
 * reports what is on screen. It writes a 480 by 800 PNG of the window and prints an indented tree
 * of the visible views with their ids and texts. It also prints any dialog still showing and any
 * activity started for a result. The test fails when the handshake_view container lacks a
 * CounterFragment titled Counter whose units switcher shows a drawable.
 */
package com.meldalio.counter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageSwitcher;
import android.widget.ImageView;
import android.widget.TextView;

import com.meldalio.counter.views.activities.MainActivity;

import config.AppLinks;
import counter.ui.CounterFragment;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * The README's start: launches MainActivity as the launcher does (the system property counter.notification,
 * if set, is passed as the notification extra), runs the main looper, writes target/screenshots/start.png and
 * prints the visible views. As a test it checks that the counter screen shows the default counter.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStartTest {

    @Test
    public void launcherStartShowsCounterScreen() throws Exception {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName("com.meldalio.counter", MainActivity.class.getName());
        // Without the property, the intent carries no notification extra, which is a plain
        // launcher start.
        String notification = System.getProperty("counter.notification");
        if (notification != null) {
            intent.putExtra(AppLinks.EXTRA_KEY, notification);
        }
        shadowOf(Looper.getMainLooper()).idle(); // MainApplication's remote-config fetch and activate
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        // A second idle runs work the activity posted during setup, before anything is drawn or
        // printed.
        shadowOf(Looper.getMainLooper()).idle();

        View root = activity.getWindow().getDecorView();
        writePng(root, new File("target/screenshots/start.png"));
        System.out.println("Visible views of " + activity.getClass().getSimpleName() + ":");
        printViews(root, "  ");
        // A dialog is reported only while it is still showing; a latest dialog that was dismissed
        // is skipped.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("Dialog on top:");
            printViews(dialog.getWindow().getDecorView(), "  ");
            writePng(dialog.getWindow().getDecorView(), new File("target/screenshots/start-dialog.png"));
        }

        // peek reads the queued intent without removing it, so both calls see the same one.
        Intent started = shadowOf(activity).peekNextStartedActivityForResult() == null ? null
                : shadowOf(activity).peekNextStartedActivityForResult().intent;
        if (started != null) {
            System.out.println("Started for a result: " + started + " " + started.getExtras());
        }

        CounterFragment fragment = (CounterFragment) activity.getSupportFragmentManager().findFragmentById(R.id.handshake_view);
        assertNotNull(fragment);
        assertEquals("Counter", fragment.binding.titleText.getText().toString());
        ImageSwitcher units = fragment.binding.isUnits;
        assertNotNull(((ImageView) units.getCurrentView()).getDrawable());
    }

    private static void writePng(View root, File out) throws Exception {
        int width = 480;
        int height = 800;
        // EXACTLY forces the 480 by 800 size on the decor view whatever its own layout parameters
        // say, and layout places it at the origin so drawing fills the bitmap.
        root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // Creates target/screenshots on first use; each run overwrites the PNG of the same name.
        out.getParentFile().mkdirs();
        try (FileOutputStream os = new FileOutputStream(out)) {
            // compress returns false when encoding fails, which fails the test here.
            assertTrue(bitmap.compress(Bitmap.CompressFormat.PNG, 100, os));
        }
        System.out.println("Wrote " + out.getPath());
    }

    private static void printViews(View view, String indent) {
        // Invisible and gone views are skipped together with all their children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        StringBuilder line = new StringBuilder(indent).append(view.getClass().getSimpleName());
        if (view.getId() != View.NO_ID) {
            // Ids without a resource entry, such as generated ones, make getResourceEntryName
            // throw; the line is then printed without a name.
            try {
                line.append(" #").append(view.getResources().getResourceEntryName(view.getId()));
            } catch (Exception ignored) {
            }
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            line.append(" \"").append(((TextView) view).getText()).append('"');
        }
        System.out.println(line);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            // Children print depth-first, each level two spaces further in.
            for (int i = 0; i < group.getChildCount(); i++) {
                printViews(group.getChildAt(i), indent + "  ");
            }
        }
    }
}
