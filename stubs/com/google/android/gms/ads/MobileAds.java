package com.google.android.gms.ads;

import android.content.Context;

/**
 * Stand-in for the Google Mobile Ads SDK entry point: there is no ad server here, so every load
 * answers "no fill".
 */
public final class MobileAds {

    public static void initialize(Context context) {
    }
}
