/*
 * Robolectric test of the launcher. It finds the launcher from the package manager's launch intent
 * rather than by class, so the manifest's launcher entry is checked as well. It then taps the
 * three buttons in turn and matches each one's started grid and "textid" feed address.
 */
package com.eltavan;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LauncherTest {

    @Test
    public void eachButtonStartsItsGridWithItsFeed() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.eltavan");
        Activity launcher = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch)
                .setup().get();
        int[] buttons = {R.id.song, R.id.song3, R.id.movie};
        Class<?>[] grids = {Class_2campukhmeraboxsong.class, Class_3campukhmeraboxsong.class,
                Class_moviecampukhmeraboxsong.class};
        String[] feeds = {"http://localhost:8765/song.xml", "http://localhost:8765/song3.xml",
                "http://localhost:8765/movie.xml"};
        // getNextStartedActivity removes the intent it returns, so each pass sees only the intent
        // started by that pass's button.
        for (int i = 0; i < buttons.length; i++) {
            launcher.findViewById(buttons[i]).performClick();
            Intent started = shadowOf(launcher).getNextStartedActivity();
            assertEquals(grids[i].getName(), started.getComponent().getClassName());
            assertEquals(feeds[i], started.getStringExtra("textid"));
        }
    }
}
