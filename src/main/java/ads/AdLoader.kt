/*
 * Every activity creation triggers a load attempt. The attempt goes through the InterstitialAd
 * loader, whose callback receives either the loaded ad or the failure.
 */
package ads

import android.app.Activity
import android.content.Context
import com.galbevel.studio.setlotto.ConfiguredAdLoadCallback
import com.galbevel.studio.setlotto.MyApplication
import com.galbevel.studio.setlotto.SlashActivity
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.interstitial.InterstitialAd

/**
 * Loads the shared interstitial (SlashActivity.interstitialAd) from the configured unit when none
 * is held, so that the next MainActivity has one to show.
 */
object AdLoader {

    @JvmStatic
    fun onActivityCreated(activity: Activity) {
        load(activity)
    }

    @JvmStatic
    fun load(context: Context) {
        val unitId = MyApplication.interstitialAdUnitId
        // No load starts while an ad is already held or while no unit id has been configured.
        if (SlashActivity.interstitialAd == null && unitId != null) {
            InterstitialAd.load(context, unitId, AdRequest.Builder().build(), ConfiguredAdLoadCallback())
        }
    }
}
