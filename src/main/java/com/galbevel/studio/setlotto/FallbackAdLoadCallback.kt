/*
 * Does the same as ConfiguredAdLoadCallback for loads of the fixed unit: stores the loaded ad in
 * SlashActivity.interstitialAd, or null on failure.
 */
package com.galbevel.studio.setlotto

import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback

class FallbackAdLoadCallback : InterstitialAdLoadCallback() {
    override fun onAdLoaded(ad: InterstitialAd) {
        SlashActivity.interstitialAd = ad
    }

    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
        SlashActivity.interstitialAd = null
    }
}
