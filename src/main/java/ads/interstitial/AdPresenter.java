/*
 * Base class for an on-screen ad. It holds the campaign, config and network, and turns events into
 * tracking requests queued on one background thread. A subclass builds the view in createView and
 * overrides onViewClick, the lifecycle methods and the tick and reward hooks. Playback timing runs
 * through one CountDownTimer kept in ticker: sendProgressTick replaces it, onProgressTick receives
 * each remaining time, onRewardReady runs at its end, and stopTracking cancels it.
 * releaseResources must be called when the ad goes away, so that the timer and the viewability
 * session stop.
 */
package ads.interstitial;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.CountDownTimer;
import android.view.View;

import androidx.core.app.ActivityCompat;

import com.pokkt.sdk.AdConfig;
import com.pokkt.sdk.adnetworks.AdFormat;
import com.pokkt.sdk.models.PokktAdViewConfig;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import campaign.AdCampaign;
import core.SdkManager;
import layout.OverlayView;
import logging.Logger;
import net.UrlFetcher;
import network.AdNetworkInfo;
import types.VideoEvent;
import util.StringUtils;
import util.TrackingEvent;
import viewability.ViewabilityTracker;

/**
 * What every ad on screen shares: its campaign, config and network, the view it builds, clicks on
 * its tagged views, firing its tracking urls, a ticker for countdowns and progress, and the
 * lifecycle its host passes on.
 */
public abstract class AdPresenter implements View.OnClickListener, PlayerProvider {

    /** Tracking urls are requested one after another, in the order the events happen. */
    private static final ExecutorService TRACKING = Executors.newSingleThreadExecutor();

    public final Context context;
    public AdCampaign campaign;
    public final AdConfig config;
    public final AdNetworkInfo networkInfo;
    public AdFormat adFormat;
    /**
     * Set by sendProgressTick; stopTracking and the timer's own onFinish clear it back to null.
     */
    public CountDownTimer ticker;
    /** The player settings the app gave. */
    public final PokktAdViewConfig adSettings = SdkManager.getInstance().getSettings();
    /** The campaign's tracking urls by event key, once the ad is set up. */
    public Map<String, List<TrackingEvent>> trackers;
    public OverlayView overlayController;
    /** Milliseconds of video left, as last computed. */
    public long remainingTime;

    public AdPresenter(Context context, AdCampaign campaign, AdNetworkInfo networkInfo, AdConfig config) {
        this.context = context;
        this.campaign = campaign;
        this.networkInfo = networkInfo;
        this.config = config;
    }

    /** Builds the ad's view; views tagged pokkt_tag_* report their clicks to onClick. */
    public abstract View createView();

    public AdCampaign getCampaign() {
        return campaign;
    }

    public AdConfig getConfig() {
        return config;
    }

    public AdNetworkInfo getAdNetwork() {
        return networkInfo;
    }

    public boolean isFeedbackEnabled() {
        return campaign.isFeedbackEnabled();
    }

    @Override
    public Marker getPlayer() {
        return null;
    }

    public JsInterface createJsInterface() {
        return null;
    }

    /** Handles permission results for ads that asked for one; none here. */
    public ActivityCompat.OnRequestPermissionsResultCallback getPermissionHandler() {
        return null;
    }

    @Override
    public void onClick(View view) {
        onViewClick(view);
    }

    public void onViewClick(View view) {
    }

    public void setViewVisibility(String tag, int visibility) {
    }

    /** Fires the campaign's tracking urls for the event. */
    public void sendVideoEvent(VideoEvent event) {
        // getTrackingEvents returns an empty list for an event the campaign has no urls for, so
        // nothing is fired then.
        fireTrackers(campaign.getTrackingEvents(event));
    }

    public void fireTrackers(List<TrackingEvent> events) {
        for (TrackingEvent trackingEvent : events) {
            // Null entries and urls that are empty or blank are skipped; the rest are trimmed
            // before they are queued.
            if (trackingEvent != null && StringUtils.hasText(trackingEvent.getContent())) {
                String url = trackingEvent.getContent().trim();
                Logger.debug("tracking " + url);
                // The request runs on the shared single thread, so this returns at once and urls
                // reach the network in the order queued, across all presenters.
                TRACKING.execute(() -> UrlFetcher.fetch(url));
            }
        }
    }

    /** What Moat reports the ad under. */
    public AdCampaign getAdTrackingInfo() {
        return campaign;
    }

    /** The share of the video played, in percent; no presenter here passes it on. */
    public void notifyProgress(Context context, int percent) {
    }

    /** Stops what runs for the ad: its ticker and its viewability session. */
    public void releaseResources() {
        stopTracking();
        ViewabilityTracker.getInstance().endSession();
    }

    /** Starts the video once its view is set up. */
    public void startPlayback() {
    }

    /** The prepared player plays: progress ticks run for the rest of the video. */
    public void startPlayback(MediaPlayer mediaPlayer) {
        // Ticks three times a second for the part not yet played. A 30000 ms video at position
        // 5000 ms ticks every 333 ms over 25000 ms, then onRewardReady runs.
        sendProgressTick(mediaPlayer.getDuration() - mediaPlayer.getCurrentPosition(), 3);
    }

    public void openUrl(String url) {
        try {
            // FLAG_ACTIVITY_NEW_TASK lets context be an application context; starting an activity
            // from a non-activity context without it throws.
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Throwable t) {
            Logger.error("No activity to open " + url, t);
        }
    }

    /**
     * Ticks ticksPerSecond times a second for durationMs, passing the time left to onProgressTick,
     * then calls onRewardReady. A new ticker replaces the running one.
     */
    public void sendProgressTick(long durationMs, int ticksPerSecond) {
        // Cancelling first means at most one ticker runs at a time, and the old ticker's onFinish,
        // with its reward, never fires.
        stopTracking();
        // The interval is 1000 / ticksPerSecond ms by integer division, with ticksPerSecond raised
        // to at least 1: 3 gives 333 ms, and 0 or -2 give 1000 ms. CountDownTimer posts its
        // callbacks through a Handler on the calling thread, so that thread needs a Looper.
        ticker = new CountDownTimer(durationMs, 1000 / Math.max(1, ticksPerSecond)) {
            @Override
            public void onTick(long millisUntilFinished) {
                onProgressTick(millisUntilFinished);
            }

            @Override
            public void onFinish() {
                // Cleared before onRewardReady, so a stopTracking or sendProgressTick called from
                // it doesn't touch the finished timer.
                ticker = null;
                onRewardReady();
            }
        }.start();
    }

    /** Stops the ticker. */
    public void stopTracking() {
        if (ticker != null) {
            ticker.cancel();
            ticker = null;
        }
    }

    public void onProgressTick(long time) {
    }

    public void onRewardReady() {
    }

    /** Starts showing the ad once its view is on screen. */
    public void startAd() {
    }

    public void onBackPressed() {
    }

    public void onStart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }
}
