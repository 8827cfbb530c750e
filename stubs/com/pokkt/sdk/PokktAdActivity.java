package com.pokkt.sdk;

import android.app.Activity;
import android.os.Bundle;

import analytics.Analytics;

/**
 * Stand-in for the ad network SDK's full-screen ad activity, the host of the interstitial and
 * video presenters.
 */
public class PokktAdActivity extends Activity {

    public boolean isFrozen;
    public boolean showOsPlay;
    public boolean videoDone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Analytics.getActivityManager().setCurrentActivity(this);
    }
}
