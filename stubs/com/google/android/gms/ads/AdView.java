/*
 * Stand-in for Google Mobile Ads' AdView: the ad service can't be had here and is not rebuilt.
 * A plain view that accepts an ad request, shows no ad and, like a banner with none, takes no room.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVisibility(GONE);
    }

    /**
     * Requests nothing, unlike the real loadAd, which fetches an ad.
     */
    public void loadAd(AdRequest adRequest) {
    }
}
