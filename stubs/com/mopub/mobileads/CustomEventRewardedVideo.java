package com.mopub.mobileads;

import android.app.Activity;

import com.mopub.common.LifecycleListener;

import java.util.Map;

/**
 * Stand-in for MoPub's rewarded video custom event, which MoPub loads by class name and drives:
 * checkAndInitializeSdk, then loadWithSdkInitialized, hasVideoAvailable and showVideo.
 */
public abstract class CustomEventRewardedVideo {

    protected abstract boolean checkAndInitializeSdk(Activity activity, Map<String, Object> localExtras,
                                                     Map<String, String> serverExtras) throws Exception;

    protected abstract void loadWithSdkInitialized(Activity activity, Map<String, Object> localExtras,
                                                   Map<String, String> serverExtras) throws Exception;

    protected abstract boolean hasVideoAvailable();

    protected abstract void showVideo();

    protected abstract void onInvalidate();

    protected abstract LifecycleListener getLifecycleListener();

    protected abstract String getAdNetworkId();
}
