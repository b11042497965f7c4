/*
 * Stand-in for the Google Mobile Ads SDK (an ad service is not rebuilt): a banner that stays empty,
 * since no ad can be had here.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

public final class AdView extends FrameLayout {
    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdSize(AdSize adSize) {
    }

    /**
     * Loads nothing. The SDK fetches an ad here.
     */
    public void loadAd(AdRequest request) {
    }
}
