package com.pokkt.sdk.adnetworks;

/**
 * Stand-in for the ad network SDK's ad formats.
 */
public enum AdFormat {
    VIDEO, INTERSTITIAL, BANNER
}
