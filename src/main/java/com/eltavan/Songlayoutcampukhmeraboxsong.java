package com.eltavan;

import android.app.Activity;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.io.IOException;

/**
 * Song screen: shows the item's title, desc and picture ("url") and plays the audio at "textid",
 * with a play/pause button and a seek bar that follows the player.
 */
public class Songlayoutcampukhmeraboxsong extends Activity implements MediaPlayer.OnPreparedListener,
		SeekBar.OnSeekBarChangeListener {

	MediaPlayer mp;
	private final Utilities utils = new Utilities();
	private final Handler mHandler = new Handler();
	private SeekBar songProgressBar;
	private TextView songCurrentDurationLabel, songTotalDurationLabel;
	private Button btnPlay;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.song);
		songProgressBar = (SeekBar) findViewById(R.id.seekbar);
		songCurrentDurationLabel = (TextView) findViewById(R.id.elapsed);
		songTotalDurationLabel = (TextView) findViewById(R.id.total);
		btnPlay = (Button) findViewById(R.id.play);
		// The bar counts percent of the song, not milliseconds.
		songProgressBar.setMax(100);
		songProgressBar.setOnSeekBarChangeListener(this);

		// Needs the extras title, desc, url and textid; with no extras at all this is null and the
		// next line throws.
		Bundle extras = getIntent().getExtras();
		((TextView) findViewById(R.id.tvtitle)).setText(extras.getString("title"));
		((TextView) findViewById(R.id.tvdesc)).setText(extras.getString("desc"));

		// As on the movie page: the icon shows while loading and for an empty address.
		ImageLoader imageLoader = ImageLoader.getInstance();
		// Must run before displayImage, which fails on a loader that was never initialized.
		imageLoader.init(ImageLoaderConfiguration.createDefault(this));
		imageLoader.displayImage(extras.getString("url"), (ImageView) findViewById(R.id.imgdesc),
				new DisplayImageOptions.Builder()
						.showImageOnLoading(R.drawable.icon)
						.showImageForEmptyUri(R.drawable.icon)
						.build());

		mp = new MediaPlayer();
		mp.setOnPreparedListener(this);
		try {
			mp.setDataSource(extras.getString("textid"));
			// This returns at once; playback, the button label and the bar start only in
			// onPrepared.
			mp.prepareAsync();
		} catch (IOException e) {
			// A source that cannot be opened only shows song_error; onPrepared never runs, so the
			// bar stays at zero.
			Toast.makeText(this, R.string.song_error, Toast.LENGTH_LONG).show();
		}
	}

	@Override
	public void onPrepared(MediaPlayer player) {
		player.start();
		btnPlay.setText("Pause");
		mHandler.post(mUpdateTimeTask);
	}

	/**
	 * Bound from the layout: pauses a playing song and resumes a paused one.
	 */
	public void play(View v) {
		if (mp.isPlaying()) {
			mp.pause();
			btnPlay.setText("Play");
		} else {
			mp.start();
			btnPlay.setText("Pause");
		}
	}

	/**
	 * Moves the bar and the two labels to the player's position, every 100 ms.
	 */
	private final Runnable mUpdateTimeTask = new Runnable() {
		public void run() {
			long totalDuration = mp.getDuration();
			long currentDuration = mp.getCurrentPosition();
			songTotalDurationLabel.setText(utils.milliSecondsToTimer(totalDuration));
			songCurrentDurationLabel.setText(utils.milliSecondsToTimer(currentDuration));
			// For example, 60000 ms of 240000 ms sets the bar to 25.
			songProgressBar.setProgress(utils.getProgressPercentage(currentDuration, totalDuration));
			// The task re-posts itself until onStartTrackingTouch or onDestroy removes it.
			mHandler.postDelayed(this, 100);
		}
	};

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromTouch) {
	}

	/**
	 * While the user drags, the bar stops following the player.
	 */
	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
		// Otherwise the next tick would pull the thumb back under the user's finger.
		mHandler.removeCallbacks(mUpdateTimeTask);
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
		// Converts percent back to milliseconds; SongTest expects 50 percent of 241500 ms to give
		// 120000.
		mp.seekTo(utils.progressToTimer(seekBar.getProgress(), mp.getDuration()));
		mHandler.post(mUpdateTimeTask);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// The task is removed before release, so no pending tick reads a released player.
		mHandler.removeCallbacks(mUpdateTimeTask);
		mp.release();
	}
}
