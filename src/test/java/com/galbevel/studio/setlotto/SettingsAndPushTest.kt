/*
 * Covers the settings screen and the push message service. The settings test checks the custom
 * action bar title and the default switch states. It also checks that flipping a switch writes
 * through to the default shared preferences, and that stopping the screen sends the Firebase token
 * to the backend. The push tests feed messages straight into MyFirebaseMessagingService through
 * push, then read what the shadowed NotificationManager holds. A message matching an enabled
 * switch posts one notification, and any other message posts nothing. Each test starts from
 * AppHost.reset().
 */
package com.galbevel.studio.setlotto

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.preference.PreferenceManager
import android.preference.SwitchPreference
import android.widget.TextView
import com.galbevel.studio.setlotto.AppHost.waitUntil
import com.galbevel.studio.setlotto.firebase.MyFirebaseMessagingService
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.messaging.FirebaseMessagingService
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
import setlotto.studio.giant.com.setlotto.R

@RunWith(RobolectricTestRunner::class)
class SettingsAndPushTest {

    private val context: Context = RuntimeEnvironment.getApplication()
    /**
     * The Robolectric shadow of the system notification manager, which lets the tests read every
     * posted notification and channel.
     */
    private val notifications = shadowOf(context.getSystemService(NotificationManager::class.java))

    @Before
    fun reset() = AppHost.reset()

    @Suppress("DEPRECATION")
    @Test
    fun settingsListTheSwitchesAndSendTheTokenOnStop() {
        val backend = AppHost.startBackend()
        try {
            val controller = Robolectric.buildActivity(SettingsActivity::class.java).setup()
            val settings = controller.get()
            assertEquals(settings.getString(R.string.action_settings),
                settings.actionBar!!.customView.findViewById<TextView>(R.id.title_text).text.toString())

            val set = settings.findPreference("notifications_set_message") as SwitchPreference
            val usa = settings.findPreference("notifications_setusa_message") as SwitchPreference
            assertTrue(set.isChecked)
            assertFalse(usa.isChecked)
            // The first preference on the screen is a group, and the count of 8 pins how many
            // entries it lists, so adding or removing one fails here.
            assertEquals(8, settings.preferenceScreen.getPreference(0).let { it as android.preference.PreferenceGroup }.preferenceCount)
            usa.isChecked = true
            assertTrue(PreferenceManager.getDefaultSharedPreferences(context).getBoolean("notifications_setusa_message", false))

            // Pausing and then stopping drives the activity to onStop, where the token upload is
            // expected; the wait covers the backend receiving it after these calls return.
            controller.pause().stop()
            waitUntil { backend.tokens.isNotEmpty() }
            // The backend's first received token must equal the one the messaging instance
            // reports.
            assertEquals(FirebaseMessaging.getInstance().token.result, backend.tokens[0])
        } finally {
            backend.stop()
        }
    }

    private fun push(message: String) {
        // The intent carries the ACTION_MESSAGING_EVENT action and the text under the "message"
        // extra, and startCommand hands it to the freshly created service.
        val intent = Intent(FirebaseMessagingService.ACTION_MESSAGING_EVENT).putExtra("message", message)
        Robolectric.buildService(MyFirebaseMessagingService::class.java, intent).create().startCommand(0, 1)
    }

    @Test
    fun aMessageForAnEnabledSwitchBecomesANotificationThatOpensTheSplash() {
        // The body is the text before the last colon: "SET 1,468.12 : 12:03" gives "SET 1,468.12 :
        // 12", and the trailing 03 comes back as the push extra 3 on the opening intent.
        push("SET 1,468.12 : 12:03")
        val posted = notifications.allNotifications.single()
        val extras = posted.extras
        assertEquals(context.getString(R.string.app_name), extras.getString("android.title"))
        assertEquals("หุ้นไทย : SET 1,468.12 : 12", extras.getCharSequence("android.text").toString())
        // The default of 0 in getInt makes this fail if the message wrote nothing to lastSelect.
        assertEquals(1, context.getSharedPreferences("SetLotto", Context.MODE_PRIVATE).getInt("lastSelect", 0))
        assertEquals(context.getString(R.string.channel_name), notifications.notificationChannels.single().name)

        // savedIntent is the Intent wrapped by the notification's PendingIntent, so the test sees
        // where a tap leads without firing it.
        val opens = shadowOf(posted.contentIntent).savedIntent
        assertEquals(SlashActivity::class.java.name, opens.component!!.className)
        assertEquals(3, opens.getIntExtra("push", 0))
    }

    @Test
    fun switchedOffOrUnknownMessagesPostNothing() {
        // With default settings the notifications_setusa_message switch is off, so the Dow Jones
        // message is dropped, and "hello" matches no switch at all.
        push("Dow Jones 36,000:04")
        push("hello:42")
        assertEquals(0, notifications.allNotifications.size)

        // commit writes synchronously, so the next push already sees the switch turned on.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("notifications_setusa_message", true).commit()
        push("Dow Jones 36,000:04")
        assertEquals("หุ้นดาวโจนส์ : Dow Jones 36,000",
            notifications.allNotifications.single().extras.getCharSequence("android.text").toString())
    }
}
