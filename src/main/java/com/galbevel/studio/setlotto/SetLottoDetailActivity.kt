/*
 * Shows one stock-lottery draw, looked up by an id passed in the launching intent, in a screen
 * locked to one orientation with a banner ad and a reload menu item. onCreate locks the
 * orientation, sets the layout, adds the ad, reads the id into lottoId, and binds and styles every
 * TextView through initViews. It starts LoadLottoTask only when the orientation already matches.
 * The task fetches the draw on a background thread into lottoData, then fillResults copies it into
 * the views on the main thread. The reload menu item starts a new task that runs the same path.
 */
package com.galbevel.studio.setlotto

import app.ads.BannerAdHolder
import analytics.EventLogger
import android.app.ProgressDialog
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.AsyncTask
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.firebase.analytics.FirebaseAnalytics
import ads.AdLoader
import model.DrawSchedule
import app.lotto.remote.LottoSetFetcher
import setlotto.studio.giant.com.setlotto.R

/**
 * Holds nullable references to every result view and its label, filled once by initViews and
 * written by fillResults.
 */
class SetLottoDetailActivity : AppCompatActivity() {
    private var toolbar: Toolbar? = null
    /**
     * Set from the intent's "id" extra and handed to LottoSetFetcher by the background task; null
     * when the intent carries no extras.
     */
    private var lottoId: String? = null
    /**
     * Null until a fetch returns a draw; written on the task's background thread and read by
     * fillResults on the main thread after that fetch ends.
     */
    private var lottoData: DrawSchedule? = null
    private var dateValue: TextView? = null
    private var morningOpenValue: TextView? = null
    private var morningOpenMarkValue: TextView? = null
    private var morningValue2: TextView? = null
    private var morningValue3: TextView? = null
    private var morningValue4: TextView? = null
    private var morningValue5: TextView? = null
    private var morningValue6: TextView? = null
    private var morningValue7: TextView? = null
    private var morningValue8: TextView? = null
    private var morningValue9: TextView? = null
    private var morningValue10: TextView? = null
    private var morningCloseValue: TextView? = null
    private var noonOpenValue: TextView? = null
    private var noonOpenMarkValue: TextView? = null
    private var noonValue2: TextView? = null
    private var noonValue3: TextView? = null
    private var noonValue4: TextView? = null
    private var noonValue5: TextView? = null
    private var noonValue6: TextView? = null
    private var noonValue7: TextView? = null
    private var noonValue8: TextView? = null
    private var noonValue9: TextView? = null
    private var noonValue10: TextView? = null
    private var noonPrecloseValue: TextView? = null
    private var noonCloseValue: TextView? = null
    private var morningOpenLabel: TextView? = null
    private var morningOpenMarkLabel: TextView? = null
    private var morningLabel2: TextView? = null
    private var morningLabel3: TextView? = null
    private var morningLabel4: TextView? = null
    private var morningLabel5: TextView? = null
    private var morningLabel6: TextView? = null
    private var morningLabel7: TextView? = null
    private var morningLabel8: TextView? = null
    private var morningLabel9: TextView? = null
    private var morningLabel10: TextView? = null
    private var morningCloseLabel: TextView? = null
    private var noonOpenLabel: TextView? = null
    private var noonOpenMarkLabel: TextView? = null
    private var noonLabel2: TextView? = null
    private var noonLabel3: TextView? = null
    private var noonLabel4: TextView? = null
    private var noonLabel5: TextView? = null
    private var noonLabel6: TextView? = null
    private var noonLabel7: TextView? = null
    private var noonLabel8: TextView? = null
    private var noonLabel9: TextView? = null
    private var noonLabel10: TextView? = null
    private var noonPrecloseLabel: TextView? = null
    private var noonCloseLabel: TextView? = null
    private var openCloseLabel: TextView? = null
    /**
     * Starts false and becomes true only when the current orientation already matches the one
     * required, and it decides whether onCreate loads data.
     */
    private var orientationSet = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Lock the orientation to the one the resources ask for
        val orientation = resources.configuration.orientation
        // Example: portrait_only is true and the device is in landscape, so portrait is requested
        // and the flag stays false. Once the activity runs in portrait, the same check sets the
        // flag to true. When portrait_only is false the same rule applies with landscape.
        val isPortraitOnly = resources.getBoolean(R.bool.portrait_only)
        if (isPortraitOnly) {
            if (orientation != Configuration.ORIENTATION_PORTRAIT) {
                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            } else {
                orientationSet = true
            }
        } else {
            if (orientation != Configuration.ORIENTATION_LANDSCAPE) {
                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
            } else {
                orientationSet = true
            }
        }
        // Has to come before every findViewById below, or each lookup returns null.
        setContentView(R.layout.activity_setlottodetail)


        // AdMobView
        try {
            // Any failure here is swallowed, including a ClassCastException if adMobView is not a
            // RelativeLayout, so the ad can never stop the screen from opening.
            val localAdView = findViewById<View>(R.id.adMobView)
            val adView = BannerAdHolder(this, AdSize.SMART_BANNER).adView
            (localAdView as RelativeLayout).addView(adView)
            val adRequest = AdRequest.Builder()
                    .build()
            adView.loadAd(adRequest)
        } catch (anr: Exception) {
            // catch Ad error
        }

        val extras = intent.extras
        // getString returns "0" when the key is missing. With no extras at all, the safe call
        // gives null, and the task then reports "np" without fetching.
        lottoId = try {
            extras?.getString("id", "0")
        } catch (npe: NullPointerException) {
            "0"
        }
        // Installing the toolbar as the action bar is what lets onCreateOptionsMenu place the
        // reload item in it.
        toolbar = findViewById<View>(R.id.toolbar) as Toolbar
        setSupportActionBar(toolbar)


        // set custom font
        val titleV = findViewById<View>(R.id.toolbar_title) as TextView
        // Gives the toolbar title the same app-wide typeface used for every result view.
        titleV.typeface = MyApplication.typeface
        val actionBarLayout = LayoutInflater.from(this).inflate(R.layout.custom_actionbar_center, null)
        val titleTV = actionBarLayout.findViewById<View>(R.id.title_text) as TextView
        titleTV.text = "หวยหุ้น"
        titleTV.typeface = MyApplication.typeface
        // Must run after setContentView and before the task runs, because fillResults writes only
        // to the fields bound here.
        initViews()
        // The task reads lottoId, so the extras must be read before it runs. It runs only once the
        // orientation is the one required; an instance that is about to be recreated loads nothing.
        val loadTask = LoadLottoTask()
        if (orientationSet) loadTask.execute()

        AdLoader.load(this)
    }

    private fun initViews() {
        // Each lookup is cast to a nullable TextView, so an id missing from the layout leaves its
        // field null and the later safe calls skip it. A view of another type would throw instead.
        morningOpenValue = findViewById<View>(R.id.txt_o_mor) as TextView?
        morningOpenMarkValue = findViewById<View>(R.id.txt_o_mor_mar) as TextView?
        morningCloseValue = findViewById<View>(R.id.txt_c_mor) as TextView?
        noonOpenValue = findViewById<View>(R.id.txt_o_noon) as TextView?
        noonOpenMarkValue = findViewById<View>(R.id.txt_o_noon_mar) as TextView?
        noonCloseValue = findViewById<View>(R.id.txt_c_noon) as TextView?
        dateValue = findViewById<View>(R.id.date) as TextView?
        morningOpenValue?.typeface = MyApplication.typeface
        morningOpenMarkValue?.typeface = MyApplication.typeface
        morningCloseValue?.typeface = MyApplication.typeface
        noonOpenValue?.typeface = MyApplication.typeface
        noonOpenMarkValue?.typeface = MyApplication.typeface
        noonCloseValue?.typeface = MyApplication.typeface
        dateValue?.typeface = MyApplication.typeface
        // รางวัลละเอียด
        morningValue2 = findViewById<View>(R.id.txt_o_mor2) as TextView?
        morningValue3 = findViewById<View>(R.id.txt_o_mor3) as TextView?
        morningValue4 = findViewById<View>(R.id.txt_o_mor4) as TextView?
        morningValue5 = findViewById<View>(R.id.txt_o_mor5) as TextView?
        morningValue6 = findViewById<View>(R.id.txt_o_mor6) as TextView?
        morningValue7 = findViewById<View>(R.id.txt_o_mor7) as TextView?
        morningValue8 = findViewById<View>(R.id.txt_o_mor8) as TextView?
        morningValue9 = findViewById<View>(R.id.txt_o_mor9) as TextView?
        morningValue10 = findViewById<View>(R.id.txt_o_mor10) as TextView?
        noonValue2 = findViewById<View>(R.id.txt_o_noon2) as TextView?
        noonValue3 = findViewById<View>(R.id.txt_o_noon3) as TextView?
        noonValue4 = findViewById<View>(R.id.txt_o_noon4) as TextView?
        noonValue5 = findViewById<View>(R.id.txt_o_noon5) as TextView?
        noonValue6 = findViewById<View>(R.id.txt_o_noon6) as TextView?
        noonValue7 = findViewById<View>(R.id.txt_o_noon7) as TextView?
        noonValue8 = findViewById<View>(R.id.txt_o_noon8) as TextView?
        noonValue9 = findViewById<View>(R.id.txt_o_noon9) as TextView?
        noonValue10 = findViewById<View>(R.id.txt_o_noon10) as TextView?
        noonPrecloseValue = findViewById<View>(R.id.txt_o_preclose) as TextView?
        morningOpenValue?.typeface = MyApplication.typeface
        // Applies the app typeface to the per-prize detail values, in the same order as the
        // lookups above.
        morningValue2?.typeface = MyApplication.typeface
        morningValue3?.typeface = MyApplication.typeface
        morningValue4?.typeface = MyApplication.typeface
        morningValue5?.typeface = MyApplication.typeface
        morningValue6?.typeface = MyApplication.typeface
        morningValue7?.typeface = MyApplication.typeface
        morningValue8?.typeface = MyApplication.typeface
        morningValue9?.typeface = MyApplication.typeface
        morningValue10?.typeface = MyApplication.typeface
        noonOpenValue?.typeface = MyApplication.typeface
        noonValue2?.typeface = MyApplication.typeface
        noonValue3?.typeface = MyApplication.typeface
        noonValue4?.typeface = MyApplication.typeface
        noonValue5?.typeface = MyApplication.typeface
        noonValue6?.typeface = MyApplication.typeface
        noonValue7?.typeface = MyApplication.typeface
        noonValue8?.typeface = MyApplication.typeface
        noonValue9?.typeface = MyApplication.typeface
        noonValue10?.typeface = MyApplication.typeface
        noonPrecloseValue?.typeface = MyApplication.typeface

        //Label
        morningOpenLabel = findViewById<View>(R.id.label_o_mor) as TextView?
        morningOpenMarkLabel = findViewById<View>(R.id.label_o_mor_mar) as TextView?
        morningLabel2 = findViewById<View>(R.id.label_o_mor2) as TextView?
        morningLabel3 = findViewById<View>(R.id.label_o_mor3) as TextView?
        morningLabel4 = findViewById<View>(R.id.label_o_mor4) as TextView?
        morningLabel5 = findViewById<View>(R.id.label_o_mor5) as TextView?
        morningLabel6 = findViewById<View>(R.id.label_o_mor6) as TextView?
        morningLabel7 = findViewById<View>(R.id.label_o_mor7) as TextView?
        morningLabel8 = findViewById<View>(R.id.label_o_mor8) as TextView?
        morningLabel9 = findViewById<View>(R.id.label_o_mor9) as TextView?
        morningLabel10 = findViewById<View>(R.id.label_o_mor10) as TextView?
        noonOpenLabel = findViewById<View>(R.id.label_o_noon) as TextView?
        noonOpenMarkLabel = findViewById<View>(R.id.label_o_noon_mar) as TextView?
        noonLabel2 = findViewById<View>(R.id.label_o_noon2) as TextView?
        noonLabel3 = findViewById<View>(R.id.label_o_noon3) as TextView?
        noonLabel4 = findViewById<View>(R.id.label_o_noon4) as TextView?
        noonLabel5 = findViewById<View>(R.id.label_o_noon5) as TextView?
        noonLabel6 = findViewById<View>(R.id.label_o_noon6) as TextView?
        noonLabel7 = findViewById<View>(R.id.label_o_noon7) as TextView?
        noonLabel8 = findViewById<View>(R.id.label_o_noon8) as TextView?
        noonLabel9 = findViewById<View>(R.id.label_o_noon9) as TextView?
        noonLabel10 = findViewById<View>(R.id.label_o_noon10) as TextView?
        noonPrecloseLabel = findViewById<View>(R.id.label_o_preclose) as TextView?
        morningCloseLabel = findViewById<View>(R.id.label_c_mor) as TextView?
        noonCloseLabel = findViewById<View>(R.id.label_c_noon) as TextView?
        openCloseLabel = findViewById<View>(R.id.label_oc) as TextView?
        morningOpenLabel?.typeface = MyApplication.typeface
        // The labels get the same typeface, so labels and values render alike.
        morningOpenMarkLabel?.typeface = MyApplication.typeface
        morningLabel2?.typeface = MyApplication.typeface
        morningLabel3?.typeface = MyApplication.typeface
        morningLabel4?.typeface = MyApplication.typeface
        morningLabel5?.typeface = MyApplication.typeface
        morningLabel6?.typeface = MyApplication.typeface
        morningLabel7?.typeface = MyApplication.typeface
        morningLabel8?.typeface = MyApplication.typeface
        morningLabel9?.typeface = MyApplication.typeface
        morningLabel10?.typeface = MyApplication.typeface
        morningCloseLabel?.typeface = MyApplication.typeface
        noonOpenLabel?.typeface = MyApplication.typeface
        noonOpenMarkLabel?.typeface = MyApplication.typeface
        noonLabel2?.typeface = MyApplication.typeface
        noonLabel3?.typeface = MyApplication.typeface
        noonLabel4?.typeface = MyApplication.typeface
        noonLabel5?.typeface = MyApplication.typeface
        noonLabel6?.typeface = MyApplication.typeface
        noonLabel7?.typeface = MyApplication.typeface
        noonLabel8?.typeface = MyApplication.typeface
        noonLabel9?.typeface = MyApplication.typeface
        noonLabel10?.typeface = MyApplication.typeface
        noonPrecloseLabel?.typeface = MyApplication.typeface
        noonCloseLabel?.typeface = MyApplication.typeface
        openCloseLabel?.typeface = MyApplication.typeface
    }

    /**
     * Copies each field of lottoData into its view with safe calls, so a null draw or an unbound
     * view leaves that view empty or unchanged instead of throwing. Called only from
     * onPostExecute, on the main thread.
     */
    private fun fillResults() {
        morningOpenValue?.text = lottoData?.morningOpen
        morningOpenMarkValue?.text = lottoData?.morningOpenMark
        morningCloseValue?.text = lottoData?.morningClose
        noonOpenValue?.text = lottoData?.noonOpen
        noonOpenMarkValue?.text = lottoData?.noonOpenMark
        noonCloseValue?.text = lottoData?.noonClose
        //รายัลละเอียด
        morningValue2?.text = lottoData?.morningValue2
        morningValue3?.text = lottoData?.morningValue3
        morningValue4?.text = lottoData?.morningValue4
        morningValue5?.text = lottoData?.morningValue5
        morningValue6?.text = lottoData?.morningValue6
        morningValue7?.text = lottoData?.morningValue7
        morningValue8?.text = lottoData?.morningValue8
        morningValue9?.text = lottoData?.morningValue9
        morningValue10?.text = lottoData?.morningValue10
        noonValue2?.text = lottoData?.noonValue2
        noonValue3?.text = lottoData?.noonValue3
        noonValue4?.text = lottoData?.noonValue4
        noonValue5?.text = lottoData?.noonValue5
        noonValue6?.text = lottoData?.noonValue6
        noonValue7?.text = lottoData?.noonValue7
        noonValue8?.text = lottoData?.noonValue8
        noonValue9?.text = lottoData?.noonValue9
        noonValue10?.text = lottoData?.noonValue10
        noonPrecloseValue?.text = lottoData?.noonPreclose

        // The draw date is written last, into the header view bound in initViews.
        dateValue?.text = lottoData?.date
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Inflate the menu; this adds items to the action bar if it is present.
        menuInflater.inflate(R.menu.menu_news, menu)
        // Returning true is what makes the inflated menu, and so the reload item, appear.
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {
            // Logs the reload tap and then starts a fresh task. An AsyncTask instance can execute
            // only once, so a new one is built on every tap.
            EventLogger.logEvent("click_reload", "SetLottoDetailActivity")
            try {
                val loadTask = LoadLottoTask()
                loadTask.execute()
            } catch (alert: ClassCastException) {
                // Both caught failure types show the same long toast and leave the current results
                // on screen.
                Toast.makeText(this, "พบปัญหาโปรดลองใหม่ในภายหลัง", Toast.LENGTH_LONG).show()
            } catch (e: NullPointerException) {
                Toast.makeText(this, "พบปัญหาโปรดลองใหม่ในภายหลัง", Toast.LENGTH_LONG).show()
            }
        }
        // The reload has already started by this point, whatever the superclass returns for the
        // item.
        return super.onOptionsItemSelected(item)
    }

    /**
     * An inner class, so it reads lottoId and writes lottoData on the activity itself.
     * onPreExecute and onPostExecute run on the main thread, and doInBackground runs on a worker
     * thread between them.
     */
    private inner class LoadLottoTask : AsyncTask<String?, Void?, String>() {
        /**
         * Each task owns its own dialog, so two overlapping reloads each show and dismiss their
         * own.
         */
        private var progressDialog: ProgressDialog? = null

        override fun onPreExecute() {
            try {
                // An indeterminate, non-cancelable spinner. If showing it throws, the field stays
                // null, and onPostExecute then skips the dismiss.
                progressDialog = ProgressDialog.show(this@SetLottoDetailActivity, "", resources.getString(R.string.load), true)
            } catch (e: NullPointerException) {
            } catch (e: IllegalStateException) {
            } catch (e: IllegalArgumentException) {
            }
        }

        /**
         * The urls argument is ignored; the id comes from lottoId. The return is "p" when a draw
         * was found and "np" otherwise, and onPostExecute branches on it.
         */
        override fun doInBackground(vararg urls: String?): String {
            val result = try {
                // A null lottoId makes the !! throw a NullPointerException. The catch below turns
                // that, like any fetch error, into "np".
                lottoData = LottoSetFetcher.getSetById(lottoId!!)
                if (lottoData != null) {
                    "p"
                } else {
                    "np"
                }
            } catch (e: Exception) {
                "np"
            }
            try {
                // The one-second pause runs after every fetch, whether it succeeded or failed, so
                // the spinner always shows for at least that long.
                Thread.sleep(1000L)
            } catch (e: InterruptedException) {
                Thread.interrupted()
            }
            return result
        }

        override fun onPostExecute(result: String) {
            // On "np" the views keep whatever they showed before and no message is shown; only the
            // spinner goes away.
            if (result == "p") {
                fillResults()
            }
            try {
                // Dismisses only a dialog that is still showing. Failures while dismissing, such
                // as the activity's window no longer existing, are swallowed.
                if (progressDialog != null) {
                    if (progressDialog!!.isShowing) progressDialog?.dismiss()
                }
            } catch (e: NullPointerException) {
            } catch (e: IllegalStateException) {
            } catch (e: IllegalArgumentException) {
            }
        }

    }

    companion object {
        private var lottoIdDefault = ""
    }

    /**
     * Logs a Firebase screen_view event each time the activity returns to the foreground, not only
     * on first creation. Nothing is logged while MyApplication.firebaseAnalytics is null.
     */
    override fun onResume() {
        super.onResume()

        val analyticsParams = Bundle()
        analyticsParams.putString(FirebaseAnalytics.Param.SCREEN_NAME, "SettLottoDetailScreen")
        analyticsParams.putString(FirebaseAnalytics.Param.SCREEN_CLASS, "SettLottoDetailActivity")
        MyApplication.firebaseAnalytics?.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, analyticsParams)
    }
}
