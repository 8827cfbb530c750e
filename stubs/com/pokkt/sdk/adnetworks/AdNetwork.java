package com.pokkt.sdk.adnetworks;

import android.os.Handler;
import android.os.Looper;

import com.pokkt.sdk.AdConfig;

import callback.AdCacheCallback;
import campaign.AdCampaign;
import network.AdListener2;

/**
 * Stand-in for one of the ad network SDK's networks. There is no ad server here: a banner request
 * answers "no fill" on the main thread, unless the network was made with the campaign its server
 * has (a test's own network).
 */
public class AdNetwork {

    private final AdListener2 info;
    private final AdCampaign bannerCampaign;

    public AdNetwork(AdListener2 info) {
        this(info, null);
    }

    public AdNetwork(AdListener2 info, AdCampaign bannerCampaign) {
        this.info = info;
        this.bannerCampaign = bannerCampaign;
    }

    public AdListener2 getAdNetworkInfo() {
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
