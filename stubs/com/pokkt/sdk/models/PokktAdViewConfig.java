package com.pokkt.sdk.models;

/**
 * Stand-in for the ad network SDK's player settings, which the app sets and the video ads read:
 * skipping, muting, the skip confirmation's texts, the ad messages, audio and caching.
 */
public class PokktAdViewConfig {

    private int defaultSkipTime = 10;
    private boolean shouldAllowSkip = true;
    private boolean shouldAllowMute = true;
    private boolean shouldSkipConfirm = true;
    private boolean audioEnabled = true;
    private boolean cachingEnabled = true;
    private int cacheType;
    private String skipConfirmMessage = "";
    private String skipConfirmYesLabel = "";
    private String skipConfirmNoLabel = "";
    private String incentiveMessage = "";
    private String skipTimerMessage = "";

    public void setDefaultSkipTime(int seconds) { defaultSkipTime = seconds; }
    public int getDefaultSkipTime() { return defaultSkipTime; }
    public void setShouldAllowSkip(boolean allow) { shouldAllowSkip = allow; }
    public boolean getShouldAllowSkip() { return shouldAllowSkip; }
    public void setShouldAllowMute(boolean allow) { shouldAllowMute = allow; }
    public boolean getShouldAllowMute() { return shouldAllowMute; }
    public void setShouldSkipConfirm(boolean confirm) { shouldSkipConfirm = confirm; }
    public boolean getShouldSkipConfirm() { return shouldSkipConfirm; }
    public void setAudioEnabled(boolean enabled) { audioEnabled = enabled; }
    public boolean isAudioEnabled() { return audioEnabled; }
    public boolean isCachingEnabled() { return cachingEnabled; }
    public int getCacheType() { return cacheType; }
    public String getSkipConfirmMessage() { return skipConfirmMessage; }
    public String getSkipConfirmYesLabel() { return skipConfirmYesLabel; }
    public String getSkipConfirmNoLabel() { return skipConfirmNoLabel; }
    public String getIncentiveMessage() { return incentiveMessage; }
    public String getSkipTimerMessage() { return skipTimerMessage; }
}
