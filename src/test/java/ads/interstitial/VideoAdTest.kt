/*
 * Plays video campaigns in a Robolectric PokktAdActivity against a local server that answers the
 * tracker paths and serves a small PNG. Playback is driven by hand: prepare registers a 20-second
 * clip with ShadowMediaPlayer and feeds a prepared player to the video view's listeners, and play
 * advances the main looper in 100 ms steps. Each test then checks the presenter's views or the
 * ordered tracker hits, ignoring the video download and the hotspot image.
 */
package ads.interstitial

import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.media.MediaPlayer
import android.graphics.Rect
import android.os.Looper
import android.view.Surface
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
import org.junit.Assert.assertFalse
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import types.VideoEvent
import util.TrackingEvent

@RunWith(RobolectricTestRunner::class)
class VideoAdTest {

    private val hits: MutableList<String> = CopyOnWriteArrayList()
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/") { exchange ->
            hits += exchange.requestURI.path.substring(1)
            // Requests for .png get a real 8x8 PNG so an image fetch can decode it; everything
            // else gets an empty 200.
            if (exchange.requestURI.path.endsWith(".png")) {
                val png = java.io.ByteArrayOutputStream().also { android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.PNG, 100, it) }.toByteArray()
                exchange.sendResponseHeaders(200, png.size.toLong())
                exchange.responseBody.write(png)
            } else {
                exchange.sendResponseHeaders(200, -1)
            }
            exchange.close()
        }
        start()
    }
    private val looper = shadowOf(Looper.getMainLooper())
    private val base = "http://127.0.0.1:${server.address.port}/"
    private val videoUrl = base + "video.mp4"
    /**
     * Set by show and reused by the pause and resume test.
     */
    private lateinit var controller: ActivityController<PokktAdActivity>
    /**
     * Every event gets a tracker, so the hit list shows exactly which of them a scenario fires.
     */
    private val events = listOf(VideoEvent.VIDEO_EVENT_IMPRESSION, VideoEvent.VIDEO_EVENT_START, VideoEvent.VIDEO_EVENT_FIRSTQUARTILE,
        VideoEvent.VIDEO_EVENT_MIDPOINT, VideoEvent.VIDEO_EVENT_THIRDQUARTILE, VideoEvent.VIDEO_EVENT_COMPLETE,
        VideoEvent.VIDEO_EVENT_GRATIFICATION, VideoEvent.VIDEO_EVENT_SKIP, VideoEvent.VIDEO_EVENT_CLOSE, VideoEvent.VIDEO_EVENT_PLAY_ERROR)

    @After
    fun stop() = server.stop(0)

    private fun campaign() = AdCampaign().apply {
        // failureUrl is where a playback error is reported, as the broken-video test checks.
        id = "v1"; adFormat = AdFormat.VIDEO; this.videoUrl = this@VideoAdTest.videoUrl; failureUrl = base + "failure"; virtualCurrency = 5.0
        events.forEach { addTracking(it, TrackingEvent(base + it.getKey())) }
    }

    private fun show(campaign: AdCampaign): PokktAdActivity {
        val config = AdConfig("level", AdFormat.VIDEO).apply { isRewarded = true; isFullScreen = true }
        val intent = Intent(RuntimeEnvironment.getApplication(), PokktAdActivity::class.java)
            .putExtra(PokktAdActivity.AD_CAMPAIGN, campaign).putExtra(PokktAdActivity.AD_CONFIG, config)
            .putExtra(PokktAdActivity.AD_NETWORK_INFO, AdNetworkInfo("Pokkt", emptyMap(), true))
        controller = Robolectric.buildActivity(PokktAdActivity::class.java, intent).setup()
        return controller.get()
    }

    /** What the device does for the video view: prepares a 20 s video and plays it to its end. */
    private fun prepare(host: PokktAdActivity): MediaPlayer {
        // MediaInfo gives a 20 000 ms duration and no preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(videoUrl), ShadowMediaPlayer.MediaInfo(20_000, 0))
        val view = (host.presenter as VideoAdPresenter).videoLayout.pokktVideoView
        val player = MediaPlayer().apply { setDataSource(videoUrl); prepare() }
        // Completion is forwarded to the video view's own listener so the presenter sees the end
        // of playback.
        player.setOnCompletionListener { shadowOf(view).onCompletionListener.onCompletion(it) }
        shadowOf(view).onPreparedListener.onPrepared(player)
        return player
    }

    /**
     * Small steps let repeating progress callbacks run at each 100 ms tick; play(21) is 210 steps.
     */
    private fun play(seconds: Int) = repeat(seconds * 10) { looper.idleFor(Duration.ofMillis(100)) }

    private fun waitForHits(vararg expected: String) {
        val end = System.currentTimeMillis() + 5000
        // video.mp4 is the download that caches the video, not a tracker
        val trackers = { hits.toList().filter { it != "video.mp4" && it != "spot.png" } }
        while (trackers() != expected.toList() && System.currentTimeMillis() < end) { looper.idle(); Thread.sleep(20) }
        assertEquals(expected.toList(), trackers())
    }

    @Test
    fun videoPlaysToItsEndFiringTheTrackersInOrderAndRewardsOnce() {
        val host = show(campaign())
        val presenter = host.presenter as VideoAdPresenter
        prepare(host)
        assertTrue(host.started)
        // 21 s passes the 20 s end, so completion fires; the extra gratifyUser call must not add a
        // second gratification hit.
        play(21)
        presenter.gratifyUser()

        assertTrue(host.isFinishing)
        waitForHits("impression", "start", "firstQuartile", "midpoint", "thirdQuartile", "gratification", "complete", "close")
    }

    @Test
    fun progressGoesOnAfterTheHostPausesAndResumes() {
        val host = show(campaign())
        val presenter = host.presenter as VideoAdPresenter
        prepare(host)
        play(2)
        controller.pause()
        controller.resume()
        play(9)

        // 2 s plus 9 s of clock puts progress at or past 10 000 ms, so the midpoint fires but not
        // the third quartile at 15 s.
        assertTrue(presenter.videoLayout.screenLayout.progressBar.progress >= 10_000)
        waitForHits("impression", "start", "firstQuartile", "midpoint")
    }

    @Test
    fun theSkipButtonTheIncentiveTextAndTheReplayControlEachShowInTheirOwnPlace() {
        // With offset 2, three seconds of play make the skip button visible along with the
        // incentive text.
        val host = show(campaign().apply { skipOffset = 2; incentiveText = "## s more for 20 coins"; incentiveTime = 5 })
        prepare(host)
        play(3)
        val screen = (host.presenter as VideoAdPresenter).videoLayout.screenLayout
        // The replay control is forced visible so the layout pass shows whether it gets a non-zero
        // size.
        screen.replayButton.visibility = View.VISIBLE
        looper.idle()

        assertEquals(View.VISIBLE, screen.skipButton.visibility)
        assertEquals(View.VISIBLE, screen.incentText.visibility)
        val skip = Rect().also { screen.skipButton.getGlobalVisibleRect(it) }
        val incentive = Rect().also { screen.incentText.getGlobalVisibleRect(it) }
        assertFalse(Rect.intersects(skip, incentive))
        assertTrue(screen.replayButton.width > 0 && screen.replayButton.height > 0)
    }

    @Test
    fun skipAfterTheOffsetIsConfirmedAndClosesWithTheSkipEvent() {
        val host = show(campaign().apply { skipOffset = 5 })
        val presenter = host.presenter as VideoAdPresenter
        prepare(host)
        play(6)
        val skip = presenter.videoLayout.screenLayout.skipButton
        assertEquals(android.view.View.VISIBLE, skip.visibility)
        skip.performClick()
        val dialog = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog
        // The skip waits for this confirmation; pressing the positive button fires skip and then
        // close.
        assertEquals("Skipping this ad will earn you NO rewards. Are you sure?", shadowOf(dialog).message.toString())
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        looper.idle()

        assertTrue(host.isFinishing)
        // Six of twenty seconds reach the first quartile at 5 s but not the midpoint at 10 s.
        waitForHits("impression", "start", "firstQuartile", "skip", "close")
    }

    @Test
    fun theDeviceGoingIdleStopsARecordingVideoUntilItIsBack() {
        val host = show(campaign().apply { recordingMode = "2" })
        val presenter = host.presenter as VideoAdPresenter
        val player = prepare(host)
        play(2)
        // With recordingMode 2, screen off pauses the player and shows the idle text; user present
        // reverses both.
        host.sendBroadcast(Intent(Intent.ACTION_SCREEN_OFF))
        looper.idle()
        assertEquals(android.view.View.VISIBLE, presenter.videoLayout.screenLayout.idleText.visibility)
        assertFalse(player.isPlaying)

        host.sendBroadcast(Intent(Intent.ACTION_USER_PRESENT))
        looper.idle()
        assertEquals(android.view.View.GONE, presenter.videoLayout.screenLayout.idleText.visibility)
        assertTrue(player.isPlaying)
        // One off-and-on cycle leaves 0,1, in the log, and a new presenter starts empty, so the
        // log is kept per ad.
        assertEquals("0,1,", presenter.playbackStatusLog.toString())

        // the next ad keeps its own log
        host.finish()
        assertEquals("", (show(campaign()).presenter as VideoAdPresenter).playbackStatusLog.toString())
    }

    @Test
    fun aBrokenVideoReportsToTheFailureUrl() {
        val host = show(campaign())
        val view = (host.presenter as VideoAdPresenter).videoLayout.pokktVideoView
        // Only the error listener is triggered, without prepare; the failure URL, playError and
        // close are then compared as a set, not in order.
        shadowOf(view).onErrorListener.onError(MediaPlayer(), MediaPlayer.MEDIA_ERROR_UNKNOWN, -1004)
        looper.idle()

        assertTrue(host.isFinishing)
        val end = System.currentTimeMillis() + 5000
        while (hits.toSet() - "video.mp4" != setOf("failure", "playError", "close") && System.currentTimeMillis() < end) Thread.sleep(20)
        assertEquals(setOf("failure", "playError", "close"), hits.toSet() - "video.mp4")
    }

    /** Keeps the surface a player is given, which Robolectric's player drops. */
    @Implements(MediaPlayer::class)
    class SurfaceKeepingMediaPlayer : ShadowMediaPlayer() {
        /**
         * Holds the last surface handed to setSurface so the test can compare it with the
         * renderer's.
         */
        var given: Surface? = null

        @Implementation
        protected fun setSurface(surface: Surface?) { given = surface }
    }

    @Test
    @Config(shadows = [SurfaceKeepingMediaPlayer::class])
    fun video360PlaysThroughTheRendererWithItsHotspotsAndFollowsTheMusicVolume() {
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(videoUrl), ShadowMediaPlayer.MediaInfo(20_000, 0))
        // The hotspot's image is spot.png on the local server.
        val host = show(campaign().apply { trackingDisabled = true; hotspots.add(hotspot.HotspotItem("h1", base + "spot.png", 90.0, 45.0)) })
        val player = host.presenter as VideoAdPlayer
        val end = System.currentTimeMillis() + 5000
        // Polls for up to 5 s until the renderer has a plugin.
        while (player.vrLibrary.plugins.isEmpty() && System.currentTimeMillis() < end) { looper.idle(); Thread.sleep(20) }
        // The hotspot built with 90.0 sits at longitude -90.0.
        assertEquals(-90.0, player.vrLibrary.plugins.single().builder.position.longitude, 0.0)
        // The player draws into the renderer's surface.
        assertTrue(Shadow.extract<SurfaceKeepingMediaPlayer>(player.mediaPlayer).given === player.vrLibrary.surface)

        val audio = host.getSystemService(android.media.AudioManager::class.java)
        audio.setStreamVolume(android.media.AudioManager.STREAM_MUSIC, 0, 0)
        // Volume changes reach the player through settings observers, so the test notifies them
        // after zeroing the music volume; zero volume mutes the player.
        shadowOf(host.contentResolver).getContentObservers(android.provider.Settings.System.CONTENT_URI).forEach { it.onChange(false) }
        assertTrue(player.muted)

        play(21)
        assertTrue(host.isFinishing)
        waitForHits("impression", "start", "firstQuartile", "midpoint", "thirdQuartile", "gratification", "complete", "close")
    }
}
