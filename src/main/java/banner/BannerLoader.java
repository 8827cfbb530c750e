/*
 * Walks an iterator of ad networks asynchronously, asking each in turn for a banner. Every failure
 * or rejected campaign recurses to the next network from inside the callback.
 */
package banner;

import com.pokkt.sdk.AdConfig;
import com.pokkt.sdk.adnetworks.AdNetwork;

import java.util.ListIterator;

import callback.AdCacheCallback;
import campaign.AdCampaign;
import logging.Logger;

/**
 * Asks the ad networks for a banner one after another until one gives a campaign the unit can
 * show; the unit then schedules its next refresh. When none does, the last error is reported.
 */
public class BannerLoader {

    public void requestBanner(AdConfig adConfig, ListIterator<AdNetwork> networks, BannerUnit unit, AdNetwork lastNetwork, String error) {
        // error must not be null; an empty one means no network gave a reason. For example, if A
        // fails with "timeout", B's campaign is rejected and C fails with "no fill", then "no
        // fill" is reported.
        if (!networks.hasNext()) {
            Logger.debug("no network has a banner for " + adConfig.screenId);
            unit.onBannerLoadFailed(error.isEmpty() ? "No ad available" : error);
            // A refresh is scheduled after exhaustion as well as after success, so the unit tries
            // again later.
            unit.scheduleRefresh();
            return;
        }
        AdNetwork network = networks.next();
        network.fetchBanner(adConfig, new AdCacheCallback<AdCampaign, String>() {
            @Override
            public void onSuccess(AdCampaign campaign) {
                if (unit.setAdCampaignForBanner(campaign, network)) {
                    unit.scheduleRefresh();
                } else {
                    requestBanner(adConfig, networks, unit, network, "Invalid banner campaign");
                }
            }

            @Override
            public void onFailure(String failure) {
                requestBanner(adConfig, networks, unit, network, failure);
            }
        });
    }
}
