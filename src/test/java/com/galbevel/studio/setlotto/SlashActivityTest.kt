/*
 * Drives the splash activity through three outcomes. A normal start loads the data and moves on to
 * the main screen, an emergency flag from Firebase Remote Config redirects to the emergency
 * screen, and having no network shows a dialog. Before each test, start resets AppHost and starts
 * a fresh backend, and stop shuts it down afterwards. The screen the splash opens next is found by
 * polling its shadow's nextStartedActivity, since that screen starts only once loading ends.
 */
package com.galbevel.studio.setlotto

import android.content.Intent
import android.net.ConnectivityManager
import android.net.Uri
import android.provider.Settings
import android.widget.Button
import android.widget.TextView
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import java.io.File
import backend.BackendServer
import com.galbevel.studio.setlotto.AppHost.waitUntil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import setlotto.studio.giant.com.setlotto.R

@RunWith(RobolectricTestRunner::class)
class SlashActivityTest {

    /**
     * lateinit because JUnit builds a new instance for each test, and start assigns this before
     * any test body runs.
     */
    private lateinit var backend: BackendServer

    @Before
    fun start() {
        AppHost.reset()
        backend = AppHost.startBackend()
    }

    @After
    fun stop() = backend.stop()

    @Test
    fun splashLoadsTheDataAndOpensTheMainScreen() {
        val splash = Robolectric.buildActivity(SlashActivity::class.java).setup().get()
        var next: Intent? = null
        // The lambda both stores the started intent in next and reports whether one exists yet, so
        // next holds it once the wait is over.
        waitUntil { next = shadowOf(splash).nextStartedActivity; next != null }

        assertEquals(MainActivity::class.java.name, next!!.component!!.className)
        // resultList and setList are static on MainActivity, so what the splash loaded is readable
        // here without building the main screen; a full page of BackendServer.PAGE results is
        // expected.
        assertEquals(BackendServer.PAGE, MainActivity.resultList!!.size)
        assertEquals("2026-12-15", MainActivity.resultList!![0].date)
        assertEquals("1,468.12", MainActivity.setList!![0].getLatest())
        // the push token was registered on the way
        assertEquals(listOf(FirebaseMessaging.getInstance().token.result), backend.tokens)
    }

    @Test
    fun emergencyStatusFromRemoteConfigOpensTheEmergencyScreen() {
        val settings = File.createTempFile("remote", ".properties")
        // Each line is a key=value pair in Java properties format, served as the remote config's
        // server side through the path set next.
        settings.writeText("emergency_status=1\nemergency_text=ปิดปรับปรุง\nemergency_url=https://contact.example/news\n")
        // Set before the splash is built so that its start reads these values.
        System.setProperty(FirebaseRemoteConfig.SERVER_PROPERTY, settings.path)
        try {
            val splash = Robolectric.buildActivity(SlashActivity::class.java).setup().get()
            var next: Intent? = null
            waitUntil { next = shadowOf(splash).nextStartedActivity; next != null }
            assertEquals(EmergencyActivity::class.java.name, next!!.component!!.className)

            // Builds the emergency screen from the exact intent the splash started.
            val emergency = Robolectric.buildActivity(EmergencyActivity::class.java, next).setup().get()
            assertEquals("ปิดปรับปรุง", emergency.findViewById<TextView>(R.id.txt_emergency).text.toString())
            emergency.findViewById<Button>(R.id.btn_emergency).performClick()
            assertEquals(Uri.parse("https://contact.example/news"), shadowOf(emergency).nextStartedActivity.data)
        } finally {
            // the server's config goes back to the defaults alone
            settings.writeText("")
            // Fetching and activating the emptied file pulls the defaults back into the shared
            // config instance, so later tests in the process do not see emergency_status still
            // set; the property is cleared only after that.
            val fetch = FirebaseRemoteConfig.getInstance().fetch()
            waitUntil { fetch.isComplete }
            FirebaseRemoteConfig.getInstance().activate()
            System.clearProperty(FirebaseRemoteConfig.SERVER_PROPERTY)
        }
    }

    @Test
    fun offlineShowsTheWifiDialog() {
        val connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
        // A null active network is what makes the splash see the device as offline.
        shadowOf(connectivity).setActiveNetworkInfo(null)

        val splash = Robolectric.buildActivity(SlashActivity::class.java).setup().get()
        val dialog = ShadowDialog.getLatestDialog()
        // share_button opens the Wi-Fi settings and closes the dialog, but the splash keeps
        // running.
        dialog.findViewById<Button>(R.id.share_button).performClick()
        assertEquals(Settings.ACTION_WIFI_SETTINGS, shadowOf(splash).nextStartedActivity.action)
        assertFalse(dialog.isShowing)
        assertFalse(splash.isFinishing)

        // A second splash is built to get a fresh dialog; its cancle_button finishes the activity.
        Robolectric.buildActivity(SlashActivity::class.java).setup().get().let { again ->
            ShadowDialog.getLatestDialog().findViewById<Button>(R.id.cancle_button).performClick()
            assertTrue(again.isFinishing)
        }
    }
}
