package com.pokkt.sdk.adnetworks;

import android.os.Handler;
import android.os.Looper;

import com.pokkt.sdk.AdConfig;

import callback.AdCacheCallback;
import campaign.AdCampaign;
import network.AdNetworkInfo;

/**
 * Stand-in for one of the ad network SDK's networks. There is no ad server here: a banner request
 * answers "no fill" on the main thread, unless the network was made with the campaign its server
 * has (a test's own network).
 */
public class AdNetwork {

    private final AdNetworkInfo info;
    private final AdCampaign bannerCampaign;

    public AdNetwork(AdNetworkInfo info) {
        this(info, null);
    }

    public AdNetwork(AdNetworkInfo info, AdCampaign bannerCampaign) {
        this.info = info;
        this.bannerCampaign = bannerCampaign;
    }

    public AdNetworkInfo getAdNetworkInfo() {
        return info;
    }

    public void fetchBanner(AdConfig adConfig, AdCacheCallback<AdCampaign, String> callback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (bannerCampaign != null) callback.onSuccess(bannerCampaign);
            else callback.onFailure("No fill");
        });
    }

    /** Banners this network shows in views of its own are removed here; there are none. */
    public void destroyBannerAd(AdConfig adConfig) {
    }
}
