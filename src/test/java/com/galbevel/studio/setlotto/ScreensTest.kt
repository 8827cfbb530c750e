/*
 * Runs the screens that MainActivity opens from its menu against the backend server. These are
 * international results with cached reopening, paging without repeats and an empty state, the
 * lucky draw's start and stop and its end when the screen is left, the suggested apps list with
 * its store intent and its no-store toast, and the fetch and row layout for the xoso results. Each
 * test resets the app's statics and starts the default server first.
 */
package com.galbevel.studio.setlotto

import android.net.Uri
import android.os.Looper
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ListView
import android.widget.TextView
import app.adapter.XosoResultAdapter
import app.lotto.fragment.AppSuggestFragment
import app.lotto.fragment.MainFragment
import app.lotto.remote.XosoFetcher
import java.time.Duration
import java.util.Locale
import backend.BackendServer
import com.galbevel.studio.setlotto.AppHost.waitUntil
import model.InternationalSet
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import org.robolectric.fakes.RoboMenuItem
import setlotto.studio.giant.com.setlotto.R

/** The screens that MainActivity opens from its menu. */
@RunWith(RobolectricTestRunner::class)
class ScreensTest {

    private lateinit var backend: BackendServer

    @Before
    fun start() {
        AppHost.reset()
        backend = AppHost.startBackend()
    }

    @After
    fun stop() = backend.stop()

    /**
     * Selects the menu item on a new main screen and waits until the content container holds a
     * different fragment that already has its view.
     */
    private fun open(item: Int): MainActivity {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.onOptionsItemSelected(RoboMenuItem(item))
        waitUntil { main.screen() !is MainFragment && main.screen().view != null }
        return main
    }

    /**
     * The fragment currently in the content container; the !! throws if the container is empty.
     */
    private fun MainActivity.screen() = supportFragmentManager.findFragmentById(R.id.main_content)!!

    @Test
    fun internationalResultsLoadAndPageWithoutRepeats() {
        val main = open(R.id.action_inter)
        // The first page is kept in MainActivity's static field, so a screen opened later can
        // reuse it.
        waitUntil { MainActivity.internationalSets?.size == BackendServer.PAGE }
        // the screen opened again shows the entries held and pages on after them
        main.supportFragmentManager.popBackStackImmediate()
        main.onOptionsItemSelected(RoboMenuItem(R.id.action_inter))
        waitUntil { main.screen() !is MainFragment && main.screen().view != null }
        val list = main.screen().requireView().findViewById<ListView>(R.id.list_news)
        waitUntil { list.adapter.count == BackendServer.PAGE }
        val first = list.adapter.getView(0, null, list)
        assertEquals("2026-12-15", first.findViewById<TextView>(R.id.date).text.toString())

        list.setSelection(list.adapter.count - 1)
        // A check by date that every row is distinct, with 10 rows once the second page arrives.
        waitUntil { list.adapter.count > BackendServer.PAGE }
        val ids = (0 until list.adapter.count).map { (list.adapter.getItem(it) as InternationalSet).date }
        assertEquals(ids.distinct(), ids)
        assertEquals(10, ids.size)

        // past the last entry the server sends an empty page once, and paging stops
        assertEquals(1, AppHost.loadsAtTheEnd(list))
    }

    @Test
    fun internationalResultsShowTheEmptyStateWhenTheLoadFails() {
        backend.stop()
        // With the server down, the screen's first load fails and the empty view becomes visible.
        val empty = open(R.id.action_inter).screen().requireView().findViewById<TextView>(android.R.id.empty)
        waitUntil { empty.visibility == android.view.View.VISIBLE }
        backend = AppHost.startBackend()
    }

    @Test
    fun luckyDrawSpinsOnStartAndKeepsTheNumbersOnStop() {
        val main = open(R.id.action_lucky)
        val looper = shadowOf(Looper.getMainLooper())
        val view = main.screen().requireView()
        val first = view.findViewById<TextView>(R.id.txt_rand1)
        val second = view.findViewById<TextView>(R.id.txt_rand2)

        // After the start tap, 20 samples taken 100 ms of looper time apart must show more than
        // one pair, and every pair of texts together must be four digits.
        view.findViewById<Button>(R.id.btn_start).performClick()
        val seen = mutableSetOf<String>()
        repeat(20) {
            looper.idleFor(Duration.ofMillis(100))
            seen += first.text.toString() + second.text
        }
        assertTrue(seen.size > 1)
        assertTrue(seen.all { it.matches(Regex("\\d{4}")) })

        // Once stopped, a further second of looper time leaves the pair unchanged.
        view.findViewById<Button>(R.id.btn_stop).performClick()
        val kept = first.text.toString() + second.text
        looper.idleFor(Duration.ofSeconds(1))
        assertEquals(kept, first.text.toString() + second.text)

        // leaving the screen while it spins ends the draw
        view.findViewById<Button>(R.id.btn_start).performClick()
        main.supportFragmentManager.popBackStackImmediate()
        val left = first.text.toString() + second.text
        looper.idleFor(Duration.ofSeconds(1))
        assertEquals(left, first.text.toString() + second.text)
    }

    @Test
    fun suggestedAppsListTheSetAppsAndOpenTheStore() {
        // The list is loaded under a Thai default locale, and the default goes back to US in
        // finally so that other tests are not affected.
        Locale.setDefault(Locale("th", "TH"))
        val main = open(R.id.action_apps)
        val fragment = main.screen() as AppSuggestFragment
        val list = fragment.requireView().findViewById<ListView>(R.id.listView_app)
        try {
            waitUntil { list.adapter != null }
        } finally {
            Locale.setDefault(Locale.US)
        }
        assertEquals(2, list.adapter.count)
        assertEquals("ตรวจหวย", list.adapter.getView(0, null, list).findViewById<TextView>(R.id.txt_title).text.toString())

        // Tapping the second app starts a market-scheme view of that app's details page.
        fragment.onItemClick(list, list.adapter.getView(1, null, list), 1, 1)
        assertEquals(Uri.parse("market://details?id=com.example.hanoi"), shadowOf(main).nextStartedActivity.data)

        // a device with no store
        shadowOf(main.application).checkActivities(true)
        fragment.onItemClick(list, list.adapter.getView(1, null, list), 1, 1)
        assertEquals("ไม่พบ Google Play", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun xosoResultsFetchAndShowInRows() {
        // Argument 0 returns 5 results and argument 5 returns none.
        val draws = XosoFetcher.getXosoResults(0)
        assertEquals(5, draws.size)
        val adapter = XosoResultAdapter(RuntimeEnvironment.getApplication(), R.layout.item_xoso_layout, draws)
        val row = adapter.getView(0, null, FrameLayout(RuntimeEnvironment.getApplication()))
        // Each row joins the station and the code with " , ".
        assertEquals("${draws[0].station} , ${draws[0].code}", row.findViewById<TextView>(R.id.txt_hanoi).text.toString())
        assertEquals("2026-12-15", row.findViewById<TextView>(R.id.date).text.toString())
        assertEquals(emptyList<Any>(), XosoFetcher.getXosoResults(5))
    }
}
