/*
 * Checks that the error screen retries its load on a tap. With the server down, the text switches
 * to the loading string and then back to the error message. With the server up, the next tap
 * starts MainActivity with the loaded results.
 */
package com.galbevel.studio.setlotto

import android.content.Intent
import android.widget.TextView
import com.galbevel.studio.setlotto.AppHost.waitUntil
import com.galbevel.studio.setlotto.error.ErrorActivity
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import setlotto.studio.giant.com.setlotto.R

@RunWith(RobolectricTestRunner::class)
class ErrorActivityTest {

    @Before
    fun reset() = AppHost.reset()

    @Test
    fun tapRetriesTheLoadUntilTheServerAnswers() {
        // Set before the activity is built, so that creating the screen sees this status.
        MyApplication.emergencyStatus = "0"
        val error = Robolectric.buildActivity(ErrorActivity::class.java).setup().get()
        val text = error.findViewById<TextView>(R.id.textError)

        // the server is down: the error text comes back
        error.findViewById<android.view.View>(R.id.layout_loading).performClick()
        assertEquals(error.getString(R.string.load), text.text.toString())
        waitUntil { text.text.toString() == error.getString(R.string.error_massage) }

        val backend = AppHost.startBackend()
        try {
            error.findViewById<android.view.View>(R.id.layout_loading).performClick()
            var next: Intent? = null
            waitUntil { next = shadowOf(error).nextStartedActivity; next != null }
            assertEquals(MainActivity::class.java.name, next!!.component!!.className)
            // The default backend data produces 8 result rows.
            assertEquals(8, MainActivity.resultList!!.size)
        } finally {
            // Stopping in finally means a failed assertion does not leave the server running for
            // later tests.
            backend.stop()
        }
    }
}
