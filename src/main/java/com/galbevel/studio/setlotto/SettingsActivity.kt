/*
 * Shows the notification settings screen. onPostCreate swaps in a custom action-bar title,
 * requests the orientation set by portrait_only and loads the preference XML into a single list.
 * Each onResume logs a screen view. Each onStop asks Firebase Messaging for the current
 * registration token and hands it to TokenSyncTask, which passes it to TokenRegistrar off the UI
 * thread. The companion holds a change listener that updates preference summaries and the
 * screen-size checks that decide whether the layout is multi-pane.
 */
package com.galbevel.studio.setlotto

import android.content.Context
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.media.RingtoneManager
import android.net.Uri
import android.os.AsyncTask
import android.os.Bundle
import android.preference.ListPreference
import android.preference.Preference
import android.preference.PreferenceActivity
import android.preference.PreferenceCategory
import android.preference.PreferenceFragment
import android.preference.RingtonePreference
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.google.android.gms.tasks.OnCompleteListener
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.messaging.FirebaseMessaging
import messaging.TokenRegistrar
import setlotto.studio.giant.com.setlotto.R

class SettingsActivity : PreferenceActivity() {

    /**
     * Adds the preferences from pref_notification straight to the activity's own list rather than
     * through headers or fragments.
     */
    private fun setupNotificationPreferences() {

        isSimplePreferences(this)

        val androidCategory = PreferenceCategory(this)
        androidCategory.setTitle(R.string.pref_header_notifications)
        addPreferencesFromResource(R.xml.pref_notification)
    }

    /**
     * Only the framework PreferenceFragment class name is accepted; any other fragment name is
     * refused.
     */
    override fun isValidFragment(fragmentName: String): Boolean {
        return PreferenceFragment::class.java.name == fragmentName
    }

    /**
     * Adds nothing to target, so no headers are listed.
     */
    override fun onBuildHeaders(target: List<PreferenceActivity.Header>) {
        isSimplePreferences(this)
    }

    /**
     * isSimplePreferences is the negation of isXLargeTablet, so this reduces to isXLargeTablet: an
     * extra-large screen gives true && true, and any other screen gives false.
     */
    override fun onIsMultiPane(): Boolean {
        return isXLargeTablet(this) && !isSimplePreferences(this)
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)

        // Each action-bar step below is skipped when the theme provides no action bar.
        val ab = actionBar
        if (ab != null) {
            ab.setDisplayShowHomeEnabled(false)
        }

        if (ab != null) {
            ab.setDisplayShowTitleEnabled(false)
        }

        val li = LayoutInflater.from(this)
        val customView = li.inflate(R.layout.custom_actionbar_setting, null)

        val title = customView.findViewById<View>(R.id.title_text) as TextView
        title.text = resources.getString(R.string.action_settings)
        title.typeface = MyApplication.typeface

        if (ab != null) {
            ab.customView = customView
        }
        if (ab != null) {
            ab.setDisplayShowCustomEnabled(true)
        }

        var orientation = resources.configuration.orientation

        // Unlike NewsActivity, nothing here waits on the orientation; the rotation is requested
        // and the preferences still load below.
        if (resources.getBoolean(R.bool.portrait_only)) {
            if (orientation != Configuration.ORIENTATION_PORTRAIT) {
                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            }
        } else {
            if (orientation != Configuration.ORIENTATION_LANDSCAPE) {
                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
            }
        }

        setupNotificationPreferences()
    }

    override fun onResume() {
        super.onResume()

        val bundle = Bundle()
        bundle.putString(FirebaseAnalytics.Param.SCREEN_NAME, "SettingsScreen")
        bundle.putString(FirebaseAnalytics.Param.SCREEN_CLASS, "SettingsActivity")

        if (MyApplication.firebaseAnalytics != null) {
            MyApplication.firebaseAnalytics!!.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, bundle)
        }

    }

    override fun onStop() {
        super.onStop()

        // Runs each time the screen stops, e.g. when the user leaves settings, so the token is
        // sent again even when it has not changed.
        FirebaseMessaging.getInstance().token
                .addOnCompleteListener(OnCompleteListener { task ->

                    if (!task.isSuccessful) {
                        Log.w("TOKEN", "Fetching FCM registration token failed", task.exception)
                        return@OnCompleteListener
                    }

                    // Get new FCM registration token
                    val token = task.result

                    // A new task is created for each token because an AsyncTask instance can
                    // execute only once.
                    val tokenSyncTask = TokenSyncTask()
                    tokenSyncTask.token = token

                    tokenSyncTask.execute()
                })
    }

    /**
     * Sends one token off the UI thread. Exceptions from TokenRegistrar are swallowed, so a failed
     * send is neither reported nor retried.
     */
    private inner class TokenSyncTask : AsyncTask<String, Void, String>() {

        /**
         * Set by onStop before execute; doInBackground ignores params and reads this field
         * instead.
         */
        var token: String = ""

        override fun onPreExecute() {
        }

        override fun doInBackground(vararg params: String): String {
            try {
                TokenRegistrar(baseContext, token).register()
            } catch (e: Exception) {
            }

            try {
                // Keeps the task alive for half a second after registering; onPostExecute does
                // nothing with the returned string.
                Thread.sleep(500)
            } catch (e: InterruptedException) {
                Thread.interrupted()
            }

            return ""
        }

        override fun onPostExecute(result: String) {

        }

    }

    companion object {

        /**
         * A preference value change listener that updates the preference's summary
         * to reflect its new value.
         */
        private val changeListener = Preference.OnPreferenceChangeListener { preference, value ->
            val stringValue = value.toString()

            if (preference is ListPreference) {
                // For list preferences, look up the correct display value in
                // the preference's 'entries' list.
                val listPreference = preference
                // findIndexOfValue gives -1 when the value is not in entryValues, and that clears
                // the summary; e.g. entryValues ["0","1"] with the value "1" gives index 1 and
                // shows entries[1].
                val index = listPreference.findIndexOfValue(stringValue)

                preference.summary = if (index >= 0)
                    listPreference.entries[index]
                else
                    null

            } else if (preference is RingtonePreference) {
                // For ringtone preferences, look up the correct display value
                // using RingtoneManager.
                if (TextUtils.isEmpty(stringValue)) {
                    // Empty values correspond to 'silent' (no ringtone).
                    preference.setSummary(R.string.pref_ringtone_silent)

                } else {
                    val ringtone = RingtoneManager.getRingtone(
                            preference.context, Uri.parse(stringValue))

                    if (ringtone == null) {
                        // Clear the summary if there was a lookup error.
                        preference.summary = null
                    } else {
                        // Set the summary to reflect the new ringtone display
                        // name.
                        val name = ringtone
                                .getTitle(preference.context)
                        preference.summary = name
                    }
                }

            } else {
                // For all other preferences, set the summary to the value's
                // simple string representation.
                preference.summary = stringValue
            }
            // Returning true lets the new value be stored; false would reject the change.
            true
        }

        /**
         * Simple single-list mode applies exactly when the screen is not extra-large.
         */
        private fun isSimplePreferences(context: Context): Boolean {
            return !isXLargeTablet(context)
        }

        /**
         * Determines whether the device has an extra-large screen.
         */
        private fun isXLargeTablet(context: Context): Boolean {
            // The infix and binds tighter than >=, so the size bits are masked out first; with
            // SCREENLAYOUT_SIZE_MASK 0x0f, a large screen (3) fails and an xlarge screen (4)
            // passes.
            return context.resources.configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK >= Configuration.SCREENLAYOUT_SIZE_XLARGE
        }
    }

}
