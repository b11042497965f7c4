/*
 * Stand-in for the Google Mobile Ads SDK (an ad service is not rebuilt): the listener the app
 * overrides.
 */
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdClosed() {
    }

    public void onAdFailedToLoad(LoadAdError error) {
    }
}
