/*
 * Shows a YouTube video in landscape full screen by loading an iframe embed page into a WebView.
 * onCreate reads the video id from the intent, applies the window flags and orientation, then
 * calls loadEmbedPlayer, which configures the WebView and builds the HTML around the id.
 * loadFixedVideo is a second way to fill the same WebView: it loads one fixed address through the
 * Callback client.
 */
package com.eltavan;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.google.android.gms.ads.InterstitialAd;

public class yt_class extends Activity {
 
WebView webview;
	private String url,textid;
	InterstitialAd mInterstitialAd;
        
    protected void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
        setContentView(R.layout.uactivity_main);
        
        
        Intent intent = getIntent();
        // Here "textid" is a YouTube video id, not a URL; loadEmbedPlayer inserts it into the embed
        // link.
        textid = intent.getExtras().getString("textid");
       	 	 
 
        // Together with the landscape lock the player fills the screen.
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        
        loadEmbedPlayer();

    }
 

    public void loadFixedVideo()
    {
    	webview =(WebView) findViewById(R.id.webView1);
    	webview.getSettings().setJavaScriptEnabled(true);
    	webview.getSettings().setJavaScriptEnabled(true);
		webview.getSettings().setAppCacheEnabled(true);
		 webview.getSettings().setBuiltInZoomControls(true);
		    webview.getSettings().setSaveFormData(true);
	        webview.setWebChromeClient(new WebChromeClient());
	        webview.setWebViewClient(new Callback());
	        webview.loadUrl("http://203.0.113.25/downloads/Up.2009.007.BR.M0viesC0unter.mp4?start1=START_TOKEN&e=1463486605");
    }
    
    public void loadEmbedPlayer() {
    	   webview=(WebView) findViewById(R.id.webView1);
    	   WebSettings settings = webview.getSettings();
    	   // Script and automatic window opening are switched on because the embedded YouTube
    	   // iframe player depends on JavaScript.
    	   settings.setJavaScriptCanOpenWindowsAutomatically(true);
    	   webview.setWebChromeClient(new WebChromeClient());
    	   settings.setJavaScriptEnabled(true);
    	   settings.setPluginState(WebSettings.PluginState.ON);
    	   // This client replaces any earlier one on the view; its only job is to clear the
    	   // window's indeterminate progress indicator when the page finishes loading.
    	   webview.setWebViewClient(new WebViewClient() {
    		@Override
    		public void onPageFinished(WebView view, String url) {
    		  setProgressBarIndeterminateVisibility(false);
    		  super.onPageFinished(view, url);
    		}
    	      });
    	   // Uri.encode percent-escapes the id so it cannot break out of the src attribute; for
    	   // example, a space becomes %20 and a double quote becomes %22. The CSS positions the
    	   // iframe absolutely at 100% width and height, overriding its 400 by 225 attributes.
    	   String pageContent = "<html> <head> <style>iframe {position: absolute;z-index: 1;top: 0;left: 0;width: 100%;height: 100%;}</style></head><body><iframe id=\"player\" src=\"https://www.youtube.com/embed/" + Uri.encode(textid) + "?api=1&player_id=vimeoplayer\" width=\"400\" height=\"225\" frameborder=\"0\" webkitAllowFullScreen mozallowfullscreen allowFullScreen></iframe></body></html>";
    	   // The HTML string is handed over directly, and the asset base URL only sets the origin
    	   // the page is treated as coming from.
    	   webview.loadDataWithBaseURL("file:///android_asset/page.html", pageContent, "text/html", "UTF-8", null);
    	   webview.setVisibility(View.VISIBLE);    
    	   }
    
    // Keeps navigation inside the WebView
    private class Callback extends WebViewClient{

    	public boolean shouldOverrideUrlLoading(WebView view, String url) {
    	view.loadUrl(url);
    	// The URL has already been loaded into this view, and returning false also lets the
    	// WebView carry on with the same navigation itself.
    	return false;
    	}
    }

 
}
