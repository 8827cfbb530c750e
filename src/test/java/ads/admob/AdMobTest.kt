/*
 * Runs the AdMob adapters under Robolectric with the SDK's test fill switch: each test caches
 * through an adapter, drains the main looper so load results arrive, then checks the callback
 * results and the PokktSDK log lines that start with track. Screen ids map to ad units through a
 * nested JSON mapping, and consent and fill are global state reset after every test.
 */
package ads.admob

import android.app.Activity
import android.os.Looper
import android.view.View
import banner.BannerLoader
import banner.BannerUnit
import campaign.AdCampaign
import com.pokkt.sdk.banners.PokktBannerView
import callback.AdCacheCallback
import com.google.ads.mediation.admob.AdMobAdapter
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.MobileAds
import com.pokkt.PokktAds
import com.pokkt.sdk.AdConfig
import com.pokkt.sdk.adnetworks.AdFormat
import network.AdNetworkInfo
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class AdMobTest {

    private val activity: Activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    /**
     * Each value is itself a JSON string; the interstitial unit is padded with spaces, and the
     * expected unit-i shows that lookup trims it.
     */
    private val mapping = """{"AdMob_Interstitial":"{\"network_screen\":\" unit-i \"}","AdMob_Rewarded_Video":"{\"network_screen\":\"unit-r\"}"}"""
    private val admob = AdNetworkInfo("AdMob", mapOf("screens_mapping_data" to mapping), false)
    private val interstitial = AdConfig("home", AdFormat.INTERSTITIAL)
    /**
     * Success values and error strings both land here in arrival order, so assertions compare the
     * whole list or its last entry.
     */
    private val results = mutableListOf<Any?>()
    private val callback = object : AdCacheCallback<Double, String> {
        override fun onSuccess(result: Double) { results += result }
        override fun onFailure(error: String) { results += error }
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()
    private fun tracked() = ShadowLog.getLogsForTag("PokktSDK").map { it.msg }.filter { it.startsWith("track") }

    @After
    fun noFill() {
        MobileAds.setTestFill(false)
        PokktAds.setDataAccessConsent(PokktAds.ConsentInfo(false, true))
    }

    @Test
    fun adUnitComesFromTheScreenMappingOrTheScreenId() {
        val base = AdMobInterstitial(admob, "")
        assertEquals("unit-i", base.getAdUnitId(interstitial))
        assertEquals("unit-r", base.getAdUnitId(AdConfig("home", AdFormat.VIDEO).apply { isRewarded = true }))
        // A video that is not rewarded matches neither mapping key and falls back to the screen
        // id, as does any config when the mapping cannot be parsed.
        assertEquals("home", base.getAdUnitId(AdConfig("home", AdFormat.VIDEO)))
        assertEquals("home", AdMobBase().apply { provider = AdNetworkInfo("AdMob", mapOf("screens_mapping_data" to "{bad"), false) }.getAdUnitId(interstitial))
    }

    @Test
    fun requestsCarryNpaUnderGdprAndTheTestDevices() {
        val base = AdMobBase().apply { testDeviceIds = "a, b" }
        // These consent flags make the request carry npa=1 in the adapter's extras.
        PokktAds.setDataAccessConsent(PokktAds.ConsentInfo(true, false))
        val builder = AdRequest.Builder()
        base.applyGdprConsent(builder)
        base.addTestDevices(builder)
        val request = builder.build()
        assertEquals("1", request.networkExtras[AdMobAdapter::class.java]!!.getString("npa"))
        // Test device ids are split on commas without trimming, so "a, b" yields a and " b".
        assertEquals(listOf("a", " b"), request.testDevices)
    }

    @Test
    fun interstitialCachesShowsAndTracksOpenAndClose() {
        val ads = AdMobInterstitial(admob, "")
        MobileAds.setTestFill(true)
        ads.cacheAd(interstitial, callback, activity)
        idle()
        // A cached interstitial reports success with 0.0.
        assertEquals(listOf<Any?>(0.0), results)
        assertTrue(ads.isAdAvailable(interstitial))

        // While home is cached, a request for another screen fails at once, before any looper
        // idle.
        ads.cacheAd(AdConfig("other", AdFormat.INTERSTITIAL), callback, activity)
        assertEquals("Fetch Ad Failed. Wrong AdConfig.", results.last())

        ads.showAd(interstitial, callback)
        // Showing runs open and close synchronously here, and the close clears both availability
        // and currentConfig.
        assertEquals(listOf("track opened [INTERSTITIAL screen home] AdMob", "track closed [INTERSTITIAL screen home] AdMob"), tracked())
        assertFalse(ads.isAdAvailable(interstitial))
        assertNull(ads.currentConfig)
    }

    @Test
    fun noFillFailsTheCacheAndShowReportsUnavailable() {
        val ads = AdMobInterstitial(admob, "")
        ads.cacheAd(interstitial, callback, activity)
        idle()
        // With fill off the load fails and currentConfig is cleared so another fetch can start; a
        // later timeout leaves it null and logs the time-out message.
        assertEquals(listOf<Any?>("Ad Caching Failed"), results)
        assertNull(ads.currentConfig)
        ads.onFetchTimeout()
        assertNull(ads.currentConfig)
        assertTrue(ShadowLog.getLogsForTag("PokktSDK").any { it.msg.endsWith("Time Out In Fetching Ad") })

        ads.showAd(interstitial, callback)
        // With nothing cached, show reports the unavailable message through the same callback.
        assertEquals("Ad Not Available !", results.last())
    }

    @Test
    fun rewardedCachesShowsAndTracksOpenAndClose() {
        val video = AdConfig("level", AdFormat.VIDEO).apply { isRewarded = true }
        val ads = AdMobRewarded(admob, "")
        MobileAds.setTestFill(true)
        ads.cacheAd(video, callback, activity)
        idle()
        assertEquals(listOf<Any?>(0.0), results)
        assertTrue(ads.isAdAvailable(video))

        ads.showAd(video, callback)
        // Rewarded configs are labelled rewarded in the tracking line.
        assertEquals("track closed [VIDEO rewarded screen level] AdMob", tracked().last())
        assertTrue(tracked().first().startsWith("track opened"))
        assertFalse(ads.isAdAvailable(video))
        ads.onFetchTimeout()
        ads.showAd(video, callback)
        assertEquals("Ad Not Available !", results.last())

        // no fill: the cache fails at once and another config may be cached
        MobileAds.setTestFill(false)
        // The same config can be cached again after it was shown; a failure clears currentConfig
        // as it does for interstitials.
        ads.cacheAd(video, callback, activity)
        idle()
        assertEquals("Ad Caching Failed", results.last())
        assertNull(ads.currentConfig)
    }

    @Test
    fun bannerPicksItsSizeCachesIntoTheUnitsFirstContainerAndIsDestroyed() {
        val ads = AdMobBanner(admob, "")
        val banner = AdConfig("home", AdFormat.BANNER)
        // An 800x90 space fits a leaderboard, 320x50 a standard banner, and 100x20 neither, so it
        // gets a smart banner.
        assertEquals(AdSize.LEADERBOARD, ads.getAdSize(banner.apply { sWidth = 800; sHeight = 90 }))
        assertEquals(AdSize.BANNER, ads.getAdSize(AdConfig("home", AdFormat.BANNER).apply { sWidth = 320; sHeight = 50 }))
        assertEquals(AdSize.SMART_BANNER, ads.getAdSize(AdConfig("home", AdFormat.BANNER).apply { sWidth = 100; sHeight = 20 }))

        // The placeholder child shows that caching replaces the container's content: afterwards
        // the AdView is its only child.
        val container = PokktBannerView(activity).apply { addView(View(activity)) }
        val unit = BannerUnit(banner, BannerLoader()).apply { addBanner(container) }
        val loaded = mutableListOf<String>()
        val bannerCallback = object : AdCacheCallback<AdCampaign, String> {
            override fun onSuccess(result: AdCampaign?) { loaded += "loaded" }
            override fun onFailure(error: String) { loaded += error }
        }
        MobileAds.setTestFill(true)
        ads.cacheAd(banner, unit, bannerCallback, activity)
        idle()
        assertEquals(listOf("loaded"), loaded)
        assertTrue(container.getChildAt(0) is AdView)
        assertEquals(1, container.childCount)

        ads.destroyAd(banner)
        assertTrue(ads.adViews.isEmpty())

        // a fetch that timed out ignores a late load
        ads.cacheAd(banner, unit, bannerCallback, activity)
        ads.onFetchTimeout()
        idle()
        assertEquals(listOf("loaded"), loaded)

        MobileAds.setTestFill(false)
        ads.cacheAd(banner, unit, bannerCallback, activity)
        idle()
        // The banner failure message starts with a space.
        assertEquals(listOf("loaded", " Ad Caching Failed"), loaded)
    }
}
