/*
 * Keeps app-wide settings as nullable vars in a companion object; onCreate only calls the
 * superclass, so each value stays null until other code assigns it, and the activities read
 * typeface and firebaseAnalytics straight from here.
 */
package com.galbevel.studio.setlotto

import android.app.Application
import android.graphics.Typeface
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.remoteconfig.FirebaseRemoteConfig

class MyApplication : Application() {

    override fun onCreate() {
        super.onCreate()
    }

    /**
     * Values live only as long as the process; nothing here saves them.
     */
    companion object {
        var firebaseAnalytics: FirebaseAnalytics? = null

        var remoteConfig: FirebaseRemoteConfig? = null

        var bannerAdUnitId: String? = null
        var interstitialAdUnitId: String? = null

        var apiPath: String? = null

        var emergencyStatus: String? = null
        var emergencyText: String? = null
        var emergencyUrl: String? = null
        var facebookUrl: String? = null
        var launchesUnitPrompt: String? = null

        var lineUrl: String? = null

        var typeface: Typeface? = null

        var rateDialogStyle: String? = null

        var mainAdsDelay: String? = null
    }

}
