/*
 * Wraps the Moat SDK for one ad. initialize, run from the constructor, sets factory and enabled
 * only when the SDK classes load and the campaign carries a partner id, and most methods do
 * nothing while enabled is false. Video ads go through prepareAd, which builds adTracker, then
 * startAdTracking, which sets tracking from trackVideoAd, then dispatchEvent and setPlayerVolume,
 * then stopAdTracking. Web view ads use either the webViewTracker field through
 * initWebViewAdTracking and its start/stop pair, or a caller-held tracker from
 * createWebViewTracker passed to startWebViewTracking and stopWebViewTracking. SDK calls sit
 * inside catches that log the failure.
 */
package adtracking;

import android.content.Context;
import android.view.View;
import android.webkit.WebView;

import net.MoatAdEvent;
import net.MoatAdEventType;
import net.MoatAnalytics;
import net.MoatFactory;
import net.MoatOptions;
import net.ReactiveVideoTracker;
import net.ReactiveVideoTrackerPlugin;
import net.TrackerListener;
import net.VideoTrackerListener;
import net.WebAdTracker;

import com.pokkt.sdk.PokktAdActivity;

import analytics.Analytics;
import logging.Logger;
import campaign.AdCampaign;
import util.StringUtils;

public class MoatAdTracker {

    /**
     * Set true only by initialize after MoatFactory.create returns; stays false when the SDK is
     * absent, the partner id is blank or setup throws.
     */
    public boolean enabled = false;
    /**
     * True only while trackVideoAd reported success; gates dispatchEvent, setPlayerVolume and stopAdTracking.
     */
    public boolean tracking;

    /**
     * Created in initialize and used by prepareAd and both web view tracker builders; stays null
     * while enabled is false.
     */
    public MoatFactory factory;
    /**
     * Tracker held by this instance, set by initWebViewAdTracking and driven by
     * startWebViewAdTracking and stopWebViewAdTracking.
     */
    public WebAdTracker webViewTracker;
    /**
     * Built by prepareAd; startAdTracking does nothing while it is null.
     */
    public ReactiveVideoTracker adTracker;

    /**
     * A null campaign leaves the tracker disabled, since initialize returns before touching the
     * SDK.
     */
    public MoatAdTracker(AdCampaign ad) {
        initialize(ad);
    }

    /**
     * Returns a tracker that this instance keeps no reference to; the caller passes it to
     * startWebViewTracking and stopWebViewTracking. Returns null when disabled, when the partner
     * id is blank, or when creating the tracker or setting its listener throws.
     */
    public WebAdTracker createWebViewTracker(WebView webView, AdCampaign ad) {
        WebAdTracker wTracker = null;
        if (enabled && StringUtils.hasText(ad.getMoatPartnerId())) {
            try {
                Logger.info("Moat Banner WebViewAd Event");
                wTracker = factory.createWebAdTracker(webView);
                wTracker.setListener(new TrackerListener() {
                    @Override
                    public void onTrackingStarted(String trackerName) {
                        Logger.info("Moat Banner WebViewAd onTrackingStarted: " + trackerName);
                    }

                    @Override
                    public void onTrackingStopped(String trackerName) {
                        Logger.info("Moat Banner WebViewAd onTrackingStopped: " + trackerName);
                    }

                    @Override
                    public void onTrackingFailedToStart(String s) {
                        Logger.info("Moat Banner WebViewAd onTrackingFailedToStart: " + s);
                    }
                });
            } catch (Throwable e) {
                Logger.error("Moat WebViewAd Tracker Failed", e);
                return null;
            }
        }
        return wTracker;
    }

    /**
     * Starts video tracking for an ad already prepared by prepareAd, passing duration unchanged to
     * trackVideoAd. Calls made while tracking is true are ignored, so listeners are not set again
     * on a running session.
     */
    public void startAdTracking(Context ctx, View view, AdCampaign adCampaign, int duration) {

        if (adCampaign == null) {
            return;
        }

        // Clearing the flag here makes dispatchEvent, setPlayerVolume and stopAdTracking do
        // nothing afterwards.
        if (adCampaign.finished) {
            this.tracking = false;
            return;
        }

        if (enabled && StringUtils.hasText(adCampaign.getMoatPartnerId()) && !tracking) {
            // Without a prior prepareAd this is null, nothing starts and tracking stays false.
            if(adTracker != null) {
                try {
                    adTracker.setListener(new TrackerListener() {
                        @Override
                        public void onTrackingStarted(String s) {
                            Logger.info("Moat Ad onTrackingStarted: " + s);
                        }

                        @Override
                        public void onTrackingStopped(String s) {
                            Logger.info("Moat Ad onTrackingStopped: " + s);
                        }

                        @Override
                        public void onTrackingFailedToStart(String s) {
                            Logger.info("Moat Ad onTrackingFailedToStart: " + s);
                        }
                    });
                    // The listener is attached before trackVideoAd, so callbacks raised during it reach it.
                    tracking = adTracker.trackVideoAd(adCampaign.getMoatAdId(), duration, view);

                    // Attached after trackVideoAd returns; it only logs the reported event types.
                    adTracker.setVideoListener(new VideoTrackerListener() {
                        @Override
                        public void onVideoEventReported(MoatAdEventType videoEventType) {
                            if (videoEventType != null) {
                                Logger.info("Moat Ad onVideoEventReported: " + videoEventType.toString());
                            }
                        }
                    });
                    Logger.debug("Moat Ad Tracking : " + tracking);
                } catch (Throwable e) {
                    // If trackVideoAd itself throws, tracking stays false so a later call can
                    // retry; a throw from setVideoListener leaves tracking as trackVideoAd
                    // returned it.
                    Logger.error("Moat Ad Tracker Failed", e);
                }
            }
        }

    }

    /**
     * Builds a fresh tracker for the campaign's partner id. Skipped for null or finished campaigns
     * and while tracking is true, so a running session's tracker is not replaced.
     */
    public void prepareAd(AdCampaign adCampaign) {

        if (adCampaign == null) {
            return;
        }

        if (adCampaign.finished) {
            return;
        }

        if (enabled && StringUtils.hasText(adCampaign.getMoatPartnerId()) && !tracking) {
            try {
                Logger.info("Moat Ad Prepared Event");
                // If this throws, adTracker keeps its previous value, which may be null.
                adTracker = factory.createCustomTracker(new ReactiveVideoTrackerPlugin(adCampaign.getMoatPartnerId()));
            } catch (Throwable e) {
                Logger.error("Moat Ad Tracker Failed", e);
            }
        }
    }

    /**
     * tracking becomes false only if stopTracking and both listener removals all succeed; a throw
     * leaves it true, so a later call tries again.
     */
    public void stopAdTracking() {
        if (enabled) {
            if(tracking) {
                Logger.info("Moat Ad stopTracking");
                try {
                    adTracker.stopTracking();
                    adTracker.removeVideoListener();
                    adTracker.removeListener();
                    tracking = false;
                } catch (Throwable e) {
                    Logger.error("Moat stopTracking Failed", e);
                }
            }
        }

    }

    /**
     * Builds an SDK event carrying duration and posts it to the UI thread. Volume-change,
     * enter-fullscreen and exit-fullscreen leave videoEvent null and are dropped.
     */
    public void dispatchEvent(Context ctx, AdEvent event, int duration) {
        if (enabled && tracking) {
            MoatAdEvent videoEvent = null;
            switch (event) {
                case AD_EVT_VOLUME_CHANGE:
                    break;
                case AD_EVT_STOPPED:
                    videoEvent = new MoatAdEvent(MoatAdEventType.AD_EVT_STOPPED, duration);
                    break;
                case AD_EVT_SKIPPED:
                    videoEvent = new MoatAdEvent(MoatAdEventType.AD_EVT_SKIPPED, duration);
                    break;
                case AD_EVT_PLAYING:
                    videoEvent = new MoatAdEvent(MoatAdEventType.AD_EVT_PLAYING, duration);
                    break;
                case AD_EVT_PAUSED:
                    videoEvent = new MoatAdEvent(MoatAdEventType.AD_EVT_PAUSED, duration);
                    break;
                case AD_EVT_FIRST_QUARTILE:
                    videoEvent = new MoatAdEvent(MoatAdEventType.AD_EVT_FIRST_QUARTILE, duration);
                    break;
                case AD_EVT_THIRD_QUARTILE:
                    videoEvent = new MoatAdEvent(MoatAdEventType.AD_EVT_THIRD_QUARTILE, duration);
                    break;
                case AD_EVT_ENTER_FULLSCREEN:
                    break;
                case AD_EVT_EXIT_FULLSCREEN:
                    break;
                case AD_EVT_START:
                    videoEvent = new MoatAdEvent(MoatAdEventType.AD_EVT_START, duration);
                    break;
                case AD_EVT_MID_POINT:
                    videoEvent = new MoatAdEvent(MoatAdEventType.AD_EVT_MID_POINT, duration);
                    break;
                case AD_EVT_COMPLETE:
                    // Only the complete event gets this replacement; every other event passes -1
                    // through unchanged.
                    if (duration == -1) {
                        duration = Integer.MIN_VALUE;
                    }
                    videoEvent = new MoatAdEvent(MoatAdEventType.AD_EVT_COMPLETE, duration);
                    break;
            }
            if (videoEvent != null) {
                Logger.info("Moat Ad dispatchEvent " + event);
                // A null context skips dispatch; a context that is not a PokktAdActivity throws
                // ClassCastException, which the outer catch logs.
                if(ctx != null) {
                    try {
                        final MoatAdEvent finalEvent = videoEvent;
                        ((PokktAdActivity) ctx).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    adTracker.dispatchEvent(finalEvent);
                                } catch (Throwable e) {
                                    Logger.error("Moat dispatchEvent Failed", e);
                                }
                            }
                        });
                    } catch (Throwable e) {
                        Logger.error("Moat dispatchEvent Failed", e);
                    }
                }
            }
        }

    }

    /**
     * Maps muted to the SDK's VOLUME_MUTED constant and unmuted to VOLUME_UNMUTED; ignored unless
     * a session is tracking.
     */
    public void setPlayerVolume(boolean muted) {
        if (enabled && tracking) {
            double volume = MoatAdEvent.VOLUME_UNMUTED;
            if (muted) {
                volume = MoatAdEvent.VOLUME_MUTED;
            }

            Logger.info("Moat Ad setPlayerVolume");
            try {
                adTracker.setPlayerVolume(volume);
            } catch (Throwable e) {
                Logger.error("Moat setPlayerVolume Failed", e);
            }
        }

    }

    /**
     * Final because the constructor calls it. The SDK start call needs the current activity; when
     * none is set it is skipped with a warning, yet the factory is still created and the tracker
     * enabled.
     */
    public final void initialize(AdCampaign ad) {

        if (ad == null)
            return;
        try {

            if (isSdkAvailable()) {
                if (StringUtils.hasText(ad.getMoatPartnerId())) {
                    Logger.info("Moat Initializing with partner Id " + ad.getMoatPartnerId());
                    MoatOptions options = new MoatOptions();
                    options.logLevel = Logger.getLogLevel();
                    if (Analytics.getActivityManager().getCurrentActivity() != null) {
                        MoatAnalytics.getInstance().start(options, Analytics.getActivityManager().getCurrentActivity());
                    } else {
                        Logger.warn("Could not start MOAT as activity not set");
                    }

                    // Reached only when nothing above threw; any throw skips this and leaves
                    // enabled false.
                    factory = MoatFactory.create();
                    enabled = true;
                }
            }
        } catch (Throwable e) {
            Logger.error("Moat Tracker Init Failed", e);
        }
    }

    /**
     * The locals are never used; reading them is enough. Catching Throwable also covers linkage
     * errors such as NoClassDefFoundError, which are not Exceptions.
     */
    public final boolean isSdkAvailable() {
        try {
            // Touching the SDK classes throws when the SDK is not bundled
            MoatAnalytics instance = MoatAnalytics.getInstance();
            Integer position = MoatAdEvent.TIME_UNAVAILABLE;
            MoatAdEventType eventType = MoatAdEventType.AD_EVT_FIRST_QUARTILE;
            return true;
        } catch (Throwable e) {
        }
        Logger.warn("MOAT SDK Not Available !");
        return false;
    }

    /**
     * Stores a tracker in webViewTracker without starting it. If creation throws, the previous
     * value stays; if only setListener throws, the new tracker is stored without a listener.
     */
    public void initWebViewAdTracking(WebView webView, AdCampaign ad) {


        if (enabled && StringUtils.hasText(ad.getMoatPartnerId())) {

            try {
                Logger.info("Moat WebViewAd Event");

                webViewTracker = factory.createWebAdTracker(webView);
                webViewTracker.setListener(new TrackerListener() {
                    @Override
                    public void onTrackingStarted(String trackerName) {
                        Logger.info("Moat WebViewAd onTrackingStarted: " + trackerName);
                    }

                    @Override
                    public void onTrackingStopped(String trackerName) {
                        Logger.info("Moat WebViewAd onTrackingStopped: " + trackerName);
                    }

                    @Override
                    public void onTrackingFailedToStart(String s) {
                        Logger.info("Moat WebViewAd onTrackingFailedToStart: " + s);
                    }
                });
            } catch (Throwable e) {
                Logger.error("Moat WebViewAd Tracker Failed", e);
            }
        }

    }

    /**
     * Does nothing when disabled or before initWebViewAdTracking has stored a tracker.
     */
    public void startWebViewAdTracking() {
        if (enabled && webViewTracker != null) {
            Logger.info("Moat WebViewAd Start tracking");
            try {
                webViewTracker.startTracking();
                Logger.debug("Moat WebViewAd Tracking : Started");
            } catch (Throwable e) {
                Logger.error("Moat WebViewAd Tracker Failed", e);
            }
        }


    }

    /**
     * The reference stays in webViewTracker after stopping, so the null check in
     * startWebViewAdTracking still passes later.
     */
    public void stopWebViewAdTracking() {
        if (enabled && webViewTracker != null) {
            Logger.info("Moat WebViewAd stop tracking");
            try {
                webViewTracker.stopTracking();
                webViewTracker.removeListener();
            } catch (Throwable e) {
                Logger.error("Moat stopWebViewAdTracking Failed", e);
            }
        }

    }

    /**
     * Counterpart for trackers from createWebViewTracker; the null it returns on failure is
     * ignored here.
     */
    public void startWebViewTracking(WebAdTracker tracker) {
        if (enabled && tracker != null ) {
            Logger.info("Moat Banner WebViewAd start tracking");
            try {
                tracker.startTracking();
                Logger.debug("Moat Banner WebViewAd Tracking : Started");
            } catch (Throwable e) {
                Logger.error("Moat Banner WebViewAd Tracker Failed", e);
            }
        }

    }

    /**
     * If stopTracking throws, removeListener is skipped and the listener stays attached.
     */
    public void stopWebViewTracking(WebAdTracker tracker) {
        if (enabled  && tracker != null ) {
            Logger.info("Moat Banner WebViewAd Stop Tracking");
            try {
                tracker.stopTracking();
                tracker.removeListener();
            } catch (Throwable e) {
                Logger.error("Moat Banner stopWebViewAdTracking Failed", e);
            }

        }

    }


}
