/*
 * Keeps the outcome of an interstitial load in SlashActivity.interstitialAd: the loaded ad on
 * success, null on failure, which the splash screen polls.
 */
package com.galbevel.studio.setlotto

import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback

class ConfiguredAdLoadCallback : InterstitialAdLoadCallback() {
    override fun onAdLoaded(ad: InterstitialAd) {
        SlashActivity.interstitialAd = ad
    }

    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
        SlashActivity.interstitialAd = null
    }
}
