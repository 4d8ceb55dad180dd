/*
 * Loads a list of entries from the feed address passed as the "textid" extra and shows them in a
 * grid, with a banner ad and an interstitial ad on the same screen. onCreate reads the address
 * and, when Utils reports a network, starts MyTask. MyTask animates the logo, fetches items on a
 * background thread through the parser, then on the main thread stores them in arrayOfList and
 * binds a new NewsRowAdapter3. A tap writes the item's id into txts and compares that text with
 * fixed labels to choose which screen to start, passing the item's fields as extras. Without a
 * network, offline shows a dialog and nothing is fetched.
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

/**
 * The annotation only tells lint that calls needing Jelly Bean are intended here; it adds no
 * runtime check on older devices.
 */
@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
public class Class_2campukhmeraboxsong extends Activity implements AdapterView.OnItemClickListener,
        Animation.AnimationListener {
    Dialog dialog;
    private static final int NOTIFY_ME_ID = 0;
    private static final PendingIntent pendingIntent = null;
    /**
     * Feed address from the launching intent; refresh reuses it, so every reload fetches the same
     * source.
     */
    String rssFeed;
    /**
     * Null until the first MyTask finishes, then replaced as a whole by each finished task; the
     * grid has no adapter, and so no cells to tap, before that.
     */
    List<Item> arrayOfList;
    ImageView imgLogo, about;
    GridView listView;
    Animation animTogether;
    /**
     * txts is both the scrolling label and the routing key: onItemClick writes the tapped item's
     * id into it and matches on its text.
     */
    TextView txtload, txts, txtnb, tvtitle;
    InterstitialAd mInterstitialAd;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main2song);
        final AdView mAdView = (AdView) findViewById(R.id.adView);
        final AdRequest adRequest = new AdRequest.Builder()
                .build();
        // The banner request is built without extra options and loads independently of the
        // interstitial.
        mAdView.loadAd(adRequest);
        mInterstitialAd = new InterstitialAd(this);

        // set the ad unit ID
        mInterstitialAd.setAdUnitId(getString(R.string.Interstitial_id));

        // Loading starts before the listener is attached; both calls run on the main thread during
        // onCreate.
        requestNewInterstitial();
        // Every callback except onAdOpened calls show, so the interstitial appears once loaded,
        // and show is also called after a failed load, a click, leaving the app and closing.
        mInterstitialAd.setAdListener(new AdListener() {

            public void onAdLoaded() {

                mInterstitialAd.show();

            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                mInterstitialAd.show();

            }

            @Override
            public void onAdClicked() {
                mInterstitialAd.show();

            }

            @Override
            public void onAdLeftApplication() {
                mInterstitialAd.show();

            }

            @Override
            public void onAdClosed() {
                mInterstitialAd.show();

            }

            @Override
            public void onAdOpened() {

            }
        });

        // getExtras returns null for an intent without extras, so this screen must be started with
        // a "textid" string extra holding the feed address.
        Bundle b = getIntent().getExtras();
        rssFeed = b.getString("textid");

        imgLogo = (ImageView) findViewById(R.id.imgLogo1);

        // The animation runs on the logo only while a fetch is in flight; onPostExecute clears it
        // and hides the logo.
        animTogether = AnimationUtils.loadAnimation(getApplicationContext(),
                R.anim.ltogether);
        animTogether.setAnimationListener(this);
        txts = (TextView) findViewById(R.id.txts111);
        txtload = (TextView) findViewById(R.id.txtload);
        // createFromAsset throws if fonts/vv.ttf is absent from the assets, so the font file must
        // ship with the app.
        Typeface face = Typeface.createFromAsset(
                getApplicationContext().getAssets(), "fonts/vv.ttf");
        txts.setTypeface(face);

        // Scroll text
        txts.setSelected(true);

        listView = (GridView) findViewById(R.id.listview);
        listView.setOnItemClickListener(this);
        // Exactly one branch runs: a fetch starts, or offline may show its dialog and the grid
        // stays empty until refresh succeeds.
        if (Utils.isNetworkAvailable(Class_2campukhmeraboxsong.this)) {

            new MyTask().execute(rssFeed);
        } else {
            offline();

        }

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // position indexes arrayOfList directly, which matches the grid because the adapter is
        // built from that same list.
        Item item = arrayOfList.get(position);

        // The item's id selects which screen to open
        txts.setText(item.getId());
        // The result is discarded; an empty id makes this throw before any label is compared.
        txts.getText().charAt(0);
        // The label checks are separate ifs, but each compares against a different literal, so at
        // most one matches; an id matching none starts nothing and only marks the cell checked.
        // Example: id "Mp3" starts Songlayoutcampukhmeraboxsong with url, title, desc and textid.
        if (txts.getText().toString().equals("Khmer TV")) {
            Intent ii = new Intent(Class_2campukhmeraboxsong.this,
                    cViewTVcampukhmeraboxsong.class);
            // The item's pubdate travels as the next screen's "textid", the same key this screen
            // reads its feed address from, so screens of this kind can chain.
            ii.putExtra("textid", item.getPubdate());
            startActivity(ii);
        }
        // "Video" opens the same screen as "Khmer TV" with the same single extra.
        if (txts.getText().toString().equals("Video")) {
            Intent ii = new Intent(Class_2campukhmeraboxsong.this,
                    cViewTVcampukhmeraboxsong.class);
            ii.putExtra("textid", item.getPubdate());
            startActivity(ii);
        }
        if (txts.getText().toString().equals("Mp3")) {
            Intent ii = new Intent(Class_2campukhmeraboxsong.this,
                    Songlayoutcampukhmeraboxsong.class);
            ii.putExtra("url", item.getLink());
            ii.putExtra("title", item.getTitle());
            ii.putExtra("desc", item.getDesc());
            ii.putExtra("textid", item.getPubdate());
            startActivity(ii);
        }
        // The label is matched as plain text, like the word labels.
        if (txts.getText().toString().equals("5")) {
            Intent ii = new Intent(Class_2campukhmeraboxsong.this,
                    Songlayoutcampukhmeraboxsong.class);
            ii.putExtra("url", item.getLink());
            ii.putExtra("title", item.getTitle());
            ii.putExtra("desc", item.getDesc());
            ii.putExtra("textid", item.getPubdate());
            startActivity(ii);

        }

        if (txts.getText().toString().equals("Khmer Radio")) {
            Intent ii = new Intent(Class_2campukhmeraboxsong.this,
                    Songlayoutcampukhmeraboxsong.class);
            ii.putExtra("url", item.getLink());
            ii.putExtra("title", item.getTitle());
            ii.putExtra("desc", item.getDesc());
            ii.putExtra("textid", item.getPubdate());
            startActivity(ii);
        }
        if (txts.getText().toString().equals("Khmer Song")) {
            Intent ii = new Intent(Class_2campukhmeraboxsong.this,
                    Songlayoutcampukhmeraboxsong.class);
            ii.putExtra("url", item.getLink());
            ii.putExtra("title", item.getTitle());
            ii.putExtra("desc", item.getDesc());
            ii.putExtra("textid", item.getPubdate());
            startActivity(ii);
        }
        // Only this label opens Movieromdulpcampukhmeraboxsong.
        if (txts.getText().toString().equals("74")) {
            Intent ii = new Intent(Class_2campukhmeraboxsong.this,
                    Movieromdulpcampukhmeraboxsong.class);
            ii.putExtra("url", item.getLink());
            ii.putExtra("title", item.getTitle());
            ii.putExtra("desc", item.getDesc());
            ii.putExtra("textid", item.getPubdate());
            startActivity(ii);
        }
        if (txts.getText().toString().equals("Class")) {
            Intent ii = new Intent(Class_2campukhmeraboxsong.this,
                    Next_Classromdulcampukhmeraboxsong.class);
            ii.putExtra("url", item.getLink());
            ii.putExtra("title", item.getTitle());
            ii.putExtra("desc", item.getDesc());
            ii.putExtra("textid", item.getPubdate());
            startActivity(ii);

        }
        // Like the TV labels, this route passes only the pubdate, not url, title or desc.
        if (txts.getText().toString().equals("Ut play")) {
            Intent ii = new Intent(Class_2campukhmeraboxsong.this,
                    yt_class.class);
            ii.putExtra("textid", item.getPubdate());
            startActivity(ii);

        }
        ((GridView) parent).setItemChecked(position, true);

    }

    /**
     * A fresh adapter is created from the current arrayOfList on every call, so each completed
     * fetch replaces what the grid shows.
     */
    public void setAdapterToListview() {
        NewsRowAdapter3 adapter = new NewsRowAdapter3(this, R.layout.vol2row,
                arrayOfList);
        listView.setAdapter(adapter);
    }

    /**
     * isOnline is checked again here, so the dialog shows only when ConnectivityManager also
     * reports no active network, not merely when Utils did.
     */
    public void offline() {
        if (!isOnline()) {

            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            // setCancelable(false) stops back or outside taps from closing the dialog; only the OK
            // button does.
            builder.setMessage("You have not Internet Connection !")
                    .setCancelable(false)
                    .setNegativeButton("OK",
                            new DialogInterface.OnClickListener() {

                                // The handler is empty; pressing the button still dismisses the
                                // dialog.
                                @Override
                                public void onClick(DialogInterface dialog,
                                                    int which) {

                                }
                            });
            AlertDialog alert = builder.create();
            // show an alertdialog when there is no network connection
            alert.show();

        }
    }

    public boolean isOnline() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(
                Context.CONNECTIVITY_SERVICE);

        // The active network may be null when none exists, which the check below treats as
        // offline.
        NetworkInfo networkInfo = cm.getActiveNetworkInfo();

        // A network that is still connecting counts as online.
        if (networkInfo != null && networkInfo.isConnectedOrConnecting())
            return true;
        return false;
    }

    /**
     * Each call starts a new MyTask; if several overlap, whichever finishes last sets the list the
     * grid shows.
     */
    public void refresh() {
        if (Utils.isNetworkAvailable(Class_2campukhmeraboxsong.this)) {

            new MyTask().execute(rssFeed);
        } else {
            offline();

        }
    }

    @Override
    public void onBackPressed() {
        // The activity is finished first, then notification id 0 is cancelled.
        super.onBackPressed();
        final NotificationManager mNotificationManager = (NotificationManager) getSystemService(
                Context.NOTIFICATION_SERVICE);
        mNotificationManager.cancel(NOTIFY_ME_ID);
    }

    /**
     * Takes a View so it can serve as a click handler from a layout.
     */
    public void ref(View v) {
        refresh();
    }

    public void showToast(String message) {
    }

    class MyTask extends AsyncTask<String, Void, Void> {

        ProgressDialog pDialog;
        List<Item> loaded;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            imgLogo.startAnimation(animTogether);

        }

        /*
         * In this function we parse the feed at the given link and store
         * the items in a list.
         */
        @Override
        protected Void doInBackground(String... stringLink) {

            // Only the first argument is read; execute is always given rssFeed in this class.
            String link = stringLink[0];
            NamesParser3campukhmeraboxsong pn = new NamesParser3campukhmeraboxsong();
            // Kept in the task; arrayOfList takes it on the main thread in onPostExecute, with the
            // adapter built from it.
            loaded = pn.getData(link);
            return null;
        }

        /*
         * Here we hide the loading views and set an adapter so that
         * the items can be shown to the user.
         */
        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            // Clearing the animation before hiding the logo stops it from continuing on an
            // invisible view.
            imgLogo.clearAnimation();
            imgLogo.setVisibility(View.INVISIBLE);
            txtload.setVisibility(View.INVISIBLE);
            arrayOfList = loaded;
            setAdapterToListview();

        }

    }

    @Override
    public void onAnimationEnd(Animation animation) {

    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onStart() {
        super.onStart();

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
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    /**
     * Calls the base back behaviour directly, skipping this class's onBackPressed, so notification
     * id 0 is not cancelled on this path.
     */
    public void backto(View v) {
        super.onBackPressed();
    }

    /**
     * Builds a request with a device registered for test ads and loads it into the interstitial;
     * the listener set in onCreate handles the result.
     */
    private void requestNewInterstitial() {
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                .build();

        mInterstitialAd.loadAd(adRequest);
    }
}
