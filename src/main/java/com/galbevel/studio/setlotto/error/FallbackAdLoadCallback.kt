/*
 * Does the same as AdLoadCallback for the fallback ad unit: a loaded interstitial ad goes into
 * SlashActivity.interstitialAd, and a failed load sets it to null.
 */
package com.galbevel.studio.setlotto.error

import com.galbevel.studio.setlotto.SlashActivity
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback

class FallbackAdLoadCallback : InterstitialAdLoadCallback() {
    override fun onAdLoaded(interstitialAd: InterstitialAd) {
        SlashActivity.interstitialAd = interstitialAd
    }

    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
        SlashActivity.interstitialAd = null
    }
}
