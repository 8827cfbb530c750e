/*
 * Checks how Moat settings in a campaign's JSON become the partner id and ad ids, and how the
 * tracker built from them records video events, volume and web view tracking. MoatManager keeps
 * one shared tracker, so the video test clears it before creating one for the campaign.
 */
package adtracking

import android.os.Looper
import android.view.View
import android.webkit.WebView
import campaign.AdCampaign
import com.pokkt.sdk.PokktAdActivity
import measurement.MeasurementSdk
import model.TrackingEvent
import net.MoatAdEvent
import net.MoatAdEventType
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import util.VastAd

@RunWith(RobolectricTestRunner::class)
class MoatTest {

    /**
     * The key is padded and level2 is blank; the expected values show the key trimmed and blank
     * ids dropped.
     */
    private val moatJson = JSONObject()
        .put("analytics", "MOATANALYTICS").put("analytics_key", " partner-1 ")
        .put("analytics_data", """{"level1":"adv","level2":" ","slicer1":"app","zMoatVASTIDs":"v1"}""")

    private fun moatCampaign() = AdCampaign().also { MoatParser.applyMoatJson(it, moatJson) }

    @Test
    fun parserFillsTheAdsKeyAndIdsThatTheTrackerReads() {
        val ad = moatCampaign()
        assertEquals("partner-1", ad.moatPartnerId)
        assertEquals(mapOf("level1" to "adv", "slicer1" to "app", "zMoatVASTIDs" to "v1"), ad.moatAdId)

        // unparsable data keeps the ids the ad had
        MoatParser.applyMoatJson(ad, JSONObject().put("analytics", "MOATANALYTICS").put("analytics_key", "p2").put("analytics_data", "{oops"))
        assertEquals("p2", ad.moatPartnerId)
        assertEquals("v1", ad.moatAdId["zMoatVASTIDs"])

        // vastIds overrides any zMoatVASTIDs in the VAST ad's analytics data, so old becomes new.
        val vast = VastAd().apply { analytics = "MOATANALYTICS"; analyticsKey = "p3"; analyticsData = """{"level1":"x","zMoatVASTIDs":"old"}"""; vastIds = "new" }
        val event = TrackingEvent(vast).also { MoatParser.applyMoatToAd(it) }
        assertEquals(mapOf("level1" to "x", "zMoatVASTIDs" to "new"), event.moatAdId)
    }

    @Test
    fun videoTrackingDispatchesTheAdsEventsToMoat() {
        val activity = Robolectric.buildActivity(PokktAdActivity::class.java).setup().get()
        val ad = moatCampaign()
        MoatManager.getInstance().initialize(activity)
        assertEquals("SamplePartner", MeasurementSdk.getInstance().partnerName)
        // Clearing the shared tracker makes createTracker build one for this campaign.
        MoatManager.instance.tracker = null
        MoatManager.getInstance().createTracker(ad)
        val tracker = MoatManager.getInstance().tracker
        assertTrue(tracker.enabled)

        tracker.prepareAd(ad)
        tracker.startAdTracking(activity, View(activity), ad, 30_000)
        assertTrue(tracker.tracking)
        tracker.dispatchEvent(activity, AdEvent.AD_EVT_START, 0)
        tracker.dispatchEvent(activity, AdEvent.AD_EVT_VOLUME_CHANGE, 0)
        // Volume changes are not recorded as events, and a -1 position is stored as
        // Integer.MIN_VALUE.
        tracker.dispatchEvent(activity, AdEvent.AD_EVT_COMPLETE, -1)
        // true maps to the muted volume constant.
        tracker.setPlayerVolume(true)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(MoatAdEventType.AD_EVT_START to 0, MoatAdEventType.AD_EVT_COMPLETE to Integer.MIN_VALUE), tracker.adTracker.events.map { it.type to it.position })
        assertEquals(MoatAdEvent.VOLUME_MUTED, tracker.adTracker.volume, 0.0)

        tracker.stopAdTracking()
        // Stopping clears the flag on both the wrapper and the underlying tracker.
        assertFalse(tracker.tracking)
        assertFalse(tracker.adTracker.tracking)
    }

    @Test
    fun webViewTrackingStartsAndStops() {
        val activity = Robolectric.buildActivity(PokktAdActivity::class.java).setup().get()
        val tracker = MoatAdTracker(moatCampaign())
        // The tracker is initialised with a web view before start, and stopping clears its flag.
        tracker.initWebViewAdTracking(WebView(activity), moatCampaign())
        tracker.startWebViewAdTracking()
        assertTrue(tracker.webViewTracker.tracking)
        tracker.stopWebViewAdTracking()
        assertFalse(tracker.webViewTracker.tracking)

        // an ad without a Moat partner is not tracked
        val plain = MoatAdTracker(AdCampaign())
        // Built from a campaign with no Moat settings, the tracker is disabled and returns null
        // for a web view tracker.
        assertFalse(plain.enabled)
        assertNull(plain.createWebViewTracker(WebView(activity), AdCampaign()))
    }
}
