/*
 * Turns each ad event into one log line naming the event, the ad config and the serving network.
 * Every public track method passes a fixed event text to report.
 */
package analytics;

import com.pokkt.sdk.AdConfig;

import logging.Logger;
import network.AdNetworkInfo;

/**
 * The SDK's ad event tracker: each event is reported for an ad config and the network that served
 * it. The reports go to the ad network's servers, which are not reachable here, so they are logged.
 */
public class AnalyticsTracker {

    /**
     * Package-private so that Analytics can report its own events through it. A null config adds
     * nothing and a null network drops the name, so with both null only the event text remains.
     */
    void report(String event, AdConfig adConfig, AdNetworkInfo network) {
        Logger.info("track " + event + " " + (adConfig != null ? adConfig.toStringForLog() : "")
                + (network != null ? " " + network.getName() : ""));
    }

    public void trackAdOpened(AdConfig adConfig, AdNetworkInfo network) {
        report("opened", adConfig, network);
    }

    public void trackImpression(AdConfig adConfig, AdNetworkInfo network) {
        report("impression", adConfig, network);
    }

    public void trackClick(AdConfig adConfig, AdNetworkInfo network) {
        report("click", adConfig, network);
    }

    public void trackGratification(AdConfig adConfig, AdNetworkInfo network, double virtualCurrency) {
        // The amount becomes part of the event text, e.g. 10 gives "gratification 10.0" by Java's
        // double formatting.
        report("gratification " + virtualCurrency, adConfig, network);
    }

    public void trackBannerLoaded(AdConfig adConfig, AdNetworkInfo network) {
        report("banner loaded", adConfig, network);
    }

    public void trackBannerExpanded(AdConfig adConfig, AdNetworkInfo network) {
        report("banner expanded", adConfig, network);
    }

    public void trackBannerResized(AdConfig adConfig, AdNetworkInfo network) {
        report("banner resized", adConfig, network);
    }

    public void trackBannerCollapsed(AdConfig adConfig, AdNetworkInfo network) {
        report("banner collapsed", adConfig, network);
    }

    public void trackBannerLoadFailed(AdConfig adConfig, String error, AdNetworkInfo network) {
        // The error text follows the event, as in "banner failed timeout".
        report("banner failed " + error, adConfig, network);
    }
}
