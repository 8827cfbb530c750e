package com.mopub.mobileads;

import android.util.Log;

import com.mopub.common.MoPubReward;

/**
 * Stand-in for MoPub's rewarded video manager, which custom events report to: each report is
 * written to the log under this class's name.
 */
public final class MoPubRewardedVideoManager {

    private static final String TAG = "MoPubRewardedVideoManager";

    /**
     * Only a log line is written; MoPub also passes each event on to the app's
     * MoPubRewardedVideoListener, which never hears of it in this stub.
     */
    private static void report(String event, Class<?> customEvent, String adNetworkId) {
        Log.i(TAG, event + " " + customEvent.getSimpleName() + " " + adNetworkId);
    }

    public static void onRewardedVideoLoadSuccess(Class<?> customEvent, String adNetworkId) {
        report("loaded", customEvent, adNetworkId);
    }

    public static void onRewardedVideoLoadFailure(Class<?> customEvent, String adNetworkId, MoPubErrorCode errorCode) {
        report("failed " + errorCode, customEvent, adNetworkId);
    }

    public static void onRewardedVideoPlaybackError(Class<?> customEvent, String adNetworkId, MoPubErrorCode errorCode) {
        report("playback error " + errorCode, customEvent, adNetworkId);
    }

    public static void onRewardedVideoStarted(Class<?> customEvent, String adNetworkId) {
        report("started", customEvent, adNetworkId);
    }

    public static void onRewardedVideoCompleted(Class<?> customEvent, String adNetworkId, MoPubReward reward) {
        report("completed " + reward.getAmount() + " " + reward.getLabel(), customEvent, adNetworkId);
    }

    public static void onRewardedVideoClicked(Class<?> customEvent, String adNetworkId) {
        report("clicked", customEvent, adNetworkId);
    }

    public static void onRewardedVideoClosed(Class<?> customEvent, String adNetworkId) {
        report("closed", customEvent, adNetworkId);
    }
}
