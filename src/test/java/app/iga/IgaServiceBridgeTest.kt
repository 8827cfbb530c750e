/*
 * Checks that the in-game ad bridge forwards its calls to the ad SDK, which reports each one under
 * its log tag. The SDK's context is cleared first. Before a context is set, fetch and track are
 * still logged but a data update is not. Once the SDK config call supplies an activity, the next
 * update is logged with the app's package.
 */
package app.iga

import analytics.Analytics
import android.app.Activity
import com.pokkt.PokktAds
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class IgaServiceBridgeTest {

    @Test
    fun bridgeForwardsToTheSdkOnceItHasAContext() {
        // the SDK's singleton outlives a test: start without the context an earlier test gave it
        Analytics::class.java.getDeclaredField("context").apply { isAccessible = true }.set(Analytics.getInstance(), null)
        // The three calls made here come before the SDK has a context: the expected log has a
        // fetch line and a track line, but no line for this first empty data update.
        val bridge = IgaServiceBridge()
        bridge.fetchAssets("https://assets.example/iga")
        bridge.trackFUClick(2, "ad-7")
        bridge.updateIGAData("{}")

        // Passing an activity in the config call is what gives the SDK its context, so only the
        // update after this point is logged.
        PokktAds.setPokktConfig("app", "key", Robolectric.buildActivity(Activity::class.java).get())
        bridge.updateIGAData("{\"level\":3}")

        assertEquals(listOf(
            "fetch in-game ad assets https://assets.example/iga",
            "track in-game ad click 2 ad-7",
            "send in-game ad data from setlotto.studio.giant.com.setlotto: {\"level\":3}"),
            ShadowLog.getLogsForTag("PokktSDK").map { it.msg })
    }
}
