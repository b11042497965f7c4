/*
 * Stand-in for the Google Mobile Ads SDK (an ad service is not rebuilt): only the members the app
 * calls. No ad can be had here, so every load is reported as failed.
 */
package com.google.android.gms.ads;

public final class AdRequest {
    private AdRequest() {
    }

    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
