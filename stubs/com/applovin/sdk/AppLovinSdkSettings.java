package com.applovin.sdk;

import android.content.Context;

/**
 * Stand-in for AppLovin's SDK settings (mediation network for the ads; not reachable here).
 */
public class AppLovinSdkSettings {

    public AppLovinSdkSettings(Context context) {
    }
}
