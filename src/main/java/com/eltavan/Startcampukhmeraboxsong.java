package com.eltavan;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

/**
 * Launcher: one button for each grid, which it starts with that grid's feed address as "textid".
 */
public class Startcampukhmeraboxsong extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.start);
	}

	public void song(View v) {
		open(Class_2campukhmeraboxsong.class, R.string.feed_song);
	}

	public void song3(View v) {
		open(Class_3campukhmeraboxsong.class, R.string.feed_song3);
	}

	public void movie(View v) {
		open(Class_moviecampukhmeraboxsong.class, R.string.feed_movie);
	}

	private void open(Class<?> grid, int feed) {
		Intent intent = new Intent(this, grid);
		// Every grid reads its feed address from "textid", the same extra the song screen reads
		// its audio address from.
		intent.putExtra("textid", getString(feed));
		startActivity(intent);
	}
}
