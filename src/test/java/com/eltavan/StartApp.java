/*
 * Launches the app from its package launch intent, then walks and prints the shown text of the
 * launcher's views. It taps the song button, opens the grid that the launcher started, waits for
 * the grid's adapter, and prints that screen too. open and print are shared by both steps.
 */
package com.eltavan;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The README's start command: launches the app as Android would, prints its screen, then taps the
 * first button and prints the grid it loads from the stub server. Left out of the test run.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.eltavan");
        Activity launcher = open(launch);
        print(launcher.getWindow().getDecorView(), "  ");
        launcher.findViewById(R.id.song).performClick();
        Activity grid = open(shadowOf(launcher).getNextStartedActivity());
        GridView cells = grid.findViewById(R.id.listview);
        // Waits only for an adapter to exist, whatever its count, and fails after about ten
        // seconds if none appears.
        Feeds.waitFor(() -> cells.getAdapter() != null);
        print(grid.getWindow().getDecorView(), "  ");
    }

    static Activity open(Intent intent) throws ClassNotFoundException {
        // Prints the short class name and the extras, such as the "textid" feed address, before
        // building the screen.
        System.out.println("== " + intent.getComponent().getShortClassName() + " " + intent.getExtras());
        return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                .asSubclass(Activity.class), intent).setup().get();
    }

    static void print(View view, String indent) {
        // isShown also needs every ancestor visible, so hidden loading views are skipped. Buttons
        // extend TextView, so their labels print too.
        if (view instanceof TextView && view.isShown()) {
            System.out.println(indent + view.getClass().getSimpleName() + ": " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                // The indent is passed unchanged, so the output is a flat list in view-tree order.
                print(((ViewGroup) view).getChildAt(i), indent);
            }
        }
    }
}
