package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.reward.RewardedVideoAd;

/**
 * Stand-in for the Google Mobile Ads SDK entry point: there is no ad server here, so every load
 * answers "no fill". Only a test may call setTestFill(true), after which banner, old-API interstitial
 * and rewarded video loads succeed and a show reports its events at once, displaying nothing.
 */
public final class MobileAds {

    private static boolean testFill;

    /**
     * Empty here, while the SDK starts its initialisation in this call.
     */
    public static void initialize(Context context) {
    }

    public static void setTestFill(boolean fill) {
        testFill = fill;
    }

    public static RewardedVideoAd getRewardedVideoAdInstance(Context context) {
        return new RewardedVideoAd();
    }

    /** Whether loads fill (tests only); read by the stand-in ad classes. */
    public static boolean fills() {
        return testFill;
    }
}
