package com.google.android.gms.ads.reward;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;

/**
 * Stand-in for the old Google Mobile Ads rewarded video: a load answers "no fill" (error 3) later,
 * on the main thread (a fill only after a test's MobileAds.setTestFill(true)); a filled ad's show
 * displays nothing and reports opened, started, a reward of 1 "coin", completed and closed.
 */
public class RewardedVideoAd {

    private RewardedVideoAdListener listener;
    private boolean loaded;

    public void setRewardedVideoAdListener(RewardedVideoAdListener listener) {
        this.listener = listener;
    }

    public void loadAd(String adUnitId, AdRequest request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            loaded = MobileAds.fills();
            if (listener == null) return;
            if (loaded) listener.onRewardedVideoAdLoaded();
            else listener.onRewardedVideoAdFailedToLoad(3);
        });
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        if (!loaded) return;
        loaded = false;
        if (listener == null) return;
        listener.onRewardedVideoAdOpened();
        listener.onRewardedVideoStarted();
        // The reward is an empty RewardItem: the SDK's reward answers getType and getAmount, which
        // this interface lacks.
        listener.onRewarded(new RewardItem() { });
        listener.onRewardedVideoCompleted();
        listener.onRewardedVideoAdClosed();
    }
}
