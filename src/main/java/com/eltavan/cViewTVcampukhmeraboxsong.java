/*
 * Plays a network video stream full-screen in a VideoView, taking its source from the "textid"
 * string extra of the launching intent. onCreate hides the system bars, binds the path and a
 * MediaController, and starts playback. It then shows a progress dialog that the prepared listener
 * dismisses once the player is ready.
 */
package com.eltavan;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.MediaController;
import android.widget.VideoView;

import com.google.android.gms.ads.InterstitialAd;

@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
public class cViewTVcampukhmeraboxsong extends Activity {
    private static final String TAG = "MainActivity";
    private VideoView mVideoView;
    private String path;
    String rssFeed;
	InterstitialAd mInterstitialAd;
    public static final String URL = "";
    ProgressDialog pDialog;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The status bar stays hidden while the stream plays.
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_playtv);
        // Set after setContentView so it applies to the inflated decor view.
        this.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);

        Intent intent = getIntent();
        // The launching intent must carry extras, because getExtras() returns null otherwise and
        // this line throws; here "textid" holds the stream path or URL.
        rssFeed = intent.getExtras().getString("textid");
        mVideoView = (VideoView) findViewById(R.id.videoview);
        path = rssFeed;
        mVideoView.setVideoPath(path);
        mVideoView.setMediaController(new MediaController(this));
        // VideoView records this start request and begins playback once the source is prepared, so
        // calling it here, before the listener below is registered, still takes effect.
        mVideoView.start();
        pDialog = new ProgressDialog(this);
        pDialog.setMessage("Loading TV....");
        pDialog.show();
        mVideoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener(){

            public void onPrepared(MediaPlayer mp) {
                // Runs when preparation completes, so the loading dialog stays up exactly while
                // the stream buffers.
                pDialog.dismiss();

            }

        });

    }
}
