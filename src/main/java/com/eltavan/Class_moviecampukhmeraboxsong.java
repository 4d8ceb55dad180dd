/*
 * Reads a feed address from the launching intent, parses that XML off the main thread, and shows
 * the resulting items in a grid. MyTask animates the logo while the parser runs, then stores the
 * list in arrayOfList and binds a fresh adapter. onItemClick later reads the same list by position
 * and picks the next screen from the tapped item's id. With no network the load is skipped, and
 * refresh and ref repeat the same check.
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

import com.google.android.gms.ads.InterstitialAd;

import java.util.List;

@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
public class Class_moviecampukhmeraboxsong extends Activity implements AdapterView.OnItemClickListener,Animation.AnimationListener {
	
	ImageView imgLogo;
	Animation animTogether;
	/**
	 * Null until the first MyTask finishes; each later load replaces it wholesale, and onItemClick
	 * reads it by position.
	 */
	List<Item> arrayOfList;
	GridView listView;
	/**
	 * Feed address from the "textid" extra, kept so refresh can reload the same feed.
	 */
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
				
	    Bundle extras = getIntent().getExtras();          
	    // Requires extras on the starting intent; the "textid" string is handed unchanged to the
	    // parser as a URL.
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
		
		// Two different checks gate loading: Utils decides whether to load, and offline() asks
		// isOnline again before its dialog, so if they disagree neither happens.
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
		      // The id is routed through the text view: it becomes the visible label and also the
		      // string compared below, so txts always shows the last tapped id.
		      txts.setText(objItem.getId());

		      txts.getText().charAt(0);
				
				// The ifs are independent, but one string equals at most one label, so at most one
				// screen starts; an id such as News matches none and only the checked state
				// changes.
				if (txts.getText().toString().equals("Khmer TV")) {
				     Intent intent = new Intent(Class_moviecampukhmeraboxsong.this, cViewTVcampukhmeraboxsong.class);
				     // For the TV and Video entries the item's pubDate element, not its link, is
				     // what the next screen receives as "textid".
				     intent.putExtra("textid", objItem.getPubdate());
				  	 startActivity(intent); 
				}
				
				if (txts.getText().toString().equals("Video")) {
				     Intent intent = new Intent(Class_moviecampukhmeraboxsong.this, cViewTVcampukhmeraboxsong.class);
				     intent.putExtra("textid", objItem.getPubdate());
				  	 startActivity(intent); 
				}
				
				
				
				// Mp3, 5, Khmer Radio and Khmer Song all open the same screen with the same four
				// extras: link as url, title, desc, and pubDate as textid.
				if (txts.getText().toString().equals("Mp3")) {
				     Intent intent = new Intent(Class_moviecampukhmeraboxsong.this, Songlayoutcampukhmeraboxsong.class);
				  	 intent.putExtra("url", objItem.getLink());
					 intent.putExtra("title", objItem.getTitle());
					 intent.putExtra("desc", objItem.getDesc());
				     intent.putExtra("textid", objItem.getPubdate());
				 	 startActivity(intent); 
				}
				
				if (txts.getText().toString().equals("5")) {
				     Intent intent = new Intent(Class_moviecampukhmeraboxsong.this, Songlayoutcampukhmeraboxsong.class);
			    	 intent.putExtra("url", objItem.getLink());
		 			 intent.putExtra("title", objItem.getTitle());
			   		 intent.putExtra("desc", objItem.getDesc());
		    	     intent.putExtra("textid", objItem.getPubdate());
		    	     startActivity(intent); 
				}
				
				if (txts.getText().toString().equals("Khmer Radio")) {
				     Intent intent = new Intent(Class_moviecampukhmeraboxsong.this, Songlayoutcampukhmeraboxsong.class);
				    	 intent.putExtra("url", objItem.getLink());
			 			 intent.putExtra("title", objItem.getTitle());
				   		 intent.putExtra("desc", objItem.getDesc());
			    	     intent.putExtra("textid", objItem.getPubdate());
				     	 startActivity(intent); 
				}
				
				if (txts.getText().toString().equals("Khmer Song")) {
				     Intent intent = new Intent(Class_moviecampukhmeraboxsong.this, Songlayoutcampukhmeraboxsong.class);
				    	 intent.putExtra("url", objItem.getLink());
			 			 intent.putExtra("title", objItem.getTitle());
				   		 intent.putExtra("desc", objItem.getDesc());
			    	     intent.putExtra("textid", objItem.getPubdate());
				     	 startActivity(intent); 
				}
				
				if (txts.getText().toString().equals("74")) {
				     // That screen shows the image at "url", prefixes the title, and opens
				     // "textid" in an external viewer from its visit button.
				     Intent intent = new Intent(Class_moviecampukhmeraboxsong.this, Movieromdulpcampukhmeraboxsong.class);
			  		 	 intent.putExtra("url", objItem.getLink());
						 intent.putExtra("title", objItem.getTitle());
						 intent.putExtra("desc", objItem.getDesc());
				     	 intent.putExtra("textid", objItem.getPubdate());
				     	 startActivity(intent); 
				}
				
				if (txts.getText().toString().equals("Class")) {
				     // That screen loads "textid" as its own feed, so for a Class entry the
				     // pubDate element must hold a feed URL.
				     Intent intent = new Intent(Class_moviecampukhmeraboxsong.this, Next_Classromdulcampukhmeraboxsong.class);
				      	 intent.putExtra("url", objItem.getLink());
						 intent.putExtra("title", objItem.getTitle());
						 intent.putExtra("desc", objItem.getDesc());
				     	 intent.putExtra("textid", objItem.getPubdate());
				     	 startActivity(intent); 
				}
				
				if (txts.getText().toString().equals("Ut play")) {
				     Intent intent = new Intent(Class_moviecampukhmeraboxsong.this, yt_class.class);
				    
				    	 // Ut play passes the item's desc as "textid", unlike the branches above,
				    	 // which use pubDate.
				    	 intent.putExtra("textid", objItem.getDesc());
				     	 startActivity(intent); 
				}
				
				
				
				 
				
				((GridView)parent).setItemChecked(position, true);
	  }
	  
	  /**
	   * Builds a new adapter over the current arrayOfList, so a finished refresh replaces the grid
	   * contents rather than appending.
	   */
	  public void setAdapterToListview() {
			NewsRowAdapter3 objAdapter = new NewsRowAdapter3(Class_moviecampukhmeraboxsong.this, R.layout.vol2row_movie, arrayOfList);
			listView.setAdapter(objAdapter);
	  }
	  public void offline(){
		  // The dialog is not cancelable, so only its OK button closes it, and that button does
		  // nothing beyond the default dismissal.
		  if(!isOnline()) {
			
			  AlertDialog.Builder dialog = new AlertDialog.Builder(Class_moviecampukhmeraboxsong.this);
			   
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
 * Inner, non-static task so it can reach the activity's views: the pre and post steps run on the
 * UI thread, and doInBackground runs on a worker thread.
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
	            
	            // The parser catches its own exceptions and returns the items read before any
	            // failure, so this is an empty or partial list rather than an exception.
	            loaded = new NamesParser3campukhmeraboxsong().getData(params[0]);
	            
	            return null;
	      }
	      
	      @Override
	      protected void onPostExecute(Void result) {
	            
	    	  
	    	  super.onPostExecute(result);
	    	 
	    	  imgLogo.clearAnimation();
	          // Nothing in this class makes the logo or loading text visible again, so a later
	          // refresh runs with both still hidden.
	          imgLogo.setVisibility(View.INVISIBLE);
	          txtload.setVisibility(View.INVISIBLE);
	            
	            arrayOfList = loaded;
	            setAdapterToListview();
	      }
	}
/**
 * Same gate as onCreate; each call starts a new MyTask, and whichever finishes last sets the grid.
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
 * Lets the superclass finish the screen, then cancels notification id 0.
 */
@Override
public void onBackPressed()
{
    super.onBackPressed();
    ((NotificationManager)this.getSystemService(Context.NOTIFICATION_SERVICE)).cancel( NOTIFY_ME_ID );
}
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
	 * Calls the superclass back handling directly and bypasses this class's override, so
	 * notification id 0 is not cancelled on this path.
	 */
	public void backto(View v){
    	super.onBackPressed();
    }

	}
