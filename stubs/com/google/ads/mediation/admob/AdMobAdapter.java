package com.google.ads.mediation.admob;

/**
 * Stand-in for Google's AdMob mediation adapter; only its class names network extras.
 */
public class AdMobAdapter {
}
