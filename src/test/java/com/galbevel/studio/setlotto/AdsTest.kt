/*
 * Checks the app's ad wiring on Robolectric. The banner on the main screen takes the unit id set
 * on MyApplication and falls back to a default one when none is set. A loaded interstitial is kept
 * in SlashActivity's static field, shown by the first main screen and then cleared. The loader
 * asks for a new interstitial only when none is held. AppHost.reset clears the static field before
 * each test.
 */
package com.galbevel.studio.setlotto

import android.app.Activity
import android.widget.RelativeLayout
import app.ads.BannerAdHolder
import com.galbevel.studio.setlotto.error.AdLoadCallback
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import setlotto.studio.giant.com.setlotto.R

@RunWith(RobolectricTestRunner::class)
class AdsTest {

    @Before
    fun reset() = AppHost.reset()

    @Test
    fun bannerTakesTheConfiguredUnitAndTheStandInAnswersNoFill() {
        // The unit id has to be set before the activity is built, because the banner reads it when
        // it is created.
        MyApplication.bannerAdUnitId = "ca-app-pub-1/banner"
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val banner = main.findViewById<RelativeLayout>(R.id.adMobView).getChildAt(0) as AdView
        assertEquals("ca-app-pub-1/banner", banner.adUnitId)
        assertSame(AdSize.SMART_BANNER, banner.adSize)

        // Idling the looper lets the banner's load request run; the only check is that the load
        // logged something under its tag.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertTrue(ShadowLog.getLogsForTag("ADS LOAD").isNotEmpty())
        // With no configured id, a freshly built holder uses its default unit id.
        MyApplication.bannerAdUnitId = null
        assertEquals("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX", BannerAdHolder(main).adView.adUnitId)
    }

    @Test
    fun aLoadedInterstitialIsShownOnceByTheMainScreen() {
        var shown = 0
        // An interstitial whose show only counts calls, so the test can see how many times it was
        // shown.
        val ad = object : InterstitialAd() {
            override fun show(activity: Activity) { shown++ }
        }
        // what the SDK calls on a fill
        ConfiguredAdLoadCallback().onAdLoaded(ad)
        assertSame(ad, SlashActivity.interstitialAd)

        // Two main screens are created, but the ad is shown once: the first screen clears the held
        // ad after showing it.
        Robolectric.buildActivity(MainActivity::class.java).setup()
        Robolectric.buildActivity(MainActivity::class.java).setup()
        assertEquals(1, shown)
        assertNull(SlashActivity.interstitialAd)

        // The plain AdLoadCallback neither stores the loaded ad nor sets anything on a failure, so
        // nothing is held afterwards.
        AdLoadCallback().onAdLoaded(ad)
        AdLoadCallback().onAdFailedToLoad(LoadAdError(3, "No fill."))
        assertNull(SlashActivity.interstitialAd)
    }

    @Test
    fun adLoaderRequestsAnInterstitialOnlyWhenNoneIsHeld() {
        val ad = object : InterstitialAd() {
            override fun show(activity: Activity) {}
        }
        val looper = shadowOf(android.os.Looper.getMainLooper())
        MyApplication.interstitialAdUnitId = "ca-app-pub-1/inter"
        // With an ad already held, a load call leaves it in place.
        SlashActivity.interstitialAd = ad
        ads.AdLoader.load(RuntimeEnvironment.getApplication())
        looper.idle()
        assertSame(ad, SlashActivity.interstitialAd)

        // with none held a request goes out; the stand-in's "no fill" answer clears what is held by then
        SlashActivity.interstitialAd = null
        ads.AdLoader.load(RuntimeEnvironment.getApplication())
        SlashActivity.interstitialAd = ad
        looper.idle()
        assertNull(SlashActivity.interstitialAd)
    }
}
