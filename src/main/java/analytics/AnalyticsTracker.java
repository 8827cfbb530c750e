package analytics;

import com.pokkt.sdk.AdConfig;

import logging.Logger2;
import network.AdListener2;

/**
 * The SDK's ad event tracker: each event is reported for an ad config and the network that served
 * it. The reports go to the ad network's servers, which are not reachable here, so they are logged.
 */
public class AnalyticsTracker {

    void report(String event, AdConfig adConfig, AdListener2 network) {
        Logger2.info("track " + event + " " + (adConfig != null ? adConfig.toStringForLog() : "")
                + (network != null ? " " + network.getName() : ""));
    }

    public void trackAdOpened(AdConfig adConfig, AdListener2 network) {
        report("opened", adConfig, network);
    }
}
