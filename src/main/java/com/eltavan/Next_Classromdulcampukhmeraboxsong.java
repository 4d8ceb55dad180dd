/*
 * Follows the same feed-to-grid flow as the movie listing screen: MyTask parses the "textid" feed
 * on a worker thread, and the items fill a grid. A tap routes on the item's id through the text
 * view. The screen also loads a banner ad and requests an interstitial whose listener calls show
 * on most events. Routing differs from the other screen: a Web label joins the audio group, and Ut
 * play passes pubDate.
 */
package com.eltavan;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.List;

@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
public class Next_Classromdulcampukhmeraboxsong extends Activity implements AdapterView.OnItemClickListener,Animation.AnimationListener {
	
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
	@Override
	  public void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	    setContentView(R.layout.main2song);

			// The layout must contain an AdView with this id; the banner is requested before
			// anything else is set up.
			AdView adView = (AdView) this.findViewById(R.id.adView);
		    AdRequest adRequest = new AdRequest.Builder().build();
		    adView.loadAd(adRequest);
	
		    
		    //Initialize the Interstitial Ad
			 mInterstitialAd = new InterstitialAd(this);
			 
			 // The ad unit id from resources must be set before requestNewInterstitial calls
			 // loadAd.
			 mInterstitialAd.setAdUnitId(getString(R.string.Interstitial_id));
			 requestNewInterstitial();
			 // The listener is attached right after the request is sent. Every callback except
			 // onAdOpened calls show on the same interstitial, and no further request is made in
			 // this class.
			 mInterstitialAd.setAdListener(new AdListener() {
			     // Called when an ad is successfully loaded.
			     // show interstitial Ad
			     
			 @Override
			 public void onAdLoaded() {
			     mInterstitialAd.show();
			 }	
			 // Called when an ad request failed.
			 @Override
			 public void onAdFailedToLoad(int errorCode){    	 
			     mInterstitialAd.show();
			 }			
			 @Override
			 public void onAdOpened() {
			 }			
			 @Override
			 public void onAdClicked() {
			     // show interstitial Ad
			     mInterstitialAd.show();
			 }			
			 @Override
			 public void onAdLeftApplication() {
			     // show interstitial Ad
			     mInterstitialAd.show();
			 }		
			 @Override
			 public void onAdClosed() {
			     // show interstitial Ad
			     mInterstitialAd.show();
			 }		
			 });
				
	    Bundle extras = getIntent().getExtras();          
	    // Requires extras on the starting intent; when opened from the movie listing screen, this
	    // is a Class item's pubDate, used here as a feed URL.
	    rssFeed = extras.getString("textid");
		
	    
	    
	    imgLogo = (ImageView)findViewById(R.id.imgLogo1);
		   animTogether = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.ltogether);
	       animTogether.setAnimationListener(this);
	       txts = (TextView)findViewById(R.id.txts111);
	       txtload=(TextView)findViewById(R.id.txtload);
	        Typeface font = Typeface.createFromAsset(getApplicationContext().getAssets(), "fonts/vv.ttf");
		txts.setTypeface(font);
	        txts.setSelected(true);
	        
		listView = (GridView) findViewById(R.id.listview);
		listView.setOnItemClickListener(this);
		
		// Loads only when Utils reports a network; otherwise offline() re-checks with isOnline
		// before showing any dialog.
		if(!Utils.isNetworkAvailable(this)) {
            offline();
      }
      else {
            new MyTask().execute(rssFeed);
      }
	    
	    
	  }
	  @Override
	  public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
		   
		  Item objItem = arrayOfList.get(position);
		      // Copying the id into txts makes it the visible label and the string compared below;
		      // a tap on an id matching no label only sets the checked state.
		      txts.setText(objItem.getId());

		      txts.getText().charAt(0);
				
				// Khmer TV and Video both open the TV screen with pubDate as "textid".
				if (txts.getText().toString().equals("Khmer TV")) {
				     Intent intent = new Intent(Next_Classromdulcampukhmeraboxsong.this, cViewTVcampukhmeraboxsong.class);
				     intent.putExtra("textid", objItem.getPubdate());
				  	 startActivity(intent); 
				}
				
				if (txts.getText().toString().equals("Video")) {
				     Intent intent = new Intent(Next_Classromdulcampukhmeraboxsong.this, cViewTVcampukhmeraboxsong.class);
				     intent.putExtra("textid", objItem.getPubdate());
				  	 startActivity(intent); 
				}
				
				
				
				// Mp3, 5, Khmer Radio, Khmer Song and Web share one target and the same extras:
				// link as url, title, desc, and pubDate as textid.
				if (txts.getText().toString().equals("Mp3")) {
				     Intent intent = new Intent(Next_Classromdulcampukhmeraboxsong.this, Songlayoutcampukhmeraboxsong.class);
				  	 intent.putExtra("url", objItem.getLink());
					 intent.putExtra("title", objItem.getTitle());
					 intent.putExtra("desc", objItem.getDesc());
				     intent.putExtra("textid", objItem.getPubdate());
				 	 startActivity(intent); 
				}
				
				if (txts.getText().toString().equals("5")) {
				     Intent intent = new Intent(Next_Classromdulcampukhmeraboxsong.this, Songlayoutcampukhmeraboxsong.class);
			    	 intent.putExtra("url", objItem.getLink());
		 			 intent.putExtra("title", objItem.getTitle());
			   		 intent.putExtra("desc", objItem.getDesc());
		    	     intent.putExtra("textid", objItem.getPubdate());
		    	     startActivity(intent); 
				}
				
				if (txts.getText().toString().equals("Khmer Radio")) {
				     Intent intent = new Intent(Next_Classromdulcampukhmeraboxsong.this, Songlayoutcampukhmeraboxsong.class);
				    	 intent.putExtra("url", objItem.getLink());
			 			 intent.putExtra("title", objItem.getTitle());
				   		 intent.putExtra("desc", objItem.getDesc());
			    	     intent.putExtra("textid", objItem.getPubdate());
				     	 startActivity(intent); 
				}
				
				if (txts.getText().toString().equals("Khmer Song")) {
				     Intent intent = new Intent(Next_Classromdulcampukhmeraboxsong.this, Songlayoutcampukhmeraboxsong.class);
				    	 intent.putExtra("url", objItem.getLink());
			 			 intent.putExtra("title", objItem.getTitle());
				   		 intent.putExtra("desc", objItem.getDesc());
			    	     intent.putExtra("textid", objItem.getPubdate());
				     	 startActivity(intent); 
				}
				
				if (txts.getText().toString().equals("Web")) {
				     Intent intent = new Intent(Next_Classromdulcampukhmeraboxsong.this, Songlayoutcampukhmeraboxsong.class);
				    	 intent.putExtra("url", objItem.getLink());
			 			 intent.putExtra("title", objItem.getTitle());
				   		 intent.putExtra("desc", objItem.getDesc());
			    	     intent.putExtra("textid", objItem.getPubdate());
				     	 startActivity(intent); 
				}
				
				// Here Ut play sends pubDate as "textid", where the movie listing screen sends
				// desc.
				if (txts.getText().toString().equals("Ut play")) {
				     Intent intent = new Intent(Next_Classromdulcampukhmeraboxsong.this, yt_class.class);
				    
				    	 intent.putExtra("textid", objItem.getPubdate());
				     	 startActivity(intent); 
				}
				
				
				 
				
				((GridView)parent).setItemChecked(position, true);
	  }
	  
	  public void setAdapterToListview() {
			// Uses the vol2row row layout, whereas the movie listing screen uses vol2row_movie
			// with the same adapter class.
			NewsRowAdapter3 objAdapter = new NewsRowAdapter3(Next_Classromdulcampukhmeraboxsong.this, R.layout.vol2row, arrayOfList);
			listView.setAdapter(objAdapter);
	  }
	  public void offline(){
		  // Non-cancelable dialog shown only when isOnline also finds no connection; its OK button
		  // just dismisses it.
		  if(!isOnline()) {
			
			  AlertDialog.Builder dialog = new AlertDialog.Builder(Next_Classromdulcampukhmeraboxsong.this);
			   
		      dialog
			         .setMessage(
			        		 "You have not Internet Connection !"
			                 
			         )
			         .setCancelable(false)
			         .setNegativeButton("OK", new DialogInterface.OnClickListener() {
			                     public void onClick(DialogInterface dialog,int id) {
			                    	 
			                     }
			                 });
			         
		         AlertDialog alertDialog = dialog.create();
		         alertDialog.show();
	      }
	  }
	  
	  /**
	   * True only when an active network exists and is connected or connecting.
	   */
	  public boolean isOnline() {
		  ConnectivityManager cm =
		        (ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);
		    NetworkInfo netInfo = cm.getActiveNetworkInfo();
		    if (netInfo != null && netInfo.isConnectedOrConnecting()) {
		        return true;
		    }
		    return false;
		}
	  
/**
 * Inner task sharing the activity's fields: the logo animates in onPreExecute and the parser runs
 * in doInBackground. onPostExecute then hides the loading views and binds the list.
 */
class MyTask extends AsyncTask<String, Void, Void>{
ProgressDialog pDialog;
List<Item> loaded;
	      
	      @Override
	      protected void onPreExecute() {
	    	  super.onPreExecute();
	    	  imgLogo.startAnimation(animTogether);
	    	  
	      }
	      
		@Override
	      protected Void doInBackground(String... params) {
	            
	            // A fresh parser per run; it returns the items read before any failure rather than
	            // throwing.
	            loaded = new NamesParser3campukhmeraboxsong().getData(params[0]);
	            
	            return null;
	      }
	      
	      @Override
	      protected void onPostExecute(Void result) {
	            
	    	  
	    	  super.onPostExecute(result);
	    	  imgLogo.clearAnimation();
	          imgLogo.setVisibility(View.INVISIBLE);
	          txtload.setVisibility(View.INVISIBLE);
	            
	            // The list is replaced before the adapter is built, because setAdapterToListview
	            // reads arrayOfList.
	            arrayOfList = loaded;
	            setAdapterToListview();
	      }
	}
/**
 * Repeats the onCreate gate; each call starts its own MyTask even if one is still running.
 */
public void refresh(){
	if(!Utils.isNetworkAvailable(this)) {
        offline();
      }
      else {
    	  new MyTask().execute(rssFeed);
      }  
	
}
/**
 * Finishes through the superclass, then cancels notification id 0.
 */
@Override
public void onBackPressed()
{
    super.onBackPressed();
    ((NotificationManager)this.getSystemService(Context.NOTIFICATION_SERVICE)).cancel( NOTIFY_ME_ID );
}
/**
 * View-taking signature for a layout click handler; reloads the current feed.
 */
public void ref(View v)
{
  refresh();  
}

	@Override
	public void onResume() {
	    super.onResume();
	    
	  }
	@Override
	  public void onPause() {
	    super.onPause();
	  }

	  /**
	   * Builds a request that marks one device as a test device and loads the interstitial; the
	   * outcome arrives through the listener set in onCreate.
	   */
	  private void requestNewInterstitial() {
		    AdRequest adRequest = new AdRequest.Builder()
		        
		            .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
		            .build();
		 
		    mInterstitialAd.loadAd(adRequest);
		}

	@Override
	public void onAnimationEnd(Animation arg0) {
		
	}

	@Override
	public void onAnimationRepeat(Animation arg0) {
		
	}

	@Override
	public void onAnimationStart(Animation arg0) {
		
	}
	
	
	public void showToast(String message){
		    }	

	/**
	 * Goes straight to the superclass back handling, so this path skips the notification cancel in
	 * onBackPressed.
	 */
	public void backto(View v){
    	super.onBackPressed();
    }


	}
