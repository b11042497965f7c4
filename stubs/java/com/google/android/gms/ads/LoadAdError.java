/*
 * Stand-in for the Google Mobile Ads SDK (an ad service is not rebuilt): the error a failed load
 * reports.
 */
package com.google.android.gms.ads;

public final class LoadAdError {
    /**
     * Public fields here. The SDK exposes getCode() and getMessage().
     */
    public final int code;
    public final String message;

    public LoadAdError(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
