package com.applovin.sdk;

import android.content.Context;

/**
 * Stand-in for AppLovin's SDK (mediation network for the ads): initialising it does nothing here.
 */
public class AppLovinSdk {

    private static final AppLovinSdk INSTANCE = new AppLovinSdk();

    public static AppLovinSdk getInstance(String sdkKey, AppLovinSdkSettings settings, Context context) {
        return INSTANCE;
    }

    /**
     * Empty here, while AppLovin's SDK begins its initialisation in this call.
     */
    public void initializeSdk() {
    }
}
