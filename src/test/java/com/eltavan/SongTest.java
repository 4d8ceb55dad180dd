/*
 * Robolectric tests for the song screen, with ShadowMediaPlayer standing in for playback. They
 * check that the screen starts playing once prepared and that the bar and labels follow the
 * player. They also check that a seek moves the player, that the button toggles pause, and that a
 * failed open shows a toast. Utilities' timer and percentage arithmetic are checked directly.
 */
package com.eltavan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.IOException;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SongTest {

    static final String SONG = "http://localhost/song.mp3";

    static Songlayoutcampukhmeraboxsong start() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Songlayoutcampukhmeraboxsong.class)
                .putExtra("url", Feeds.PICTURE).putExtra("title", "A Song")
                .putExtra("desc", "About it").putExtra("textid", SONG);
        return Robolectric.buildActivity(Songlayoutcampukhmeraboxsong.class, intent).setup().get();
    }

    static String text(Songlayoutcampukhmeraboxsong song, int id) {
        return ((TextView) song.findViewById(id)).getText().toString();
    }

    @Test
    public void playsTheGivenSongAndTheBarFollowsSeeksAndPauses() {
        // Registers a 240000 ms song that takes 10 ms to prepare, so prepareAsync completes only
        // when the looper is idled.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(SONG),
                new ShadowMediaPlayer.MediaInfo(240000, 10));
        Songlayoutcampukhmeraboxsong song = start();
        ShadowMediaPlayer player = Shadow.extract(song.mp);
        // Idling 10 ms completes preparation, and onPrepared then starts playback and the update
        // loop.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        assertEquals(DataSource.toDataSource(SONG), player.getDataSource());
        assertEquals("A Song", text(song, R.id.tvtitle));
        assertTrue(song.mp.isPlaying());

        // The update task reposts itself every 100 ms, so after 60 s the bar reads 60000 of 240000
        // ms, which is 25%, shown as "1:00" of "4:00".
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        SeekBar bar = song.findViewById(R.id.seekbar);
        assertEquals(25, bar.getProgress());
        assertEquals("1:00", text(song, R.id.elapsed));
        assertEquals("4:00", text(song, R.id.total));

        // Starting a touch stops the updates so they do not overwrite the 50 set by hand. Stopping
        // seeks to 50% of 240000 ms, which is 120000, and restarts the updates.
        song.onStartTrackingTouch(bar);
        bar.setProgress(50);
        song.onStopTrackingTouch(bar);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(120000, song.mp.getCurrentPosition());

        song.findViewById(R.id.play).performClick();
        assertFalse(song.mp.isPlaying());
        song.findViewById(R.id.play).performClick();
        assertTrue(song.mp.isPlaying());
    }

    @Test
    public void aSongThatCannotBeOpenedIsReported() {
        // Makes setDataSource throw IOException, so onCreate takes its catch branch and shows the
        // song_error toast.
        ShadowMediaPlayer.addException(DataSource.toDataSource(SONG), new IOException("gone"));
        start();
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.song_error),
                ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void utilitiesTimerAndSeekBarArithmetic() {
        Utilities utils = new Utilities();
        // 125000 ms is 2 min 5 s: the seconds are padded to two digits and the minutes are not.
        assertEquals("2:05", utils.milliSecondsToTimer(125000));
        // 3725000 ms is 1 h 2 min 5 s, and the hours are shown only when non-zero.
        assertEquals("1:2:05", utils.milliSecondsToTimer(3725000));
        // 1500 of 4000 gives 25 rather than 37, so the percentage uses whole seconds: 1 of 4.
        assertEquals(25, utils.getProgressPercentage(1500, 4000));
        // 241500 ms counts as 241 whole seconds, and half of that, truncated, is 120 s, which
        // gives 120000 ms.
        assertEquals(120000, utils.progressToTimer(50, 241500));
    }
}
