/*
 * Runs the news tab and the news detail screen against the backend server. It checks the first
 * page, the shortened excerpt, paging on scroll, opening a tapped item by id, the empty state
 * after a failed load, and the detail screen's title, date line and image. Each test resets the
 * app's statics and starts the default server first.
 */
package com.galbevel.studio.setlotto

import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.ListView
import android.widget.TextView
import app.lotto.fragment.NewsFragment
import backend.BackendServer
import com.galbevel.studio.setlotto.AppHost.waitUntil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import setlotto.studio.giant.com.setlotto.R

@RunWith(RobolectricTestRunner::class)
class NewsTest {

    private lateinit var backend: BackendServer

    @Before
    fun start() {
        AppHost.reset()
        backend = AppHost.startBackend()
    }

    @After
    fun stop() = backend.stop()

    /**
     * The fragment and its view are created after the activity, so the helper waits for both
     * before it returns.
     */
    private fun newsView(main: MainActivity): View {
        waitUntil { AppHost.pages(main).any { it is NewsFragment && it.view != null } }
        return AppHost.pages(main).filterIsInstance<NewsFragment>().first().requireView()
    }

    @Test
    fun newsTabPagesOnScrollAndOpensTheTappedItem() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val list = newsView(main).findViewById<ListView>(R.id.list_news)
        // The first load fills one server page.
        waitUntil { list.adapter.count == BackendServer.PAGE }

        val row = list.adapter.getView(0, null, list)
        assertEquals("ข่าวหวยหุ้นประจำวัน 1", row.findViewById<TextView>(R.id.txt_title).text.toString())
        val excerpt = row.findViewById<TextView>(R.id.txt_detail).text.toString()
        // An excerpt of 84 characters ending in " ..." is 80 characters of text plus the
        // 4-character ellipsis.
        assertEquals(84, excerpt.length)
        assertEquals(" ...", excerpt.takeLast(4))

        list.setSelection(list.adapter.count - 1)
        // Scrolling to the last row loads the next page, which brings the count to 10.
        waitUntil { list.adapter.count == 10 }

        // The row at position 1 opens NewsActivity with that item's id, "499", passed as a string.
        list.performItemClick(list, 1, 1)
        val next = shadowOf(main).nextStartedActivity
        assertEquals(NewsActivity::class.java.name, next.component!!.className)
        assertEquals("499", next.getStringExtra("news_id"))
    }

    @Test
    fun newsTabShowsTheEmptyStateWhenTheLoadFails() {
        backend.stop()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val empty = newsView(main).findViewById<TextView>(android.R.id.empty)
        waitUntil { empty.visibility == View.VISIBLE }
        // Restarted so that the @After stop has a running server to stop.
        backend = AppHost.startBackend()
    }

    @Test
    fun newsDetailShowsTheItemWithItsImage() {
        // The detail screen takes the item id from the "news_id" extra.
        val intent = Intent(RuntimeEnvironment.getApplication(), NewsActivity::class.java).putExtra("news_id", "499")
        val news = Robolectric.buildActivity(NewsActivity::class.java, intent).setup().get()
        val title = { news.findViewById<TextView>(R.id.txt_title).text.toString() }
        waitUntil { title().isNotEmpty() }
        assertEquals("ข่าวหวยหุ้นประจำวัน 2", title())
        // For an item with a time, the date line ends in a space; the item dated without a time
        // below shows no trailing space.
        assertEquals("ข่าววันที่ 2026-12-14 ", news.findViewById<TextView>(R.id.txt_date).text.toString())

        // the photo (64 x 40) replaces the square loading placeholder
        val image = news.findViewById<ImageView>(R.id.img_title)
        // The loading placeholder is square, so a drawable whose width differs from its height
        // means the photo has replaced it.
        waitUntil { image.drawable != null && image.drawable.intrinsicWidth != image.drawable.intrinsicHeight }

        // an item dated without a time
        val dated = Robolectric.buildActivity(NewsActivity::class.java, Intent(intent).putExtra("news_id", "491")).setup().get()
        waitUntil { dated.findViewById<TextView>(R.id.txt_title).text.isNotEmpty() }
        assertEquals("ข่าววันที่ 2026-12-06", dated.findViewById<TextView>(R.id.txt_date).text.toString())
    }
}
