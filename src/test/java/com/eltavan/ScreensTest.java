/*
 * Robolectric tests for the three playback and detail screens. The TV screen must play its address
 * full screen behind a loading dialog until it is prepared. The video screen must open in
 * landscape and load an embed page with its encoded id. The movie page must show its title and
 * picture, open its address in a viewer, and close on its back button.
 */
package com.eltavan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    static <T extends Activity> T start(Class<T> screen, Intent extras) {
        return Robolectric.buildActivity(screen, extras).setup().get();
    }

    @Test
    public void tvPlaysItsAddressFullScreenWithLoadingUntilPrepared() {
        Activity tv = start(cViewTVcampukhmeraboxsong.class,
                new Intent().putExtra("textid", "http://localhost/tv.m3u8"));
        VideoView video = tv.findViewById(R.id.videoview);
        assertEquals("http://localhost/tv.m3u8", shadowOf(video).getVideoPath());
        // Checks only the FLAG_FULLSCREEN bit of the window flags, ignoring any other flags.
        assertTrue((tv.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        ProgressDialog loading = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertEquals("Loading TV....", shadowOf(loading).getMessage().toString());
        assertTrue(loading.isShowing());
        // The listener gets a null player, so this passes only if the screen's prepared handler
        // dismisses the dialog without using that argument.
        shadowOf(video).getOnPreparedListener().onPrepared(null);
        assertFalse(loading.isShowing());
    }

    @Test
    public void youtubeLoadsTheEmbedPageForTheEncodedIdInLandscape() {
        // The id holds a space and a double quote, and the page must carry them as %20 and %22 in
        // the embed address, followed by a query string.
        Activity yt = start(yt_class.class, new Intent().putExtra("textid", "a b\"c"));
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, yt.getRequestedOrientation());
        WebView web = yt.findViewById(R.id.webView1);
        String page = shadowOf(web).getLastLoadDataWithBaseURL().data;
        assertTrue(page.contains("https://www.youtube.com/embed/a%20b%22c?"));
    }

    @Test
    public void moviePageShowsTitleAndPictureVisitsAndGoesBack() throws Exception {
        Activity movie = start(Movieromdulpcampukhmeraboxsong.class, new Intent()
                .putExtra("textid", "http://localhost/movie.mp4").putExtra("title", "Up")
                .putExtra("url", Feeds.PICTURE));
        // The title appears after a fixed text prefix.
        assertEquals("រឿងUp", ((TextView) movie.findViewById(R.id.tvtitle)).getText().toString());
        ImageView picture = movie.findViewById(R.id.imgdesc);
        // The image loader decodes in the background, so the test idles until a bitmap 64 pixels
        // wide is shown, which it takes as the feed picture having loaded.
        Feeds.waitFor(() -> {
            Drawable d = picture.getDrawable();
            return d instanceof BitmapDrawable && ((BitmapDrawable) d).getBitmap().getWidth() == 64;
        });

        movie.findViewById(R.id.visit).performClick();
        Intent visit = shadowOf(movie).getNextStartedActivity();
        // The visit button sends a view intent whose data is the "textid" address.
        assertEquals(Intent.ACTION_VIEW, visit.getAction());
        assertEquals("http://localhost/movie.mp4", visit.getDataString());
        movie.findViewById(R.id.backto).performClick();
        assertTrue(movie.isFinishing());
    }
}
