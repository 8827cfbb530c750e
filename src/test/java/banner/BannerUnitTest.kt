/*
 * Drives BannerUnit and BannerPresenter on Robolectric's main looper against two banner containers
 * placed in one activity. A campaign given to the unit gets one presenter per container. MRAID
 * expand, resize and close calls through each layout's bridge change the unit's resized count.
 * Refresh swaps in a campaign from the networks that Analytics holds. Outcomes are read from the
 * SDK's log lines, the presenter map and the views each container holds. Posted work runs only
 * when the test idles the looper.
 */
package banner

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.LinearLayout
import campaign.AdCampaign
import com.pokkt.sdk.AdConfig
import com.pokkt.sdk.adnetworks.AdFormat
import com.pokkt.sdk.adnetworks.AdNetwork
import com.pokkt.sdk.banners.PokktBannerView
import com.pokkt.sdk.userinterface.view.layout.PokktMRAIDViewLayout
import analytics.Analytics
import java.time.Duration
import network.AdNetworkInfo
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
class BannerUnitTest {

    /**
     * The activity is fully set up so that views added to its content have a window and can be
     * laid out.
     */
    private val activity: Activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    private val config = AdConfig("home", AdFormat.BANNER)
    private val info = AdNetworkInfo("Pokkt", emptyMap(), true)
    private val looper = shadowOf(Looper.getMainLooper())
    /**
     * Two containers, so every test can check that one campaign is shown in each container and
     * that a single container can be destroyed on its own.
     */
    private val banners = List(2) { PokktBannerView(activity) }
    /**
     * The 30 000 ms refresh interval is why the refresh test idles for 31 s: just past one
     * interval.
     */
    private fun campaign(markup: String) = AdCampaign().apply { id = "b1"; adFormat = AdFormat.BANNER; this.markup = markup; refreshInterval = 30_000 }
    /**
     * Keeps only the banner tracking log messages and cuts each one at " [", so assertions compare
     * event names without the trailing detail.
     */
    private fun tracked() = ShadowLog.getLogsForTag("PokktSDK").map { it.msg }.filter { it.startsWith("track banner") }.map { it.substringBefore(" [") }
    /**
     * The presenter attaches its MRAID layout as the container's first child; the casts here rely
     * on that.
     */
    private fun layoutIn(banner: PokktBannerView) = banner.getChildAt(0) as PokktMRAIDViewLayout

    init {
        activity.setContentView(LinearLayout(activity).apply { banners.forEach { addView(it) } })
    }

    @Test
    fun unitShowsACampaignInEachContainerAndForwardsItsEvents() {
        val unit = BannerUnit(config, BannerLoader())
        banners.forEach { unit.addBanner(it) }
        // Adding a container that is already held is ignored, so the count stays at 2.
        unit.addBanner(banners[0])
        assertEquals(2, unit.getBanners().size)

        // One campaign is taken for every container, which gives two presenters and, once the
        // looper runs the posted loads, two loaded events.
        assertTrue(unit.setAdCampaignForBanner(campaign("<div>ad</div>"), AdNetwork(info)))
        looper.idle()
        assertEquals(2, unit.presenterByBanner.size)
        assertEquals(listOf("track banner loaded", "track banner loaded"), tracked())

        layoutIn(banners[0]).bridge.expand()
        looper.idle()
        // The resized count tracks an open expansion; while it is above zero the unit turns down
        // new campaigns.
        assertEquals(1, unit.resizedCount)
        // while expanded no other campaign is taken
        assertFalse(unit.setAdCampaignForBanner(campaign("<div>other</div>"), AdNetwork(info)))
        layoutIn(banners[0]).closeButton.performClick()
        assertEquals(0, unit.resizedCount)
        assertEquals(listOf("track banner expanded", "track banner collapsed"), tracked().drop(2))
        // one close ends any number of resizes, and a close with nothing open does not offset the next expand
        layoutIn(banners[0]).bridge.resize(300, 250, 0, 0)
        layoutIn(banners[0]).bridge.resize(320, 250, 0, 0)
        layoutIn(banners[0]).bridge.close()
        looper.idle()
        assertEquals(0, unit.resizedCount)
        // A close with nothing open must not push the count below zero; the expand that follows
        // reads 1, where a count taken to -1 would read 0.
        layoutIn(banners[0]).bridge.close()
        layoutIn(banners[0]).bridge.expand()
        looper.idle()
        assertEquals(1, unit.resizedCount)

        // The second container is reported as overlapping.
        assertTrue(unit.isOverlapping(banners[1]))
        // Destroying a container drops it from the unit, drops its presenter and removes the views
        // inside it.
        unit.destroyBanner(banners[1])
        assertFalse(unit.containsBanner(banners[1]))
        assertFalse(unit.presenterByBanner.containsKey(banners[1]))
        assertEquals(0, banners[1].childCount)
    }

    @Test
    fun unitRefreshesFromTheNetworksOnItsInterval() {
        val unit = BannerUnit(config, BannerLoader())
        banners.forEach { unit.addBanner(it) }
        unit.setAdCampaignForBanner(campaign("<div>first</div>"), AdNetwork(info))
        // Analytics is a process-wide singleton; the second network carries a campaign, so a
        // refresh has something new to show.
        Analytics.getInstance().setAdNetworks(listOf(AdNetwork(info), AdNetwork(info, campaign("<div>second</div>"))))
        unit.scheduleRefresh()
        looper.idle()
        val first = layoutIn(banners[0])

        // 31 s of looper time passes the 30 s interval once, so the first container now holds a
        // new layout showing the second campaign's markup.
        looper.idleFor(Duration.ofSeconds(31))
        assertTrue(layoutIn(banners[0]) !== first)
        assertEquals("<div>second</div>", unit.adCampaign.markup)
        assertTrue(unit.refreshing)
        unit.stopRefresh()
        // Stops the schedule and empties the shared network list so that neither carries into
        // later tests.
        Analytics.getInstance().setAdNetworks(emptyList())
    }

    @Test
    fun markupMissingOrFailingToLoadIsAFailure() {
        val unit = BannerUnit(config, BannerLoader())
        banners.forEach { unit.addBanner(it) }
        // A campaign with empty markup is turned down at once and is never attached.
        assertFalse(unit.setAdCampaignForBanner(campaign(""), AdNetwork(info)))

        // Blank markup given straight to a presenter gets past the unit's check but fails while
        // loading; the presenter reports the failure to the unit, which is set as its listener.
        val presenter = BannerPresenter(activity, campaign(" "), info, config)
        presenter.setListener(unit)
        presenter.attachToGroup(banners[0])
        looper.idle()
        // one failure per child of each container
        assertEquals(listOf("track banner failed markup missing"), tracked())
    }

    @Test
    fun clicksAreTrackedAndTheInfoPanelReportsTheAd() {
        val presenter = BannerPresenter(activity, campaign("<div>ad</div>").apply { feedbackEnabled = true }, info, config)
        presenter.attachToGroup(banners[0])
        looper.idle()
        // A click on the web view logs exactly one click event.
        presenter.onViewClick(presenter.layout.webView)
        assertEquals(1, ShadowLog.getLogsForTag("PokktSDK").count { it.msg.startsWith("track click") })
        try {
            // A view that lacks the tag onViewClick reads makes it throw NullPointerException; any
            // other outcome fails the test.
            presenter.onViewClick(View(activity))
            throw AssertionError("untagged view")
        } catch (expected: NullPointerException) {
        }

        // With feedback enabled, the info button shows the panel, and a click on the panel's first
        // child releases the presenter's layout, leaving it null.
        presenter.layout.feedback.infoButton.performClick()
        assertEquals(View.VISIBLE, presenter.layout.feedback.panel.visibility)
        presenter.layout.feedback.panel.getChildAt(0).performClick()
        assertNull(presenter.layout)
    }
}
