package com.google.android.gms.ads;

/**
 * Stand-in for the Google Mobile Ads ad listener.
 */
public abstract class AdListener {

    public void onAdClosed() {
    }

    public void onAdFailedToLoad(LoadAdError adError) {
    }

    public void onAdLoaded() {
    }

    public void onAdOpened() {
    }
}
