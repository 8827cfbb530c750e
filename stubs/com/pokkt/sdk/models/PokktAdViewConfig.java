package com.pokkt.sdk.models;

/**
 * Stand-in for the ad network SDK's player settings, which the app sets and the video ads read:
 * skipping, muting, the skip confirmation's texts, the ad messages, audio and caching.
 */
public class PokktAdViewConfig {

    private int defaultSkipTime = 10;
    private final boolean shouldAllowSkip = true;
    private final boolean shouldAllowMute = true;
    private final boolean shouldSkipConfirm = true;
    private final boolean audioEnabled = true;
    private final boolean cachingEnabled = true;
    private final int cacheType = 0;
    private final String skipConfirmMessage = "";
    private final String skipConfirmYesLabel = "";
    private final String skipConfirmNoLabel = "";
    private final String incentiveMessage = "";
    private final String skipTimerMessage = "";

    public void setDefaultSkipTime(int seconds) { defaultSkipTime = seconds; }
    public int getDefaultSkipTime() { return defaultSkipTime; }
    public boolean getShouldAllowSkip() { return shouldAllowSkip; }
    public boolean getShouldAllowMute() { return shouldAllowMute; }
    public boolean getShouldSkipConfirm() { return shouldSkipConfirm; }
    public boolean isAudioEnabled() { return audioEnabled; }
    public boolean isCachingEnabled() { return cachingEnabled; }
    public int getCacheType() { return cacheType; }
    public String getSkipConfirmMessage() { return skipConfirmMessage; }
    public String getSkipConfirmYesLabel() { return skipConfirmYesLabel; }
    public String getSkipConfirmNoLabel() { return skipConfirmNoLabel; }
    public String getIncentiveMessage() { return incentiveMessage; }
    public String getSkipTimerMessage() { return skipTimerMessage; }
}
