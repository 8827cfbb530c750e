/*
 * Checks that the draw detail screen, opened with the "id" extra "120", shows that draw's date and
 * figures from the backend, and that the settings menu item reloads them. The test swaps the
 * backend's data folder midway. The second read can show the new values only if the screen fetches
 * again instead of keeping what it first showed.
 */
package com.galbevel.studio.setlotto

import android.content.Intent
import android.widget.TextView
import com.galbevel.studio.setlotto.AppHost.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.fakes.RoboMenuItem
import setlotto.studio.giant.com.setlotto.R

@RunWith(RobolectricTestRunner::class)
class SetLottoDetailActivityTest {

    @Before
    fun reset() = AppHost.reset()

    @Test
    fun detailShowsTheDrawByIdAndReloads() {
        // backend is a var because the finally block must stop whichever server is running at the
        // end, either the first one or the one that replaces it below.
        var backend = AppHost.startBackend()
        try {
            val intent = Intent(RuntimeEnvironment.getApplication(), SetLottoDetailActivity::class.java).putExtra("id", "120")
            val detail = Robolectric.buildActivity(SetLottoDetailActivity::class.java, intent).setup().get()
            val date = detail.findViewById<TextView>(R.id.date)
            // The assertions below run only after waitUntil sees the date filled in, so they read
            // the loaded draw and not the empty layout.
            waitUntil { date.text.isNotEmpty() }
            assertEquals("2026-12-15", date.text.toString())
            assertEquals("1,397.40", detail.findViewById<TextView>(R.id.txt_o_mor2).text.toString())
            assertEquals("1,491.63", detail.findViewById<TextView>(R.id.txt_o_preclose).text.toString())

            // the server now holds other values for the same draw: reload shows them
            backend.stop()
            backend = AppHost.startBackend("src/test/resources/backend-other")
            // The wait keys on the new date, because the old values stay on screen until the
            // reloaded draw arrives.
            detail.onOptionsItemSelected(RoboMenuItem(R.id.action_settings))
            waitUntil { date.text.toString() == "2027-01-05" }
            assertEquals("1,600.00", detail.findViewById<TextView>(R.id.txt_o_noon10).text.toString())
        } finally {
            backend.stop()
        }
    }
}
