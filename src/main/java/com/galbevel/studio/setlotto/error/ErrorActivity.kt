/*
 * Runs a retry flow. A tap starts LoadDataTask, which fetches merged sets on a worker thread, then
 * on the main thread checks the emergency status, parses the response into MainActivity's shared
 * lists and moves on. When parsing succeeds, MainActivity opens at once if SlashActivity's shared
 * interstitial ad is already loaded. Otherwise RetryLoadTask passes each wait 500 ms and check for
 * the ad again. loadInterstitialAd, called from onCreate, starts the ad load whose callbacks fill
 * that shared field. The loading flag is cleared only on the failure paths, since every success
 * path finishes the activity.
 */
package com.galbevel.studio.setlotto.error

import android.content.Intent
import android.os.AsyncTask
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar

import com.galbevel.studio.setlotto.EmergencyActivity
import com.galbevel.studio.setlotto.MainActivity
import com.galbevel.studio.setlotto.MyApplication
import com.galbevel.studio.setlotto.SlashActivity
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.interstitial.InterstitialAd

import model.DrawResult
import model.DrawSchedule
import app.lotto.remote.LottoSetFetcher

import org.json.JSONArray
import org.json.JSONException

import setlotto.studio.giant.com.setlotto.R

/**
 * Retry screen. Tapping the loading layout reloads the data. MainActivity opens on success,
 * EmergencyActivity opens when MyApplication.emergencyStatus is not "0", and the error text shows
 * otherwise.
 */
class ErrorActivity : AppCompatActivity(), View.OnClickListener {

    private var toolbar: Toolbar? = null
    var errorText: TextView? = null

    /**
     * Counts RetryLoadTask passes that found no ad, and is never reset. Passes with counts 0 to 7
     * each add one and schedule another pass, so the ninth pass sees 8 and opens MainActivity
     * without the ad, about 4.5 s after the data loaded.
     */
    private var retryCount = 0

    /** True from a tap until the load fails, so further taps start no second load. */
    private var loading = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_error)

        toolbar = findViewById(R.id.toolbar)
        setSupportActionBar(toolbar)
        // Starting the ad load during setup gives the ad the whole retry time to arrive before
        // LoadDataTask or RetryLoadTask checks for it.
        loadInterstitialAd()

        findViewById<TextView>(R.id.toolbar_title).typeface = MyApplication.typeface

        val layout = findViewById<LinearLayout>(R.id.layout_loading)
        layout.setOnClickListener(this);
        errorText = findViewById<TextView>(R.id.textError);
        errorText?.typeface = MyApplication.typeface
        findViewById<TextView>(R.id.txt_loading).typeface = MyApplication.typeface
    }

    override fun onResume() {
        super.onResume()
        val bundle = Bundle()
        bundle.putString("screen_name", "ErrorScreen")
        bundle.putString("screen_class", "ErrorActivity")
        // The ?. call skips logging when MyApplication.firebaseAnalytics is null; the event is
        // logged on every resume, not only the first.
        MyApplication.firebaseAnalytics?.logEvent("screen_view", bundle)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.layout_loading -> if (!loading) {
                loading = true
                // execute() runs onPreExecute here on the main thread, then doInBackground on a
                // worker thread, then onPostExecute back on the main thread.
                LoadDataTask().execute()
            }
        }
    }

    private inner class LoadDataTask : AsyncTask<String, Void, String>() {
        /**
         * The response is kept in this field because the String result only carries "p" or "np",
         * and onPostExecute ignores it.
         */
        private var responseArray: JSONArray? = null

        override fun onPreExecute() {
            if (errorText != null) {
                // The loading text stays until onPostExecute replaces it on failure or the
                // activity closes.
                errorText!!.text = resources.getString(R.string.load)
            }
        }

        override fun doInBackground(vararg sUrl: String): String {
            var status: String
            try {
                // Each tap creates a new task, so an exception here leaves responseArray null, and
                // onPostExecute then shows the error text.
                responseArray = LottoSetFetcher.getMergedSets(0)
                status = "p"
            } catch (e: Exception) {
                Log.e("LoadError", "Slash")
                status = "np"
            }
            try {
                // The pause runs whatever the fetch returned, so the loading text shows for at
                // least half a second; an interrupt only ends the pause early.
                Thread.sleep(500)
            } catch (e: InterruptedException) {
                Thread.interrupted()
            }

            return status
        }

        override fun onPostExecute(result: String) {
            // The emergency check comes first, so any value other than "0" opens EmergencyActivity
            // whatever the fetch returned.
            if (MyApplication.emergencyStatus == "0") {
                // parseResponse also fills MainActivity.resultList and MainActivity.setList, so
                // those shared lists are set before MainActivity starts.
                if (responseArray != null && parseResponse(responseArray)) {
                    try {
                        if (interstitialAd != null) {
                            val i = Intent(this@ErrorActivity, MainActivity::class.java)
                            startActivity(i)
                            this@ErrorActivity.finish()
                        } else {
                            // With data ready but no ad yet, control passes to RetryLoadTask;
                            // loading stays true, so taps during the wait start nothing.
                            RetryLoadTask().execute("")
                        }
                    } catch (e: NullPointerException) {
                        loading = false
                        if (errorText != null) {
                            errorText!!.text = resources.getString(R.string.error_massage)
                        }
                    }

                } else {
                    loading = false
                    if (errorText != null) {
                        errorText!!.text = resources.getString(R.string.error_massage)
                    }
                }
            } else {
                val i = Intent(this@ErrorActivity, EmergencyActivity::class.java)
                startActivity(i)
                this@ErrorActivity.finish()
            }
        }
    }

    /**
     * Serves as a 500 ms timer: doInBackground only sleeps and returns "np", and onPostExecute
     * decides whether to open MainActivity or schedule another pass.
     */
    private inner class RetryLoadTask : AsyncTask<String, Void, String>() {

        override fun doInBackground(vararg sUrl: String): String {
            val status = "np"
            try {
                Thread.sleep(500)
            } catch (e: InterruptedException) {
                Thread.interrupted()
            }

            return status
        }

        override fun onPreExecute() {

        }

        override fun onPostExecute(result: String) {
            try {
                // Waits for the interstitial ad a limited number of times before opening the main screen
                if (interstitialAd != null || retryCount > 7) {
                    val i = Intent(this@ErrorActivity, MainActivity::class.java)
                    startActivity(i)
                    this@ErrorActivity.finish()
                } else {
                    retryCount = retryCount + 1
                    // Each pass starts a new task, since an AsyncTask instance can be executed
                    // only once.
                    RetryLoadTask().execute()
                }
            } catch (e: NullPointerException) {
                // A NullPointerException here opens MainActivity as well, so this task never leads
                // back to the error text.
                val i = Intent(this@ErrorActivity, MainActivity::class.java)
                startActivity(i)
                this@ErrorActivity.finish()
            }

        }
    }

    /**
     * Reads element 0 of responseArray as schedule rows and the optional element 1 as result rows,
     * and returns true only when at least one schedule row parsed; problems in the result rows
     * never make it return false. Example: [[s1, s2]] gives two DrawSchedule entries, an empty
     * setList, and true.
     */
    private fun parseResponse(responseArray: JSONArray?): Boolean {
        if (null == responseArray) {
            return false
        }
        val resultListTagset = ArrayList<DrawSchedule>()
        try {
            // An empty responseArray, or an element 0 that is not an array, throws JSONException
            // here, which returns false.
            val setList = responseArray.getJSONArray(0)
            val arraySize = setList.length()
            for (i in 0 until arraySize) {
                val jsonObject = setList.getJSONObject(i)
                val innerMap = HashMap<String, String>()
                // Every key must be present in every row; one missing key throws JSONException and
                // the whole parse returns false.
                innerMap["Setlotto_date"] = jsonObject.getString("Setlotto_date")
                innerMap["Setlotto_id"] = jsonObject.getString("Setlotto_id")
                innerMap["Setlotto_openmor"] = jsonObject.getString("Setlotto_openmor")
                innerMap["Setlotto_openmor_mar"] = jsonObject.getString("Setlotto_openmor_mar")
                innerMap["Setlotto_closemor"] = jsonObject.getString("Setlotto_closemor")
                innerMap["Setlotto_opennoon"] = jsonObject.getString("Setlotto_opennoon")
                innerMap["Setlotto_opennoon_mar"] = jsonObject.getString("Setlotto_opennoon_mar")
                innerMap["Setlotto_closenoon"] = jsonObject.getString("Setlotto_closenoon")
                resultListTagset.add(DrawSchedule(innerMap))
            }
            // Assigned only after every row parsed, and only when rows came, so a bad row or an
            // empty list leaves the previous list in place.
            if (resultListTagset.size > 0) MainActivity.resultList = resultListTagset
        } catch (e: JSONException) {
            Log.e("log_tag", "Error parsing data $e")
            return false
        }

        // An empty schedule list is rejected.
        if (resultListTagset.size == 0 || MainActivity.resultList == null) {
            return false
        }

        // Without a result section, setList becomes an empty list instead of keeping rows from an
        // earlier load.
        if (responseArray.length() > 1) {
            val resultListSet = ArrayList<DrawResult>()
            try {
                val setList = responseArray.getJSONArray(1)
                val arraySize = setList.length()
                for (i in 0 until arraySize) {
                    val jsonObject = setList.getJSONObject(i)
                    val tagset = DrawResult()
                    tagset.setId(jsonObject.getString("Setlotto_id"))
                    tagset.setDate(jsonObject.getString("Setlotto_date"))
                    tagset.setLatest(jsonObject.getString("Setlotto_lastest"))
                    tagset.setChange(jsonObject.getString("Setlotto_change"))
                    tagset.setChangePercent(jsonObject.getString("Setlotto_change_per"))
                    tagset.setCloseType(jsonObject.getString("Setlotto_closetype"))
                    resultListSet.add(tagset)
                }
                // Assigned only after all result rows parse; a bad row is logged, the previous
                // setList stays, and the method still returns true.
                MainActivity.setList = resultListSet
            } catch (e: JSONException) {
                Log.e("log_tag", "Error parsing data $e")
            } catch (e: IndexOutOfBoundsException) {
            }

        } else {
            MainActivity.setList = ArrayList()
        }

        return true
    }

    /**
     * The getter reads SlashActivity's field on every access, so the tasks see an ad that either
     * callback stored after this activity started.
     */
    companion object {
        protected val interstitialAd: InterstitialAd? get() = SlashActivity.interstitialAd
    }

    /**
     * Nothing is returned: the callbacks write the loaded ad, or null, into
     * SlashActivity.interstitialAd, which the tasks check.
     */
    private fun loadInterstitialAd() {
        val adRequest = AdRequest.Builder().build()
        try {
            // A null interstitialAdUnitId throws here and drops to the hard-coded ad unit ID with the
            // fallback callback, as does any exception from load.
            InterstitialAd.load(this, MyApplication.interstitialAdUnitId!!, adRequest, AdLoadCallback())
        } catch (e: Exception) {
            InterstitialAd.load(this, "ca-app-pub-0000000000000000/0000000000", adRequest, FallbackAdLoadCallback())
        }
    }
}
