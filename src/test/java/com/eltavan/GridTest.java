/*
 * Robolectric tests for the grid screens. Each test starts a grid with a feed file's address as
 * its "textid" extra and idles the main looper until the adapter holds the expected number of
 * cells. It then checks the cell titles and the hidden loading views, which screen each item id
 * starts and with which extras, the no-network dialog, refresh and back. All tests share the
 * start, loaded and tap helpers, and every feed comes from Feeds.write.
 */
package com.eltavan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.ListAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.net.URI;

@RunWith(RobolectricTestRunner.class)
public class GridTest {

    /**
     * setup() runs the activity through create, start and resume, so the grid has begun loading
     * its feed by the time this returns.
     */
    static <T extends Activity> T start(Class<T> grid, String feed) {
        return Robolectric.buildActivity(grid, new Intent().putExtra("textid", feed)).setup().get();
    }

    /**
     * Waits for an exact count, so a feed that yields a different number of cells fails as a
     * timeout after about ten seconds, not as a wrong value.
     */
    static GridView loaded(Activity grid, int count) throws InterruptedException {
        GridView view = grid.findViewById(R.id.listview);
        Feeds.waitFor(() -> view.getAdapter() != null && view.getAdapter().getCount() == count);
        return view;
    }

    /** Taps the cell at position and returns the screen it started, or null. */
    static Intent tap(Activity grid, int position) throws InterruptedException {
        GridView view = grid.findViewById(R.id.listview);
        // Builds a fresh cell with a null convertView and passes the position as the row id as
        // well. getNextStartedActivity returns null when the click started nothing, and the test
        // below relies on that.
        view.performItemClick(view.getAdapter().getView(position, null, view), position, position);
        return shadowOf(grid).getNextStartedActivity();
    }

    @Test
    public void gridFillsWithTheFeedsTitlesAndHidesTheLoadingViews() throws Exception {
        Activity grid = start(Class_moviecampukhmeraboxsong.class,
                Feeds.write("74|First|d|p", "Mp3|Second|d|p"));
        ListAdapter adapter = loaded(grid, 2).getAdapter();
        // The cast works only if each cell's inflated root is itself the title TextView.
        assertEquals("First", ((android.widget.TextView) adapter.getView(0, null, null)).getText().toString());
        assertEquals("Second", ((android.widget.TextView) adapter.getView(1, null, null)).getText().toString());
        // After loading, the logo and the loading text are INVISIBLE rather than GONE.
        assertEquals(View.INVISIBLE, grid.findViewById(R.id.imgLogo1).getVisibility());
        assertEquals(View.INVISIBLE, grid.findViewById(R.id.txtload).getVisibility());
    }

    @Test
    public void gridsWithAdsKeepWorkingWhenNoAdIsServed() throws Exception {
        // One feed serves all three grids. The ad classes used here never load an ad and report
        // failure with code 3 on the main looper, so each grid must still fill its single cell.
        String feed = Feeds.write("Mp3|Song|d|p");
        for (Class<? extends Activity> grid : java.util.Arrays.asList(Class_2campukhmeraboxsong.class,
                Class_3campukhmeraboxsong.class, Next_Classromdulcampukhmeraboxsong.class)) {
            loaded(start(grid, feed), 1);
        }
    }

    @Test
    public void cellsOpenTheScreenTheirIdSelects() throws Exception {
        // The first field picks the target: "74" opens the movie page, "Khmer TV" opens the TV
        // screen, and any other id, such as "Nothing", opens no screen.
        Activity song = start(Class_2campukhmeraboxsong.class, Feeds.write(
                "74|Movie|About|http://localhost/movie", "Khmer TV|TV|d|http://localhost/tv", "Nothing|N|d|p"));
        loaded(song, 3);
        Intent movie = tap(song, 0);
        assertEquals(Movieromdulpcampukhmeraboxsong.class.getName(), movie.getComponent().getClassName());
        assertEquals("Movie", movie.getStringExtra("title"));
        assertEquals("About", movie.getStringExtra("desc"));
        // Feeds.write gives every item the same picture link, so "url" carries the link. "textid"
        // carries the pubDate field, the fourth part of each item string.
        assertEquals(Feeds.PICTURE, movie.getStringExtra("url"));
        assertEquals("http://localhost/movie", movie.getStringExtra("textid"));
        Intent tv = tap(song, 1);
        assertEquals(cViewTVcampukhmeraboxsong.class.getName(), tv.getComponent().getClassName());
        assertEquals("http://localhost/tv", tv.getStringExtra("textid"));
        assertNull(tap(song, 2));

        // In these two grids, "Web" opens the song screen with the pubDate as the audio address
        // and the title as "title", and "Video" opens the TV screen.
        for (Class<? extends Activity> grid : java.util.Arrays.asList(Class_3campukhmeraboxsong.class,
                Next_Classromdulcampukhmeraboxsong.class)) {
            Activity web = start(grid, Feeds.write("Web|W|d|http://localhost/web.mp3", "Video|V|d|http://localhost/v"));
            loaded(web, 2);
            Intent songScreen = tap(web, 0);
            assertEquals(Songlayoutcampukhmeraboxsong.class.getName(), songScreen.getComponent().getClassName());
            assertEquals("http://localhost/web.mp3", songScreen.getStringExtra("textid"));
            assertEquals("W", songScreen.getStringExtra("title"));
            assertEquals(cViewTVcampukhmeraboxsong.class.getName(), tap(web, 1).getComponent().getClassName());
        }

        String next = Feeds.write("Mp3|Inner|d|p");
        // The second item's pubDate is itself a feed address. Tapping it opens the next grid,
        // which should then load that inner feed.
        Activity movies = start(Class_moviecampukhmeraboxsong.class,
                Feeds.write("Ut play|Clip|VIDEO|p", "Class|More|d|" + next));
        loaded(movies, 2);
        Intent yt = tap(movies, 0);
        assertEquals(yt_class.class.getName(), yt.getComponent().getClassName());
        // For "Ut play", the item's desc field, not its pubDate, becomes "textid".
        assertEquals("VIDEO", yt.getStringExtra("textid"));
        Intent nextIntent = tap(movies, 1);
        assertEquals(Next_Classromdulcampukhmeraboxsong.class.getName(), nextIntent.getComponent().getClassName());
        // Starts the grid from the intent that was actually sent, so the feed address it loads is
        // the one the movie grid passed on.
        Activity nextGrid = Robolectric.buildActivity(Next_Classromdulcampukhmeraboxsong.class, nextIntent)
                .setup().get();
        assertEquals("Inner", ((android.widget.TextView) loaded(nextGrid, 1).getAdapter()
                .getView(0, null, null)).getText().toString());
    }

    @Test
    public void withoutNetworkNothingLoadsAndOnlyOkClosesTheMessage() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // With no active network, Utils.isNetworkAvailable returns false, and the grid shows its
        // dialog instead of loading.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE))
                .setActiveNetworkInfo(null);
        Activity grid = start(Class_2campukhmeraboxsong.class, Feeds.write("Mp3|Song|d|p"));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("You have not Internet Connection !", shadowOf(dialog).getMessage().toString());
        // Back leaves the dialog showing, so only the button can close it.
        dialog.onBackPressed();
        assertTrue(dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // The sleep and the idle give the dismissal queued by the click time to run before the
        // check.
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        // A null adapter shows that the grid never loaded the feed.
        assertNull(((GridView) grid.findViewById(R.id.listview)).getAdapter());
    }

    @Test
    public void refreshReloadsBackButtonFinishesAndBackKeyCancelsTheNotification() throws Exception {
        String feed = Feeds.write("Mp3|Song|d|p");
        Activity grid = start(Next_Classromdulcampukhmeraboxsong.class, feed);
        loaded(grid, 1);
        // Overwrites the first feed file with a two-item feed, so the refresh reads the same
        // address and must then show two cells.
        Files.write(Paths.get(URI.create(feed)),
                Files.readAllLines(Paths.get(URI.create(Feeds.write("Mp3|Song|d|p", "5|Five|d|p")))));
        grid.findViewById(R.id.ref).performClick();
        loaded(grid, 2);
        grid.findViewById(R.id.backto).performClick();
        assertTrue(grid.isFinishing());

        NotificationManager nm = (NotificationManager) grid.getSystemService(Context.NOTIFICATION_SERVICE);
        // Posts a notification with id 0, so that the back key on another grid can be seen to
        // cancel it.
        nm.notify(0, new Notification.Builder(grid, "c").setSmallIcon(R.drawable.icon).build());
        Activity other = start(Class_moviecampukhmeraboxsong.class, feed);
        other.onBackPressed();
        assertTrue(other.isFinishing());
        // The list is empty only if onBackPressed on the movie grid cancelled the posted
        // notification.
        assertTrue(shadowOf(nm).getAllNotifications().isEmpty());
    }
}
