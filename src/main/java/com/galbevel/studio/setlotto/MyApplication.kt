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
     * Process-wide holders, all nullable and with no assignment in this class. Readers must cope
     * with null, as the activities do for firebaseAnalytics and typeface.
     */
    companion object {
        var firebaseAnalytics: FirebaseAnalytics? = null

        var remoteConfig: FirebaseRemoteConfig? = null

        var serverUrl: String? = null
        var apiUrl: String? = null

        var adUnitId: String? = null

        var shareUrl: String? = null
        var rateUrl: String? = null
        var privacyUrl: String? = null
        var supportUrl: String? = null
        var termsUrl: String? = null

        var contactEmail: String? = null

        var typeface: Typeface? = null

        var appName: String? = null

        var versionName: String? = null
    }

}
