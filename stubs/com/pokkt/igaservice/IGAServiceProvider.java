package com.pokkt.igaservice;

/**
 * Stand-in for the ad network SDK's in-game-ads service interface, which the app's bridge
 * implements.
 */
public interface IGAServiceProvider {

    void fetchAssets(String assetsUrl);

    void trackFUClick(int adType, String adId);

    void updateIGAData(String payload);
}
