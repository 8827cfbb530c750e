/*
 * Runs MainActivity against the backend server. It covers the tab labels, the floating button's
 * view intent, a refresh that reloads the current tab after the server is restarted on other data,
 * and the menu screens. It also covers the stock-lottery list's header, paging on scroll, opening
 * a row's detail and the empty state after a failed load. Each test resets the app's statics and
 * starts the default server, and the server is stopped afterwards.
 */
package com.galbevel.studio.setlotto

import android.content.Intent
import android.net.Uri
import android.widget.ListView
import android.widget.TextView
import app.lotto.fragment.LuckyDrawFragment
import app.lotto.fragment.NewsFragment
import app.lotto.fragment.SetLottoFragment
import backend.BackendServer
import com.galbevel.studio.setlotto.AppHost.pages
import com.galbevel.studio.setlotto.AppHost.waitUntil
import com.google.android.material.tabs.TabLayout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboMenuItem
import setlotto.studio.giant.com.setlotto.R

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    private lateinit var backend: BackendServer

    @Before
    fun start() {
        // Reset comes first, so that leftover tasks and statics from an earlier test are cleared
        // before the new server takes requests.
        AppHost.reset()
        backend = AppHost.startBackend()
    }

    @After
    fun stop() = backend.stop()

    /**
     * The tab page of this type that the main fragment holds; first throws if it has not been
     * created yet.
     */
    private fun setLottoFragment(main: MainActivity) = pages(main).filterIsInstance<SetLottoFragment>().first()

    @Test
    fun mainScreenHostsTheTabsTheLineButtonAndTheOtherScreens() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The news page appearing is the signal that the tab pages are in place.
        waitUntil { pages(main).any { it is NewsFragment } }

        val tabs = main.findViewById<TabLayout>(R.id.tabs)
        // The labels come from the app's resources and are compared as text.
        assertEquals("หวยหุ้น", tabs.getTabAt(0)!!.text)
        assertEquals("หวยฮานอย", tabs.getTabAt(1)!!.text)

        main.findViewById<android.view.View>(R.id.fab).performClick()
        val line = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, line.action)
        assertEquals(Uri.parse("https://contact.example/line"), line.data)

        // refresh reloads the current tab from the server, which now holds other rows
        backend.stop()
        // A fresh server on the other data set; the refresh then reloads the current tab, and the
        // held results shrink to the 2 rows that set has.
        backend = AppHost.startBackend("src/test/resources/backend-other")
        main.onOptionsItemSelected(RoboMenuItem(R.id.action_refresh))
        waitUntil { MainActivity.resultList!!.size == 2 }
        assertEquals("2027-01-05", MainActivity.resultList!![0].date)

        // Opening the lucky draw hides the main fragment rather than removing it.
        main.onOptionsItemSelected(RoboMenuItem(R.id.action_lucky))
        waitUntil { main.supportFragmentManager.fragments.any { it is LuckyDrawFragment && it.isVisible } }
        assertTrue(main.supportFragmentManager.findFragmentByTag("main")!!.isHidden)

        main.onOptionsItemSelected(RoboMenuItem(R.id.action_settings))
        assertEquals(SettingsActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
    }

    @Test
    fun setLottoListLoadsHeaderAndPagesOnScroll() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        waitUntil { MainActivity.setList != null }
        val fragment = setLottoFragment(main)
        val root = fragment.requireView()
        assertEquals("1,468.12", root.findViewById<TextView>(R.id.txt_resultsetmor).text.toString())
        assertEquals("+8.34", root.findViewById<TextView>(R.id.txt_resultchangenoon).text.toString())

        val list = root.findViewById<ListView>(R.id.list_news)
        // The list first shows one server page of rows.
        waitUntil { list.adapter.count == BackendServer.PAGE }
        // Selecting the last row asks for the next page, which brings the count to 12.
        list.setSelection(list.adapter.count - 1)
        waitUntil { list.adapter.count == 12 }
        assertEquals("2026-12-04", (list.adapter.getItem(11) as model.DrawSchedule).date)

        // past the last row the server sends an empty page once, and paging stops
        assertEquals(1, AppHost.loadsAtTheEnd(list))

        // Row 0's view-all control opens the detail screen, passing the row's id as a string
        // extra.
        list.adapter.getView(0, null, list).findViewById<TextView>(R.id.viewall).performClick()
        val detail = shadowOf(main).nextStartedActivity
        assertEquals(SetLottoDetailActivity::class.java.name, detail.component!!.className)
        assertEquals("120", detail.getStringExtra("id"))
    }

    @Test
    fun setLottoListShowsTheEmptyStateWhenTheLoadFails() {
        // The server is down before the activity is built, so the first load fails and the empty
        // view is shown.
        backend.stop()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val empty = { setLottoFragment(main).requireView().findViewById<TextView>(android.R.id.empty) }
        waitUntil { pages(main).any { it is SetLottoFragment } && empty().visibility == android.view.View.VISIBLE }
        assertEquals(0, setLottoFragment(main).requireView().findViewById<ListView>(R.id.list_news).adapter.count)
        // Restarted so that the @After stop has a running server to stop.
        backend = AppHost.startBackend()
    }
}
