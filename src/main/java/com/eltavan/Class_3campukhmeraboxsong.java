/*
 * Shows a grid of entries fetched from the feed address in the launching intent's "textid" extra,
 * alongside a banner and an interstitial ad. onCreate wires the views and, if Utils reports a
 * network, runs MyTask; the task fetches on a background thread through
 * NamesParser3campukhmeraboxsong and, back on the main thread, sets arrayOfList and binds a new
 * NewsRowAdapter3. Tapping a cell puts the item's id into txts, and the text is matched against
 * fixed labels to start another screen with the item's link, title, description or pubdate. With
 * no network, offline may show a dialog instead of fetching.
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
 * The annotation only silences lint for Jelly Bean calls; it does not stop the class from running
 * on older releases.
 */
@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
public class Class_3campukhmeraboxsong extends Activity implements AdapterView.OnItemClickListener,
        Animation.AnimationListener {
    Dialog dialog;
    private static final int NOTIFY_ME_ID = 0;
    private static final PendingIntent pendingIntent = null;
    /**
     * Kept from onCreate so that refresh fetches from the same address every time.
     */
    String rssFeed;
    /**
     * Stays null until a MyTask completes; each completed task swaps in its whole list.
     */
    List<Item> arrayOfList;
    ImageView imgLogo, about;
    GridView listView;
    Animation animTogether;
    /**
     * txts is reused as a routing key: its text is replaced with the tapped item's id before the
     * label checks.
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
        // The banner loads on its own request, unrelated to the interstitial's.
        mAdView.loadAd(adRequest);
        mInterstitialAd = new InterstitialAd(this);

        // set the ad unit ID
        mInterstitialAd.setAdUnitId(getString(R.string.Interstitial_id));

        // The interstitial request is issued before its listener is set; both happen on the main
        // thread within onCreate.
        requestNewInterstitial();
        // All callbacks but onAdOpened call show, so the ad is shown as soon as it loads and show
        // is called again on failure, click, leaving the app and close.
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

        // getExtras gives null when no extras were put on the intent, so a launcher of this screen
        // must supply the "textid" string.
        Bundle b = getIntent().getExtras();
        rssFeed = b.getString("textid");

        imgLogo = (ImageView) findViewById(R.id.imgLogo1);

        // The logo animation marks a running fetch; onPostExecute clears it and hides the logo and
        // loading text.
        animTogether = AnimationUtils.loadAnimation(getApplicationContext(),
                R.anim.ltogether);
        animTogether.setAnimationListener(this);
        txts = (TextView) findViewById(R.id.txts111);
        txtload = (TextView) findViewById(R.id.txtload);
        // Loading the font throws when fonts/vv.ttf is not in the assets.
        Typeface face = Typeface.createFromAsset(
                getApplicationContext().getAssets(), "fonts/vv.ttf");
        txts.setTypeface(face);

        // Scroll text
        txts.setSelected(true);

        listView = (GridView) findViewById(R.id.listview);
        listView.setOnItemClickListener(this);
        // Either a fetch starts or offline runs; in the second case the grid stays empty until a
        // later refresh finds a network.
        if (Utils.isNetworkAvailable(Class_3campukhmeraboxsong.this)) {

            new MyTask().execute(rssFeed);
        } else {
            offline();

        }

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // The index is valid against the list the adapter was built from; a refresh replaces both
        // together.
        Item item = arrayOfList.get(position);

        // The item's id selects which screen to open
        txts.setText(item.getId());
        // The returned char is unused; an empty id makes this call throw, so no route is tried.
        txts.getText().charAt(0);
        // Each if compares with a distinct literal, so at most one route fires; an unmatched id
        // opens nothing and the cell is only marked checked. Example: id "Web" starts
        // Songlayoutcampukhmeraboxsong with url, title, desc and textid.
        if (txts.getText().toString().equals("Khmer TV")) {
            Intent ii = new Intent(Class_3campukhmeraboxsong.this,
                    cViewTVcampukhmeraboxsong.class);
            // pubdate is passed on as "textid", the key this screen itself reads its feed address
            // from.
            ii.putExtra("textid", item.getPubdate());
            startActivity(ii);
        }
        // "Video" and "Khmer TV" lead to the same screen with the same extra.
        if (txts.getText().toString().equals("Video")) {
            Intent ii = new Intent(Class_3campukhmeraboxsong.this,
                    cViewTVcampukhmeraboxsong.class);
            ii.putExtra("textid", item.getPubdate());
            startActivity(ii);
        }
        if (txts.getText().toString().equals("Mp3")) {
            Intent ii = new Intent(Class_3campukhmeraboxsong.this,
                    Songlayoutcampukhmeraboxsong.class);
            ii.putExtra("url", item.getLink());
            ii.putExtra("title", item.getTitle());
            ii.putExtra("desc", item.getDesc());
            ii.putExtra("textid", item.getPubdate());
            startActivity(ii);
        }
        // This label is compared as text in the same way as the word labels.
        if (txts.getText().toString().equals("5")) {
            Intent ii = new Intent(Class_3campukhmeraboxsong.this,
                    Songlayoutcampukhmeraboxsong.class);
            ii.putExtra("url", item.getLink());
            ii.putExtra("title", item.getTitle());
            ii.putExtra("desc", item.getDesc());
            ii.putExtra("textid", item.getPubdate());
            startActivity(ii);

        }

        if (txts.getText().toString().equals("Khmer Radio")) {
            Intent ii = new Intent(Class_3campukhmeraboxsong.this,
                    Songlayoutcampukhmeraboxsong.class);
            ii.putExtra("url", item.getLink());
            ii.putExtra("title", item.getTitle());
            ii.putExtra("desc", item.getDesc());
            ii.putExtra("textid", item.getPubdate());
            startActivity(ii);
        }
        if (txts.getText().toString().equals("Khmer Song")) {
            Intent ii = new Intent(Class_3campukhmeraboxsong.this,
                    Songlayoutcampukhmeraboxsong.class);
            ii.putExtra("url", item.getLink());
            ii.putExtra("title", item.getTitle());
            ii.putExtra("desc", item.getDesc());
            ii.putExtra("textid", item.getPubdate());
            startActivity(ii);
        }
        // "Web" is handled exactly like the song and radio labels.
        if (txts.getText().toString().equals("Web")) {
            Intent ii = new Intent(Class_3campukhmeraboxsong.this,
                    Songlayoutcampukhmeraboxsong.class);
            ii.putExtra("url", item.getLink());
            ii.putExtra("title", item.getTitle());
            ii.putExtra("desc", item.getDesc());
            ii.putExtra("textid", item.getPubdate());
            startActivity(ii);
        }
        // Only "Class" opens Next_Classromdulcampukhmeraboxsong.
        if (txts.getText().toString().equals("Class")) {
            Intent ii = new Intent(Class_3campukhmeraboxsong.this,
                    Next_Classromdulcampukhmeraboxsong.class);
            ii.putExtra("url", item.getLink());
            ii.putExtra("title", item.getTitle());
            ii.putExtra("desc", item.getDesc());
            ii.putExtra("textid", item.getPubdate());
            startActivity(ii);

        }
        // This route carries only the pubdate.
        if (txts.getText().toString().equals("Ut play")) {
            Intent ii = new Intent(Class_3campukhmeraboxsong.this,
                    yt_class.class);
            ii.putExtra("textid", item.getPubdate());
            startActivity(ii);

        }

        ((GridView) parent).setItemChecked(position, true);

    }

    /**
     * Each call wraps the current arrayOfList in a new adapter, so the grid always reflects the
     * last completed fetch.
     */
    public void setAdapterToListview() {
        NewsRowAdapter3 adapter = new NewsRowAdapter3(this, R.layout.vol2row,
                arrayOfList);
        listView.setAdapter(adapter);
    }

    public void offline() {
        // The second check through ConnectivityManager means the dialog appears only when that
        // also finds no active network.
        if (!isOnline()) {

            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            // The dialog cannot be dismissed by back or an outside tap; the OK button is the way
            // out.
            builder.setMessage("You have not Internet Connection !")
                    .setCancelable(false)
                    .setNegativeButton("OK",
                            new DialogInterface.OnClickListener() {

                                // Nothing runs on OK beyond the dialog's own dismissal.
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

        // A null active network is treated as offline by the check below.
        NetworkInfo networkInfo = cm.getActiveNetworkInfo();

        // Connecting networks are counted as online.
        if (networkInfo != null && networkInfo.isConnectedOrConnecting())
            return true;
        return false;
    }

    /**
     * Every call launches another MyTask; overlapping tasks each replace the list, the last to
     * finish winning.
     */
    public void refresh() {
        if (Utils.isNetworkAvailable(Class_3campukhmeraboxsong.this)) {

            new MyTask().execute(rssFeed);
        } else {
            offline();

        }
    }

    @Override
    public void onBackPressed() {
        // Base back handling finishes the activity, then notification id 0 is cancelled.
        super.onBackPressed();
        final NotificationManager mNotificationManager = (NotificationManager) getSystemService(
                Context.NOTIFICATION_SERVICE);
        mNotificationManager.cancel(NOTIFY_ME_ID);
    }

    /**
     * The View parameter lets a layout name this method as a click handler.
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

            // Only the first argument is used; both call sites pass rssFeed.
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
            // The animation is cleared before the logo is hidden so it does not keep running on an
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
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Goes straight to the base back handling, bypassing the override above, so notification id 0
     * stays on this path.
     */
    public void backto(View v) {
        super.onBackPressed();
    }

    /**
     * Loads a fresh interstitial request that registers a device for test ads; results arrive at
     * the listener set in onCreate.
     */
    private void requestNewInterstitial() {
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                .build();

        mInterstitialAd.loadAd(adRequest);
    }
}
