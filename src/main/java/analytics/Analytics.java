package analytics;

import android.content.Context;

import com.pokkt.sdk.AdConfig;

import logging.Logger2;
import network.AdListener2;

/**
 * The SDK's analytics: ad lifecycle events through its tracker, in-game-ad clicks and asset
 * fetches. The reports go to the ad network's servers, which are not reachable here, so they are
 * logged.
 */
public final class Analytics {

    private static final Analytics INSTANCE = new Analytics();

    private final AnalyticsTracker tracker = new AnalyticsTracker();
    private Context context;

    public static Analytics getInstance() {
        return INSTANCE;
    }

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context.getApplicationContext();
    }

    public AnalyticsTracker getAnalyticsTracker() {
        return tracker;
    }

    public void trackAdClosed(AdConfig adConfig, AdListener2 network, boolean completed) {
        tracker.report(completed ? "closed" : "skipped", adConfig, network);
    }

    public void trackClick(int adType, String adId) {
        Logger2.info("track in-game ad click " + adType + " " + adId);
    }

    public void fetchAssets(String assetsUrl) {
        Logger2.info("fetch in-game ad assets " + assetsUrl);
    }
}
