/*
 * Shows interstitial campaigns in a Robolectric-built PokktAdActivity and checks their views,
 * reward and close, while a local HTTP server records each tracker hit by path. Campaign trackers
 * point at that server with the event key as the path, so the recorded list is the ordered
 * sequence of fired events.
 */
package ads.interstitial

import android.content.Intent
import android.os.Looper
import android.view.View
import campaign.AdCampaign
import com.pokkt.sdk.AdConfig
import com.pokkt.sdk.PokktAdActivity
import com.pokkt.sdk.adnetworks.AdFormat
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.time.Duration
import java.util.concurrent.CopyOnWriteArrayList
import network.AdNetworkInfo
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import types.VideoEvent
import util.TrackingEvent

@RunWith(RobolectricTestRunner::class)
class InterstitialTest {

    /**
     * Written on the server's thread and read on the test thread, hence a copy-on-write list.
     */
    private val hits: MutableList<String> = CopyOnWriteArrayList()
    /**
     * Port 0 lets the system pick a free port; campaign reads it back from server.address.
     */
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        // A length of -1 sends 200 with no body.
        createContext("/") { exchange -> hits += exchange.requestURI.path.substring(1); exchange.sendResponseHeaders(200, -1); exchange.close() }
        start()
    }
    private val looper = shadowOf(Looper.getMainLooper())

    @After
    fun stop() = server.stop(0)

    private fun campaign(vararg events: VideoEvent) = AdCampaign().apply {
        // Only the events passed in get a tracker, so each test can expect an exact list of hits.
        id = "i1"; adFormat = AdFormat.INTERSTITIAL; skipDelay = 5000; virtualCurrency = 10.0
        events.forEach { addTracking(it, TrackingEvent("http://127.0.0.1:${server.address.port}/${it.getKey()}")) }
    }

    private fun show(campaign: AdCampaign): PokktAdActivity {
        val config = AdConfig("level", AdFormat.INTERSTITIAL).apply { isRewarded = true; isFullScreen = true }
        val intent = Intent(RuntimeEnvironment.getApplication(), PokktAdActivity::class.java)
            .putExtra(PokktAdActivity.AD_CAMPAIGN, campaign).putExtra(PokktAdActivity.AD_CONFIG, config)
            .putExtra(PokktAdActivity.AD_NETWORK_INFO, AdNetworkInfo("Pokkt", emptyMap(), true))
        // setup drives the activity through create, start and resume, so the presenter exists on
        // return.
        return Robolectric.buildActivity(PokktAdActivity::class.java, intent).setup().get()
    }

    private fun waitForHits(vararg expected: String) {
        val end = System.currentTimeMillis() + 5000
        // Tracker requests arrive on other threads, so this polls for up to 5 s, draining the main
        // looper between checks, then compares the exact order.
        while (hits.toList() != expected.toList() && System.currentTimeMillis() < end) { looper.idle(); Thread.sleep(20) }
        assertEquals(expected.toList(), hits.toList())
    }

    @Test
    fun mraidInterstitialCountsDownRewardsAndCloses() {
        val host = show(campaign(VideoEvent.VIDEO_EVENT_CREATIVE_VIEW, VideoEvent.VIDEO_EVENT_GRATIFICATION, VideoEvent.VIDEO_EVENT_CLOSE).apply { content = "<html>ad</html>" })
        val ad = host.presenter as MraidInterstitialAd
        looper.idle()
        // With a 5000 skip delay the first idle shows a 4-second countdown and keeps the close
        // button hidden.
        assertEquals("You can skip ad in 4 seconds", ad.layout.countdownText.text.toString())
        assertEquals(View.GONE, ad.layout.closeButton.visibility)

        // Six seconds pass the delay: the reward is granted and the close button appears.
        looper.idleFor(Duration.ofSeconds(6))
        assertTrue(ad.rewardGranted)
        assertEquals(View.VISIBLE, ad.layout.closeButton.visibility)

        ad.layout.closeButton.performClick()
        looper.idle()
        assertTrue(host.isFinishing)
        waitForHits("creativeView", "gratification", "close")
    }

    @Test
    fun mraidRewardComesThroughTheJsBridgeAndTheCreativeCloses() {
        val host = show(campaign(VideoEvent.VIDEO_EVENT_VIEW_CLICK, VideoEvent.VIDEO_EVENT_GRATIFICATION).apply { content = "<html>ad</html>"; skipDelay = 0 })
        val ad = host.presenter as MraidInterstitialAd
        looper.idle()
        // skipDelay is 0 and the only trackers are clickTracking and gratification, so this click
        // and the bridge's gratify call make the only hits.
        ad.layout.webView.performClick()
        (ad.createJsInterface() as MraidInterstitialAd.InterstitialJsBridge).gratifyInterstitial()
        ad.layout.bridge.close()
        looper.idle()
        assertTrue(host.isFinishing)
        waitForHits("clickTracking", "gratification")
    }

    @Test
    fun vpaidInterstitialStartsGratifiesAndClosesLater() {
        val host = show(campaign(VideoEvent.VIDEO_EVENT_PLAY_BUTTON_CLICK, VideoEvent.VIDEO_EVENT_GRATIFICATION, VideoEvent.VIDEO_EVENT_CLOSE).apply { vpaidContent = "<html>vpaid</html>" })
        val ad = host.presenter as VpaidInterstitialAd
        assertTrue(host.started)
        assertFalse(host.isFinishing)
        // the web view has loaded the creative
        shadowOf(ad.vpaidView.webView).webViewClient.onPageFinished(ad.vpaidView.webView, null)
        assertEquals(View.GONE, ad.vpaidView.progressBar.visibility)
        assertEquals("window.startAd && startAd();", shadowOf(ad.vpaidView.webView).lastEvaluatedJavascript)

        val bridge = ad.VpaidJsBridge(host)
        bridge.gratifyInterstitial()
        // closeInterstitial does not finish at once; the host finishes within one more second of
        // looper time.
        bridge.closeInterstitial()
        looper.idle()
        assertFalse(host.isFinishing)
        looper.idleFor(Duration.ofSeconds(1))
        assertTrue(host.isFinishing)
        waitForHits("playButtonClick", "gratification", "close")
    }

    @Test
    fun vpaidSkipButtonClosesTheAd() {
        val host = show(campaign().apply { vpaidContent = "<html>vpaid</html>"; feedbackEnabled = true })
        val ad = host.presenter as VpaidInterstitialAd
        // feedbackEnabled makes the info button visible; this campaign has no trackers.
        assertEquals(View.VISIBLE, ad.vpaidView.feedback.infoButton.visibility)
        ad.vpaidView.skipButton.performClick()
        looper.idleFor(Duration.ofSeconds(1))
        assertTrue(host.isFinishing)
        // A skip finishes the host without marking it completed.
        assertFalse(host.completed)
    }
}
