/*
 * Runs the splash screen: it starts Firebase and the ad SDKs, reads remote configuration into
 * MyApplication, and on each start checks connectivity before loading data. When connected,
 * onStart may begin an interstitial load and always runs DataLoadTask, whose parsed schedules and
 * results go into MainActivity's shared lists. DataLoadTask then picks the next screen:
 * EmergencyActivity when emergency_status is "1", ErrorActivity when parsing fails, otherwise
 * MainActivity. It opens MainActivity at once if AdHolder.interstitialAd already holds an ad, or
 * after AdRetryTask has polled for one. checkWifi keeps the load from starting twice and
 * retryCount bounds the polling.
 */
package com.galbevel.studio.setlotto

import android.app.Dialog
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.graphics.Typeface
import android.os.AsyncTask
import android.os.Bundle
import android.provider.Settings
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.Window
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import messaging.TokenRegistrar
import model.DrawResult
import model.DrawSchedule
import network.ConnectionDetector
import app.lotto.remote.LottoSetFetcher
import com.adcolony.sdk.AdColony
import com.applovin.sdk.AppLovinSdk
import com.applovin.sdk.AppLovinSdkSettings
import com.galbevel.studio.setlotto.error.ErrorActivity
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.tasks.Task
import com.google.android.play.core.review.ReviewManagerFactory
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.FirebaseApp
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.ironsource.mediationsdk.IronSource
import com.jirbo.adcolony.AdColonyAdapter
import com.jirbo.adcolony.AdColonyBundleBuilder
import org.json.JSONArray
import org.json.JSONException
import setlotto.studio.giant.com.setlotto.R

class SlashActivity : AppCompatActivity() {
    private var slashText: TextView? = null
    private var loadingText: TextView? = null

    /**
     * Set in onCreate and cleared just before DataLoadTask runs, and never set back to true, so
     * one activity instance loads data at most once.
     */
    private var checkWifi = false
    private val tag = "SlashActivity"
    /**
     * Number of AdRetryTask rounds already chained; with the limit of 7 checked in AdRetryTask it
     * caps the ad wait, and it is never reset within this instance.
     */
    private var retryCount = 0

    /**
     * Turns the fetched response into the shared lists: element 0 must be an array of schedule
     * objects, and element 1, if present, an array of live results. Returns true only when at
     * least one schedule was read; e.g. [[s1, s2]] sets resultList to two schedules and setList to
     * an empty list, while a null json, a non-array element 0 or an object missing any of the
     * eight keys returns false.
     */
    private fun parseResponse(json: JSONArray?): Boolean {
        // check data
        if (json == null) return false
        // Each schedule object must carry all eight keys as values readable by getString; the same
        // strings serve as the keys of the DrawSchedule map.
        val keys = arrayOf("Setlotto_date", "Setlotto_id", "Setlotto_openmor", "Setlotto_openmor_mar", "Setlotto_closemor", "Setlotto_opennoon", "Setlotto_opennoon_mar", "Setlotto_closenoon")
        val rootList = ArrayList<DrawSchedule>()
        try {
            // Parse JSON data
            val schedules = json.getJSONArray(0)
            val scheduleCount = schedules.length()
            for (i in 0 until scheduleCount) {
                val item = schedules.getJSONObject(i)
                val scheduleMap = HashMap<String, String>()
                scheduleMap[keys[0]] = item.getString(keys[0])
                scheduleMap[keys[1]] = item.getString(keys[1])
                scheduleMap[keys[2]] = item.getString(keys[2])
                scheduleMap[keys[3]] = item.getString(keys[3])
                scheduleMap[keys[4]] = item.getString(keys[4])
                scheduleMap[keys[5]] = item.getString(keys[5])
                scheduleMap[keys[6]] = item.getString(keys[6])
                scheduleMap[keys[7]] = item.getString(keys[7])
                rootList.add(DrawSchedule(scheduleMap))
            }
            // An empty array is rejected below and leaves resultList as it was.
            if (rootList.size > 0) MainActivity.resultList = rootList
        } catch (je: JSONException) {
            Log.e("log_tag", "Error parsing data $je")
            return false
        }

        // Check data
        try {
            // Fails even when resultList still holds data from an earlier load, because only this
            // response decides success.
            if (rootList.size == 0) return false
            if (MainActivity.resultList == null) return false
        } catch (npe: NullPointerException) {
            return false
        }
        // The second element is optional; without it the live results are reset to an empty list,
        // so no list from an earlier load stays in place.
        if (json.length() > 1) {
            // Parse JSON data
            try {
                // A malformed result array, even one failing midway, leaves setList as it was and
                // the method still returns true, since the schedules alone decide success.
                val result = json.getJSONArray(1)
                val realTimeList = ArrayList<DrawResult>()
                val scheduleCount = result.length()
                for (i in 0 until scheduleCount) {
                    val item = result.getJSONObject(i)
                    val set = DrawResult()
                    set.setId( item.getString("Setlotto_id"))
                    set.setDate( item.getString("Setlotto_date"))
                    set.setLatest(item.getString("Setlotto_lastest"))
                    set.setChange(item.getString("Setlotto_change"))
                    set.setChangePercent( item.getString("Setlotto_change_per"))
                    set.setCloseType(item.getString("Setlotto_closetype"))
                    realTimeList.add(set)
                }
                MainActivity.setList = realTimeList
            } catch (JSON: JSONException) {
            } catch (arr: IndexOutOfBoundsException) {
            }
        } else {
            MainActivity.setList = ArrayList()
        }
        return true
    }

    /**
     * Prepares an in-app review in the background: the ReviewManager and, on success, its
     * ReviewInfo are stored on MainActivity's companion; on failure reviewInfo keeps whatever it
     * held.
     */
    private fun requestReviewFlow() {
        with(MainActivity) {
            manager = ReviewManagerFactory.create(this@SlashActivity)
            val request = manager.requestReviewFlow()
            request.addOnCompleteListener { task ->
                if (task.isSuccessful) {
                    reviewInfo = task.result
                }
            }
        }
    }

    /**
     * Starts an interstitial load with AdColony network extras; whichever unit is used, the result
     * reaches AdHolder.interstitialAd through the callback, where DataLoadTask and AdRetryTask
     * read it.
     */
    private fun loadInterstitialAd() {
        val adRequest = AdRequest.Builder().addNetworkExtrasBundle(AdColonyAdapter::class.java, AdColonyBundleBuilder.build()).build()
        try {
            // interstitialAdUnitId holds the "ads_inter_key" value. If it is null, the !! throws
            // and the fixed unit below is used. Only errors thrown by load() itself reach the
            // catch; load failures arrive in the callback.
            InterstitialAd.load(this@SlashActivity, MyApplication.interstitialAdUnitId!!, adRequest, ConfiguredAdLoadCallback())
        } catch (e: Exception) {
            // Fall back to the built-in ad unit when the configured one is unavailable
            InterstitialAd.load(this@SlashActivity, "YOUR_ADMOB_INTERSTITIAL_UNIT_ID", adRequest, FallbackAdLoadCallback())
        }
    }

    /**
     * Fetches the lotto data off the main thread, then routes to the next screen on the main
     * thread. A failed fetch leaves responseArray null, which parseResponse rejects, so the user
     * reaches ErrorActivity.
     */
    private inner class DataLoadTask : AsyncTask<String?, Void?, String?>() {
        private var responseArray : JSONArray? = null

        override fun onPreExecute() {}

        override fun doInBackground(vararg params: String?): String {
            val status = try {
                // The response is kept in a field so onPostExecute can parse it on the main
                // thread, where it also writes MainActivity's lists.
                responseArray = LottoSetFetcher.getMergedSets(0)
                "p"
            } catch (e: Exception) {
                Log.e("LoadError", "Slash")
                "np"
            }
            try {
                // Keeps the splash visible at least about half a second even when the fetch
                // returns at once.
                Thread.sleep(500)
            } catch (ie: InterruptedException) {
                // Reads and clears the interrupt flag; the task carries on and returns its status.
                Thread.interrupted()
            }
            return status
        }

        override fun onPostExecute(result: String?) {
            // The emergency check comes first, so emergency_status "1" opens EmergencyActivity
            // even when the data loaded; the value is whatever MyApplication holds when this runs,
            // from onCreate's first read or the later fetch listener.
            if (MyApplication.emergencyStatus != "1") {
                if (parseResponse(responseArray)) {
                    try {
                        // An ad already loaded leads straight to MainActivity; otherwise
                        // AdRetryTask waits for one, bounded by retryCount.
                        if (interstitialAd != null) {
                            // Start Activity
                            val i = Intent(this@SlashActivity, MainActivity::class.java)
                            // finish() removes the splash from the back stack, so Back from the
                            // next screen does not return here.
                            startActivity(i)
                            finish()
                        } else {
                            val adRetryTask = AdRetryTask()
                            adRetryTask.execute("")
                        }
                    } catch (npe: NullPointerException) {
                        // Start activity
                        val i = Intent(this@SlashActivity, MainActivity::class.java)
                        startActivity(i)
                        finish()
                    }
                } else {
                    // Start activity to error
                    val i = Intent(this@SlashActivity, ErrorActivity::class.java)
                    startActivity(i)
                    finish()
                }
            } else {
                // Start Activity Emergency
                val i = Intent(this@SlashActivity, EmergencyActivity::class.java)
                startActivity(i)
                finish()
            }
        }
    }

    /**
     * Registers the messaging token in the background; the caller must set token before execute,
     * since the registrar is built with its current value, and any registration error is dropped.
     */
    private inner class TokenRegisterTask : AsyncTask<String?, Void?, String?>() {
        var token: String = ""
        override fun onPreExecute() {}
        override fun doInBackground(vararg params: String?): String {
            try {
                val register = TokenRegistrar(baseContext, token)
                register.register()
            } catch (ignored: Exception) {
            }
            try {
                Thread.sleep(500)
            } catch (ie: InterruptedException) {
                Thread.interrupted()
            }
            return ""
        }

        override fun onPostExecute(result: String?) {}
    }

    /**
     * One polling round: sleeps about 500 ms, then either chains a new round or opens
     * MainActivity. Each round is a new task because an AsyncTask instance can execute only once.
     */
    private inner class AdRetryTask : AsyncTask<String?, Void?, String?>() {
        override fun onPreExecute() {}
        override fun doInBackground(vararg params: String?): String {
            try {
                Thread.sleep(500)
            } catch (ie: InterruptedException) {
                Thread.interrupted()
            }
            return "np"
        }

        override fun onPostExecute(result: String?) {
            try {
                // Traced from retryCount 0: rounds raise it to 1 through 8 and chain, and the
                // round that sees 8 opens MainActivity, so at most nine rounds, about 4.5 s, pass.
                // An ad that loads meanwhile ends the wait at the next round.
                if (interstitialAd == null && retryCount <= 7) {
                    retryCount = retryCount + 1
                    val retryTask = AdRetryTask()
                    retryTask.execute()
                } else {
                    // Start main activity
                    val i = Intent(this@SlashActivity, MainActivity::class.java)
                    startActivity(i)
                    finish()
                }
            } catch (npe: NullPointerException) {
                // Start main activity
                val i = Intent(this@SlashActivity, MainActivity::class.java)
                startActivity(i)
                finish()
            }
        }
    }

    /**
     * Later steps depend on the shared state set here: onStart's dialog uses the typeface and the
     * ad load uses the MyApplication config fields. The token listener may fire at any later
     * point.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        /* Firebase Config */
        FirebaseApp.initializeApp(applicationContext)
        FirebaseCrashlytics.getInstance()

        MobileAds.initialize(this@SlashActivity)

        val appLovinSettings = AppLovinSdkSettings(this@SlashActivity)
        AppLovinSdk.getInstance("YOUR_APPLOVIN_SDK_KEY",appLovinSettings,this@SlashActivity).initializeSdk()

        // Each successful token fetch starts one TokenRegisterTask with that token; a failed fetch
        // only logs.
        FirebaseMessaging.getInstance().token.addOnCompleteListener { task: Task<String?> ->
            if (!task.isSuccessful) {
                Log.w("TOKEN", "Fetching FCM registration token failed", task.exception)
                return@addOnCompleteListener
            }
            val tokenRegisterTask = TokenRegisterTask()
            tokenRegisterTask.token = task.result!!
            tokenRegisterTask.execute()
        }

        /* AdColony Config */
        AdColonyBundleBuilder.setShowPrePopup(true)
        AdColonyBundleBuilder.setShowPostPopup(true)
        AdRequest.Builder().addNetworkExtrasBundle(AdColonyAdapter::class.java, AdColonyBundleBuilder.build()).build()
        AdColony.configure(this@SlashActivity, "YOUR_ADCOLONY_APP_ID", "YOUR_ADCOLONY_ZONE_ID_1","YOUR_ADCOLONY_ZONE_ID_2")

        // Lock Orientation
        val orientation = this.resources.configuration.orientation
        // Every branch sets checkWifi, so the first onStart runs the connectivity check.
        val isPortraitOnly = resources.getBoolean(R.bool.portrait_only)
        // portrait_only chooses the forced orientation; requesting one that differs from the
        // current orientation may recreate the activity and run onCreate again.
        if (isPortraitOnly) {
            if (orientation != Configuration.ORIENTATION_PORTRAIT) {
                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                checkWifi = true
            } else {
                checkWifi = true
            }
        } else {
            if (orientation != Configuration.ORIENTATION_LANDSCAPE) {
                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                checkWifi = true
            } else {
                checkWifi = true
            }
        }
        setContentView(R.layout.activity_slash)

        /* Show Rate us */requestReviewFlow()

        /* Firebase */
        with(MyApplication) {
            // These reads run right after setDefaultsAsync has only been started, so they give
            // whatever the config holds at this moment; the fetch listener below reads every field
            // again.
            firebaseAnalytics = FirebaseAnalytics.getInstance(this@SlashActivity)
            remoteConfig = FirebaseRemoteConfig.getInstance()
            remoteConfig?.setDefaultsAsync(R.xml.remote_config_defaults)
            bannerAdUnitId = remoteConfig?.getString("ads_banner_key")
            interstitialAdUnitId = remoteConfig?.getString("ads_inter_key")
            emergencyStatus = remoteConfig?.getString("emergency_status")
            emergencyUrl = remoteConfig?.getString("emergency_url")
            emergencyText = remoteConfig?.getString("emergency_text")
            apiPath = remoteConfig?.getString("api_path")
            lineUrl = remoteConfig?.getString("line_url")
            facebookUrl = remoteConfig?.getString("facebook_url")
            launchesUnitPrompt = remoteConfig?.getString("launches_unit_prompt")
            rateDialogStyle = remoteConfig?.getString("ratedialog_style")
            mainAdsDelay = remoteConfig?.getString("main_ads_delay")
        }
        // A minimum fetch interval of 0 lets each launch fetch from the server instead of reusing
        // a recently fetched result.
        val configSettings = FirebaseRemoteConfigSettings.Builder()
                .setMinimumFetchIntervalInSeconds(0)
                .build()
        MyApplication.remoteConfig?.setConfigSettingsAsync(configSettings)
        val fetchTask = MyApplication.remoteConfig?.fetch()!!
        // Runs on success or failure. activate() runs only on success, then the fields are re-read. Keep
        // this mapping in step with the block above.
        fetchTask.addOnCompleteListener { task ->
            if (task.isSuccessful) {
                MyApplication.remoteConfig?.activate()
            }
            with(MyApplication) {
                bannerAdUnitId = remoteConfig?.getString("ads_banner_key")
                interstitialAdUnitId = remoteConfig?.getString("ads_inter_key")
                emergencyStatus = remoteConfig?.getString("emergency_status")
                emergencyUrl = remoteConfig?.getString("emergency_url")
                emergencyText = remoteConfig?.getString("emergency_text")
                apiPath = remoteConfig?.getString("api_path")
                lineUrl = remoteConfig?.getString("line_url")
                facebookUrl = remoteConfig?.getString("facebook_url")
                launchesUnitPrompt = remoteConfig?.getString("launches_unit_prompt")
                rateDialogStyle = remoteConfig?.getString("ratedialog_style")
                mainAdsDelay = remoteConfig?.getString("main_ads_delay")
            }
        }

        /* UI */
        MyApplication.typeface = Typeface.createFromAsset(assets, "font/Anakotmai-Medium.ttf")
        // Both views must exist in activity_slash; the !! below throws otherwise.
        slashText = findViewById(R.id.txt_slash)
        loadingText = findViewById(R.id.txt_loading)
        slashText!!.typeface = MyApplication.typeface
        loadingText!!.typeface = MyApplication.typeface
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Inflate the menu; this adds items to the action bar if it is present.
        menuInflater.inflate(R.menu.menu_slash, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Handle action bar item clicks here. The action bar will
        // automatically handle clicks on the Home/Up button, so long
        // as you specify a parent activity in AndroidManifest.xml.
        val id = item.itemId
        // The settings item is consumed with no action; other items get the default handling.
        return if (id == R.id.action_settings) {
            true
        } else super.onOptionsItemSelected(item)
    }

    /**
     * Pause and resume are forwarded to IronSource so it follows this activity's lifecycle.
     */
    public override fun onPause() {
        super.onPause()
        IronSource.onPause(this)
    }

    override fun onResume() {
        super.onResume()

        /* Analytic */
        val bundle = Bundle()
        bundle.putString(FirebaseAnalytics.Param.SCREEN_NAME, "SlashScreen")
        bundle.putString(FirebaseAnalytics.Param.SCREEN_CLASS, "SlashActivity")
        // firebaseAnalytics is set in onCreate, so a screen view is logged on each resume of this
        // instance.
        if (MyApplication.firebaseAnalytics != null) MyApplication.firebaseAnalytics!!.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, bundle)
        IronSource.onResume(this)
    }

    public override fun onStart() {
        super.onStart()
        // Runs on every start until a data load has begun, so returning from Wi-Fi settings
        // repeats the check, and returning while the load runs starts no second one.
        if (checkWifi) {
            val checkWifi = ConnectionDetector(this)
            if (checkWifi.isConnected()) {
                // launch_count defaults to 0, so no ad is requested until a count of at least 1 is
                // stored; without a load, AdRetryTask runs all its rounds unless an ad is already
                // held in AdHolder.
                val preference: SharedPreferences = getSharedPreferences("appraterset_octoboy", MODE_PRIVATE)
                // get the number of launches
                val apk_opened_num = preference.getLong("launch_count", 0)
                if (apk_opened_num >= 1) {
                    loadInterstitialAd()
                }
                val sendDataTask = DataLoadTask()
                this.checkWifi = false
                sendDataTask.execute()
            } else {
                // Offers two exits: cancel finishes the splash, and the other button opens the
                // system Wi-Fi settings and dismisses the dialog, leaving checkWifi true.
                val dialog = Dialog(this)
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
                dialog.setContentView(R.layout.dialog_wifi)
                val textDialog = dialog.findViewById<TextView>(R.id.txt_head_dilog)
                textDialog.typeface = MyApplication.typeface
                val confirmButton = dialog.findViewById<TextView>(R.id.text)
                confirmButton.typeface = MyApplication.typeface
                val cancelButton = dialog.findViewById<Button>(R.id.cancle_button)
                cancelButton.typeface = MyApplication.typeface
                cancelButton.setOnClickListener {
                    dialog.dismiss()
                    finish()
                }
                val submitButton = dialog.findViewById<Button>(R.id.share_button)
                submitButton.typeface = MyApplication.typeface
                submitButton.setOnClickListener {
                    startActivity(Intent(Settings.ACTION_WIFI_SETTINGS))
                    dialog.dismiss()
                }
                dialog.show()
            }
        }
    }

    /**
     * Holds the single interstitial ad shared between the load callbacks, which write it, and the
     * splash tasks, which read it; as companion state it outlives any one activity instance.
     */
    companion object AdHolder {
        var interstitialAd: InterstitialAd? = null
    }
}
