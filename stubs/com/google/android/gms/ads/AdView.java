// Stand-in for the ad service's banner view: no ads are fetched or shown; it only lets the menu's
// layout hold the view and its code call loadAd.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The real AdView requires its ad size and ad unit id to be set before loadAd and throws
     * otherwise; this stub checks neither.
     */
    public void loadAd(AdRequest request) {
    }
}
