/*
 * Stores the interstitial ad from a finished load in SlashActivity's shared interstitialAd field,
 * and sets that field to null when the load fails.
 */
package com.galbevel.studio.setlotto.error

import com.galbevel.studio.setlotto.SlashActivity
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback

class AdLoadCallback : InterstitialAdLoadCallback() {
    override fun onAdLoaded(interstitialAd: InterstitialAd) {
        SlashActivity.interstitialAd = interstitialAd
    }

    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
        SlashActivity.interstitialAd = null
    }
}
