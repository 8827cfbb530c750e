/*
 * Exercises the Pokkt adapters for MoPub: the custom banner, the rewarded video and the native ad.
 * Banner callbacks are recorded as strings in events through listener. The rewarded video reports
 * through MoPub's manager, whose log lines are read back from ShadowLog under the tag
 * MoPubRewardedVideoManager. The tests call the ad SDK's callback methods directly to play out
 * what the SDK would report. idle runs the queued main-looper work so that asynchronous results,
 * such as the first NO_FILL failures, arrive before the assertions.
 */
package com.mopub.mobileads

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.RelativeLayout
import com.mopub.nativeads.MediaLayout
import com.pokkt.PokktAds
import com.pokkt.sdk.pokktnativead.PokktNativeAd
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class MoPubCustomEventsTest {

    private val activity: Activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    /**
     * Server extras shared by the tests; the app id keeps its surrounding spaces and still counts
     * as valid.
     */
    private val extras = mapOf("POKKT_APP_ID" to " app ", "POKKT_SEC_KEY" to "key", "SCREEN" to "home")
    private val events = mutableListOf<String>()
    private val listener = object : CustomEventBanner.CustomEventBannerListener {
        override fun onBannerLoaded(bannerView: View) { events += "loaded" }
        override fun onBannerFailed(errorCode: MoPubErrorCode) { events += "failed $errorCode" }
        override fun onBannerClicked() { events += "clicked" }
        override fun onBannerExpanded() { events += "expanded" }
        override fun onBannerCollapsed() { events += "collapsed" }
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()
    /**
     * Messages are in the order they were logged, so the rewarded tests compare them as lists.
     */
    private fun manager() = ShadowLog.getLogsForTag("MoPubRewardedVideoManager").map { it.msg }

    @Test
    fun bannerLoadsFromServerExtrasAndForwardsTheSdkEvents() {
        val banner = PokktMoPubCustomBanner()
        // The local extras give a 320 by 50 ad size, and the width reaches the banner view's
        // layout params.
        banner.loadBanner(activity, listener, mapOf("com_mopub_ad_width" to 320, "com_mopub_ad_height" to 50), extras)
        assertEquals(320, banner.pokktBannerView.layoutParams.width)
        idle()
        // No ad is served here, so after the looper runs the only event is a NO_FILL failure.
        assertEquals(listOf("failed NO_FILL"), events)

        // what the ad SDK reports for a banner it shows
        banner.adDisplayedResult("home", true, "")
        // Two identical display reports add a single "loaded" to the list, so only the first one
        // is forwarded; the resize then maps to "expanded" and the click to "clicked".
        banner.adDisplayedResult("home", true, "")
        banner.bannerResized("home")
        banner.adClicked("home")
        assertEquals(listOf("failed NO_FILL", "loaded", "expanded", "clicked"), events)

        banner.onInvalidate()
        // onInvalidate drops the banner view reference.
        assertNull(banner.pokktBannerView)
    }

    @Test
    fun bannerWithInvalidExtrasOrNoActivityIsAConfigurationError() {
        // Extras without POKKT_SEC_KEY, and a context that is the Application instead of an
        // Activity, each fail with ADAPTER_CONFIGURATION_ERROR right away, without idling the
        // looper.
        PokktMoPubCustomBanner().loadBanner(activity, listener, emptyMap(), mapOf("POKKT_APP_ID" to "app"))
        PokktMoPubCustomBanner().loadBanner(RuntimeEnvironment.getApplication(), listener, emptyMap(), extras)
        assertEquals(listOf("failed ADAPTER_CONFIGURATION_ERROR", "failed ADAPTER_CONFIGURATION_ERROR"), events)
    }

    @Test
    fun rewardedVideoCachesShowsAndForwardsRewardAndClose() {
        val video = PokktMoPubCustomRewardedVideo()
        // The GDPR flags arrive as strings; applicable "true" with consent "false" makes the SDK's
        // data access consent report GDPR restricted.
        val gdpr = extras + mapOf("POKKT_REWARD_NAME" to " coins ", "POKKT_GDPR_APPLICABLE" to "true", "POKKT_GDPR_CONSENT" to "false")
        assertTrue(video.checkAndInitializeSdk(activity, emptyMap(), gdpr))
        video.loadWithSdkInitialized(activity, emptyMap(), gdpr)
        assertTrue(PokktAds.getDataAccessConsent().isGDPRRestricted())
        idle()
        assertEquals(listOf("failed NO_FILL PokktMoPubCustomRewardedVideo 12345"), manager())
        assertFalse(video.hasVideoAvailable())

        // what the ad SDK reports for a cached, shown and watched video
        video.pokktListener.adCachingResult("home", true, 10.0, "")
        assertTrue(video.hasVideoAvailable())
        video.pokktListener.adDisplayedResult("home", true, "")
        video.pokktListener.adGratified("home", 10.0)
        video.pokktListener.adClosed("home", true)
        // drop(1) skips the earlier NO_FILL line, and substringBefore cuts each message at "
        // Pokkt", leaving the event word; the reward line shows the amount 10 and the trimmed name
        // "coins".
        assertEquals(listOf("loaded", "started", "completed 10 coins", "closed"), manager().drop(1).map { it.substringBefore(" Pokkt") })
        // A closed video is used up, so none is available until the next caching result.
        assertFalse(video.hasVideoAvailable())

        // a cached video that fails to show
        video.pokktListener.adCachingResult("home", true, 10.0, "")
        // A failed display after a successful cache logs VIDEO_PLAYBACK_ERROR and also leaves no
        // video available.
        video.pokktListener.adDisplayedResult("home", false, "expired")
        assertEquals("playback error VIDEO_PLAYBACK_ERROR", manager().last().substringBefore(" Pokkt"))
        assertFalse(video.hasVideoAvailable())

        // Sets GDPR back to not applicable and applies it, undoing the restriction turned on above
        // for whatever runs later in the process.
        MoPubWrapper.initGDPR(mapOf("POKKT_GDPR_APPLICABLE" to "false"))
        MoPubWrapper.setGDPR()
    }

    @Test
    fun rewardedVideoWithInvalidExtrasIsAConfigurationError() {
        // Without POKKT_APP_ID the SDK check returns false, and the manager logs a configuration
        // failure instead of a load.
        assertFalse(PokktMoPubCustomRewardedVideo().checkAndInitializeSdk(activity, emptyMap(), mapOf("POKKT_SEC_KEY" to "key")))
        assertEquals(listOf("failed ADAPTER_CONFIGURATION_ERROR PokktMoPubCustomRewardedVideo 12345"), manager())
    }

    @Test
    fun nativeAdPutsItsMediaViewIntoTheMediaLayout() {
        val native = PokktNativeAd()
        val media = MediaLayout(activity).apply { addView(View(activity)) }
        val container = RelativeLayout(activity).apply { addView(View(activity)); addView(media) }
        // prepare finds the MediaLayout inside the container and replaces its existing child with
        // the native ad's media view, leaving exactly one child.
        PokktMoPubNativeAd(activity, native).prepare(container)
        assertEquals(1, media.childCount)
        assertSame(native.getMediaView(activity), media.getChildAt(0))

        val other = PokktNativeAd()
        val plain = RelativeLayout(activity)
        val ad = PokktMoPubNativeAd(activity, other)
        // With no MediaLayout in the container, the media view is added to the container itself.
        ad.prepare(plain)
        assertSame(other.getMediaView(activity), plain.getChildAt(0))
        // MoPub clears a recycled view and binds the ad again
        ad.clear(plain)
        // clear takes the media view out again, so the next prepare can add it without its already
        // having a parent, which Android's addView would reject.
        assertEquals(0, plain.childCount)
        ad.prepare(plain)
        assertSame(other.getMediaView(activity), plain.getChildAt(0))
        ad.destroy()
        // destroy drops the reference to the PokktNativeAd.
        assertNull(ad.pokktNativeAd)
    }
}
