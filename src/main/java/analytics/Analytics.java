/*
 * Singleton that records ad lifecycle events, playback events and in-game-ad activity as log
 * lines, and keeps the application context, the ordered network list and the front activity.
 * Playback events pass through an active flag: startViewTracking or setActive(true) turn it on,
 * and release or setActive(false) turn it off, which drops later sendEvent calls. Closing events
 * go through the shared AnalyticsTracker.
 */
package analytics;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import com.pokkt.sdk.AdConfig;
import com.pokkt.sdk.adnetworks.AdNetwork;

import logging.Logger;
import network.AdNetworkInfo;

/**
 * The SDK's analytics: ad lifecycle events through its tracker, in-game-ad clicks and asset
 * fetches. The reports go to the ad network's servers, which are not reachable here, so they are
 * logged.
 */
public final class Analytics {

    private static final Analytics INSTANCE = new Analytics();
    private static final ActivityManager ACTIVITIES = new ActivityManager();

    private final AnalyticsTracker tracker = new AnalyticsTracker();
    private List<AdNetwork> adNetworks = new ArrayList<>();
    private Context context;
    private boolean active;

    public static Analytics getInstance() {
        return INSTANCE;
    }

    public static ActivityManager getActivityManager() {
        return ACTIVITIES;
    }

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        // Only the application context is kept, so no activity is held past its lifetime.
        this.context = context.getApplicationContext();
    }

    /** The ad networks the ad server configured, in the order they are asked for ads. */
    public List<AdNetwork> getAdNetworks() {
        // Returns the held list itself, so changes made through it reach every later reader.
        return adNetworks;
    }

    public void setAdNetworks(List<AdNetwork> networks) {
        // Copied, so later changes to the caller's list don't reach this one.
        adNetworks = new ArrayList<>(networks);
    }

    public AnalyticsTracker getAnalyticsTracker() {
        return tracker;
    }

    public void trackAdClosed(AdConfig adConfig, AdNetworkInfo network, boolean completed) {
        // completed picks the event: true reports "closed", false reports "skipped".
        tracker.report(completed ? "closed" : "skipped", adConfig, network);
    }

    /** Ad playback events for the measurement vendors (name and properties). */
    public void sendEvent(String name, Map<String, Object> properties) {
        if (active) Logger.info("event " + name + (properties != null ? " " + properties : ""));
    }

    public void startViewTracking(View view, List<String> trackingInfo, List<View> obstructions) {
        // Turns event sending on; the view and the obstructions are not kept.
        active = true;
        Logger.info("view tracking started" + (trackingInfo != null ? " " + trackingInfo : ""));
    }

    public void trackOverlay(View overlay) {
        Logger.info("overlay shown");
    }

    /** Events are sent only while active. */
    public void setActive(boolean active) {
        this.active = active;
    }

    public void release() {
        active = false;
    }

    public void trackClick(int adType, String adId) {
        Logger.info("track in-game ad click " + adType + " " + adId);
    }

    public void fetchAssets(String assetsUrl) {
        Logger.info("fetch in-game ad assets " + assetsUrl);
    }

    /** The SDK's activity in front, as its host reports it. */
    public static final class ActivityManager {
        /**
         * A weak reference, so a finished activity can be collected; getCurrentActivity then
         * returns null.
         */
        private WeakReference<Activity> current = new WeakReference<>(null);

        public Activity getCurrentActivity() {
            return current.get();
        }

        public void setCurrentActivity(Activity activity) {
            current = new WeakReference<>(activity);
        }
    }
}
