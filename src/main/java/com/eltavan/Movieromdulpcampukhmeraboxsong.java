/*
 * Detail screen that shows the "title" extra behind a fixed prefix in a custom font. It loads the
 * image at the "url" extra through Universal Image Loader. When visit is triggered, it opens the
 * "textid" extra in an external app. The image arrives asynchronously, and the stub icon shows
 * until it does.
 */
package com.eltavan;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.InterstitialAd;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.util.List;

@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
public class Movieromdulpcampukhmeraboxsong extends Activity{
	
	ImageView imgLogo;
	Animation animTogether;
	List<Item> arrayOfList;
	GridView listView;
	String rssFeed;
	TextView txts,tvtitle,txtnb;
	private static final int NOTIFY_ME_ID=0;
	private static final PendingIntent pendingIntent0 = null;
	TextView txtload;
	ImageView about;
	Dialog dialog;
	InterstitialAd mInterstitialAd;
	private ImageLoader imageLoader;
	private TextView tvTitle;
	private TextView tvDesc;
	private ImageView imgView;
	private DisplayImageOptions options;
	private TextView tvref;

	
	@Override
	  public void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	    setContentView(R.layout.web);
	    tvTitle = (TextView) findViewById(R.id.tvtitle);
	    tvDesc = (TextView) findViewById(R.id.tvdesc);
	    imgView=(ImageView)findViewById(R.id.imgdesc);
	    Typeface font = Typeface.createFromAsset(getApplicationContext().getAssets(), "fonts/vv.ttf");
	    tvTitle.setTypeface(font);
	  	Typeface font2 = Typeface.createFromAsset(getApplicationContext().getAssets(), "fonts/c2.ttf");
	    tvDesc.setTypeface(font2);
	    
	    Bundle extras = getIntent().getExtras();          
	    // Requires extras on the starting intent; "textid" is kept in rssFeed only to serve as
	    // visit's target.
	    rssFeed = extras.getString("textid");
	    String title = extras.getString("title");
	    String img =extras.getString("url");
	    
	      // String concatenation turns a missing title into the text null after the prefix.
	      tvTitle.setText("រឿង"+title);
	    
	      loadImageFromURL(img);
	    
	  }
	public void visit(View v){
		String url = rssFeed;
		// ACTION_VIEW lets the system pick a handler for the parsed URI; with none installed,
		// startActivity throws ActivityNotFoundException.
		Intent i = new Intent(Intent.ACTION_VIEW);
		i.setData(Uri.parse(url));
		startActivity(i);
		 
	}
	private void loadImageFromURL(String url) {
		// The icon stands in while loading and when the URL is empty; loaded images are cached in
		// memory and on disk.
		options = new DisplayImageOptions.Builder()
		.showStubImage(R.drawable.icon)
		.showImageForEmptyUri(R.drawable.icon)
		.cacheInMemory()
		.cacheOnDisc()
		.build();
		
		// getInstance returns a process-wide singleton, so the configuration set here is shared by
		// every later use of the loader.
		imageLoader = ImageLoader.getInstance();		
		imageLoader.init(ImageLoaderConfiguration.createDefault(this));
		// All four listener callbacks are empty, so no code here reacts to the outcome of the
		// load.
		imageLoader.displayImage(url, imgView, options, new ImageLoadingListener() {
		@Override
		public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {}

		@Override
		public void onLoadingFailed(String imageUri, View view, FailReason failReason) {}

		@Override
		public void onLoadingStarted(String imageUri, View view) {}

		@Override
		public void onLoadingCancelled(String imageUri, View view) {}

		});

		}


	@Override
	public void onResume() {
	    super.onResume();
	    
	  }
	@Override
	  public void onPause() {
	    super.onPause();
	  }

	


	public void backto(View v){
    	super.onBackPressed();
    }

	}
