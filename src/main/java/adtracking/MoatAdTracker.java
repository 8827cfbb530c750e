package adtracking;

import android.content.Context;
import android.view.View;
import android.webkit.WebView;

import net.a_2;
import net.b_2;
import net.c_2;
import net.d_2;
import net.e_2;
import net.g_2;
import net.h_2;
import net.i_2;
import net.j_2;
import net.k_2;

import com.pokkt.sdk.PokktAdActivity;

import analytics.Analytics;
import logging.Logger2;
import campaign.AdCampaign;
import util.StringUtils;

/**
 * Every SDK call is gated on enabled and wrapped in catch Throwable, so a tracking failure is only
 * logged.
 */
public class MoatAdTracker {

    /**
     * Set true only by initialize, after the SDK classes load and a partner id is present.
     */
    public boolean enabled = false;
    /**
     * True only while f reported success; gates dispatchEvent, setPlayerVolume and stopAdTracking.
     */
    public boolean tracking;

    public d_2 factory;
    public k_2 webViewTracker;
    public g_2 adTracker;

    public MoatAdTracker(AdCampaign ad) {
        initialize(ad);
    }

    /**
     * Returns null when disabled, without a partner id or on failure; the tracker is not stored,
     * so the caller keeps it for startWebViewTracking and stopWebViewTracking.
     */
    public k_2 createWebViewTracker(WebView webView, AdCampaign ad) {
        k_2 wTracker = null;
        if (enabled && StringUtils.hasValue(ad.getMoatPartnerId())) {
            try {
                Logger2.info("Moat Banner WebViewAd Event");
                wTracker = factory.c(webView);
                wTracker.a(new i_2() {
                    @Override
                    public void b(String trackerName) {
                        Logger2.info("Moat Banner WebViewAd onTrackingStarted: " + trackerName);
                    }

                    @Override
                    public void a(String trackerName) {
                        Logger2.info("Moat Banner WebViewAd onTrackingStopped: " + trackerName);
                    }

                    @Override
                    public void c(String s) {
                        Logger2.info("Moat Banner WebViewAd onTrackingFailedToStart: " + s);
                    }
                });
            } catch (Throwable e) {
                Logger2.error("Moat WebViewAd Tracker Failed", e);
                return null;
            }
        }
        return wTracker;
    }

    public void startAdTracking(Context ctx, View view, AdCampaign adCampaign, int duration) {

        if (adCampaign == null) {
            return;
        }

        // A finished campaign clears tracking and starts nothing.
        if (adCampaign.finished) {
            this.tracking = false;
            return;
        }

        // !tracking keeps a running session from being started twice; adTracker is null unless
        // prepareAd succeeded first.
        if (enabled && StringUtils.hasValue(adCampaign.getMoatPartnerId()) && !tracking) {
            if(adTracker != null) {
                try {
                    adTracker.a(new i_2() {
                        @Override
                        public void b(String s) {
                            Logger2.info("Moat Ad onTrackingStarted: " + s);
                        }

                        @Override
                        public void a(String s) {
                            Logger2.info("Moat Ad onTrackingStopped: " + s);
                        }

                        @Override
                        public void c(String s) {
                            Logger2.info("Moat Ad onTrackingFailedToStart: " + s);
                        }
                    });
                    // The listener is attached before f, so callbacks raised during f reach it.
                    tracking = adTracker.f(adCampaign.getMoatAdId(), duration, view);

                    adTracker.h(new j_2() {
                        @Override
                        public void a(b_2 videoEventType) {
                            if (videoEventType != null) {
                                Logger2.info("Moat Ad onVideoEventReported: " + videoEventType.toString());
                            }
                        }
                    });
                    Logger2.debug("Moat Ad Tracking : " + tracking);
                } catch (Throwable e) {
                    Logger2.error("Moat Ad Tracker Failed", e);
                }
            }
        }

    }

    /**
     * Builds adTracker; skipped while tracking so an active tracker is not replaced.
     */
    public void prepareAd(AdCampaign adCampaign) {

        if (adCampaign == null) {
            return;
        }

        if (adCampaign.finished) {
            return;
        }

        if (enabled && StringUtils.hasValue(adCampaign.getMoatPartnerId()) && !tracking) {
            try {
                Logger2.info("Moat Ad Prepared Event");
                adTracker = factory.b(new h_2(adCampaign.getMoatPartnerId()));
            } catch (Throwable e) {
                Logger2.error("Moat Ad Tracker Failed", e);
            }
        }
    }

    public void stopAdTracking() {
        if (enabled) {
            if(tracking) {
                Logger2.info("Moat Ad stopTracking");
                try {
                    // tracking is cleared only if all three calls succeed; a throw leaves it true.
                    adTracker.c();
                    adTracker.g();
                    adTracker.b();
                    tracking = false;
                } catch (Throwable e) {
                    Logger2.error("Moat stopTracking Failed", e);
                }
            }
        }

    }

    /**
     * Events are posted to the UI thread; ctx must be a PokktAdActivity, and a null ctx drops the
     * event.
     */
    public void dispatchEvent(Context ctx, AdEvent event, int duration) {
        if (enabled && tracking) {
            a_2 videoEvent = null;
            switch (event) {
                case AD_EVT_VOLUME_CHANGE:
                    break;
                case AD_EVT_STOPPED:
                    videoEvent = new a_2(b_2.AD_EVT_STOPPED, duration);
                    break;
                case AD_EVT_SKIPPED:
                    videoEvent = new a_2(b_2.AD_EVT_SKIPPED, duration);
                    break;
                case AD_EVT_PLAYING:
                    videoEvent = new a_2(b_2.AD_EVT_PLAYING, duration);
                    break;
                case AD_EVT_PAUSED:
                    videoEvent = new a_2(b_2.AD_EVT_PAUSED, duration);
                    break;
                case AD_EVT_FIRST_QUARTILE:
                    videoEvent = new a_2(b_2.AD_EVT_FIRST_QUARTILE, duration);
                    break;
                case AD_EVT_THIRD_QUARTILE:
                    videoEvent = new a_2(b_2.AD_EVT_THIRD_QUARTILE, duration);
                    break;
                case AD_EVT_ENTER_FULLSCREEN:
                    break;
                case AD_EVT_EXIT_FULLSCREEN:
                    break;
                case AD_EVT_START:
                    videoEvent = new a_2(b_2.AD_EVT_START, duration);
                    break;
                case AD_EVT_MID_POINT:
                    videoEvent = new a_2(b_2.AD_EVT_MID_POINT, duration);
                    break;
                case AD_EVT_COMPLETE:
                    // Only for completion, a duration of -1 is replaced by Integer.MIN_VALUE;
                    // other events pass duration unchanged.
                    if (duration == -1) {
                        duration = Integer.MIN_VALUE;
                    }
                    videoEvent = new a_2(b_2.AD_EVT_COMPLETE, duration);
                    break;
            }
            if (videoEvent != null) {
                Logger2.info("Moat Ad dispatchEvent " + event);
                if(ctx != null) {
                    try {
                        final a_2 finalEvent = videoEvent;
                        ((PokktAdActivity) ctx).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    // adTracker is read when the runnable runs, so it uses
                                    // whatever tracker is current then.
                                    adTracker.i(finalEvent);
                                } catch (Throwable e) {
                                    Logger2.error("Moat dispatchEvent Failed", e);
                                }
                            }
                        });
                    } catch (Throwable e) {
                        Logger2.error("Moat dispatchEvent Failed", e);
                    }
                }
            }
        }

    }

    public void setPlayerVolume(boolean muted) {
        if (enabled && tracking) {
            double volume = a_2.i;
            if (muted) {
                volume = a_2.h;
            }

            Logger2.info("Moat Ad setPlayerVolume");
            try {
                adTracker.d(volume);
            } catch (Throwable e) {
                Logger2.error("Moat setPlayerVolume Failed", e);
            }
        }

    }

    /**
     * A missing current activity skips the start call with a warning, yet factory and enabled are
     * still set.
     */
    public final void initialize(AdCampaign ad) {

        if (ad == null)
            return;
        try {

            if (isSdkAvailable()) {
                if (StringUtils.hasValue(ad.getMoatPartnerId())) {
                    Logger2.info("Moat Initializing with partner Id " + ad.getMoatPartnerId());
                    e_2 options = new e_2();
                    options.d = Logger2.getLogLevel();
                    if (Analytics.getActivityManager().getCurrentActivity() != null) {
                        c_2.a().b(options, Analytics.getActivityManager().getCurrentActivity());
                    } else {
                        Logger2.warn("Could not start MOAT as activity not set");
                    }

                    factory = d_2.a();
                    enabled = true;
                }
            }
        } catch (Throwable e) {
            Logger2.error("Moat Tracker Init Failed", e);
        }
    }

    /**
     * Not cached; every call re-probes the classes and logs the warning again on failure.
     */
    public final boolean isSdkAvailable() {
        try {
            // Touching the SDK classes throws when the SDK is not bundled
            c_2 instance = c_2.a;
            Integer position = a_2.f;
            b_2 eventType = b_2.AD_EVT_FIRST_QUARTILE;
            return true;
        } catch (Throwable e) {
        }
        Logger2.warn("MOAT SDK Not Available !");
        return false;
    }

    public void initWebViewAdTracking(WebView webView, AdCampaign ad) {


        // Each call replaces webViewTracker, so only the latest one can be started or stopped.
        if (enabled && StringUtils.hasValue(ad.getMoatPartnerId())) {

            try {
                Logger2.info("Moat WebViewAd Event");

                webViewTracker = factory.c(webView);
                webViewTracker.a(new i_2() {
                    @Override
                    public void b(String trackerName) {
                        Logger2.info("Moat WebViewAd onTrackingStarted: " + trackerName);
                    }

                    @Override
                    public void a(String trackerName) {
                        Logger2.info("Moat WebViewAd onTrackingStopped: " + trackerName);
                    }

                    @Override
                    public void c(String s) {
                        Logger2.info("Moat WebViewAd onTrackingFailedToStart: " + s);
                    }
                });
            } catch (Throwable e) {
                Logger2.error("Moat WebViewAd Tracker Failed", e);
            }
        }

    }

    public void startWebViewAdTracking() {
        // Does nothing unless initWebViewAdTracking created a tracker.
        if (enabled && webViewTracker != null) {
            Logger2.info("Moat WebViewAd Start tracking");
            try {
                webViewTracker.e();
                Logger2.debug("Moat WebViewAd Tracking : Started");
            } catch (Throwable e) {
                Logger2.error("Moat WebViewAd Tracker Failed", e);
            }
        }


    }

    public void stopWebViewAdTracking() {
        if (enabled && webViewTracker != null) {
            Logger2.info("Moat WebViewAd stop tracking");
            try {
                webViewTracker.c();
                webViewTracker.b();
            } catch (Throwable e) {
                Logger2.error("Moat stopWebViewAdTracking Failed", e);
            }
        }

    }

    /**
     * Meant for trackers from createWebViewTracker, which this class does not keep.
     */
    public void startWebViewTracking(k_2 tracker) {
        if (enabled && tracker != null ) {
            Logger2.info("Moat Banner WebViewAd start tracking");
            try {
                tracker.e();
                Logger2.debug("Moat Banner WebViewAd Tracking : Started");
            } catch (Throwable e) {
                Logger2.error("Moat Banner WebViewAd Tracker Failed", e);
            }
        }

    }

    public void stopWebViewTracking(k_2 tracker) {
        if (enabled  && tracker != null ) {
            Logger2.info("Moat Banner WebViewAd Stop Tracking");
            try {
                tracker.c();
                tracker.b();
            } catch (Throwable e) {
                Logger2.error("Moat Banner stopWebViewAdTracking Failed", e);
            }

        }

    }


}
