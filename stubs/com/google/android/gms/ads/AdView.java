// Stand-in for the ad service's banner view: the ad service is not rebuilt here (see README).
// It shows no ad.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Like an ad server with no ad to give: the banner stays empty. */
    public void loadAd(AdRequest request) {
    }
}
