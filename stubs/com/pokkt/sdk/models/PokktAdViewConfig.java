package com.pokkt.sdk.models;

/**
 * Stand-in for the ad network SDK's player settings.
 */
public class PokktAdViewConfig {

    private int defaultSkipTime;

    public void setDefaultSkipTime(int seconds) {
        defaultSkipTime = seconds;
    }

    public int getDefaultSkipTime() {
        return defaultSkipTime;
    }
}
