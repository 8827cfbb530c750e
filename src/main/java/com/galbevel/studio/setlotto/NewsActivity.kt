/*
 * Shows one news item. onCreate sets the orientation, attaches a banner ad, reads news_id from the
 * intent, and starts LoadNewsTask only when the orientation already matched. The task fetches the
 * item through NewsFetcher off the UI thread while a progress dialog shows, then binds and fills
 * the views on the UI thread and loads the picture with Picasso. Each resume logs a screen-view
 * event.
 */
package com.galbevel.studio.setlotto

import ads.AdLoader
import android.app.ProgressDialog
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.AsyncTask
import android.os.Bundle
import android.util.Log
import android.view.Menu
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import app.ads.BannerAdHolder
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.firebase.analytics.FirebaseAnalytics
import com.squareup.picasso.Picasso
import model.NewsItem
import app.lotto.remote.NewsFetcher
import setlotto.studio.giant.com.setlotto.R

class NewsActivity : AppCompatActivity() {

    private var titleView: TextView? = null
    private var detailView: TextView? = null
    private var dateView: TextView? = null
    private var imageView: ImageView? = null

    /**
     * Written by doInBackground and read by onPostExecute; it stays null until a fetch returns an
     * item.
     */
    private var newsItem: NewsItem? = null
    private var newsId: String? = null

    /**
     * True only when the device was already in the orientation that portrait_only asks for; it
     * gates the news load in onCreate.
     */
    private var fixedOrientation: Boolean = false
    private var toolbar: Toolbar? = null

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        return true
    }

    /**
     * Called from onPostExecute, so the view fields stay null until the first load finishes; each
     * text view gets the shared typeface.
     */
    private fun bindViews() {
        titleView = findViewById<View>(R.id.txt_title) as TextView
        detailView = findViewById<View>(R.id.txt_detail) as TextView
        dateView = findViewById<View>(R.id.txt_date) as TextView
        titleView?.typeface = MyApplication.typeface
        detailView?.typeface = MyApplication.typeface
        dateView?.typeface = MyApplication.typeface
        imageView = findViewById<View>(R.id.img_title) as ImageView
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        var orientation = resources.configuration.orientation

        // When the orientation differs, only a rotation is requested and fixedOrientation stays
        // false, so this instance loads nothing; e.g. a phone held in landscape with portrait_only
        // true requests portrait and skips the task.
        if (resources.getBoolean(R.bool.portrait_only)) {
            if (orientation != Configuration.ORIENTATION_PORTRAIT) {
                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            } else {
                fixedOrientation = true
            }
        } else {
            if (orientation != Configuration.ORIENTATION_LANDSCAPE) {
                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
            } else {
                fixedOrientation = true
            }
        }

        setContentView(R.layout.activity_news)

        //Admob
        try {
            // Any failure in creating or attaching the banner is only logged, so the rest of
            // onCreate still runs.
            val mAdView = findViewById<View>(R.id.adMobView)
            val adView = BannerAdHolder(this, AdSize.SMART_BANNER).adView
            (mAdView as RelativeLayout).addView(adView)
            val adRequest = AdRequest.Builder().build()
            adView.loadAd(adRequest)
        } catch (e: Exception) {
            Log.e("Ads", "Ads error : " + e.message)
        }

        val bundle = intent.extras
        try {
            // Missing extras make bundle!! throw, which leaves newsId null, while a missing key
            // gives "0". A null id later throws at newsId!! inside doInBackground, and that
            // exception becomes the "np" result.
            newsId = bundle!!.getString("news_id", "0")
        } catch (e: NullPointerException) {
            newsId = null
        }

        toolbar = findViewById<View>(R.id.toolbar) as Toolbar
        setSupportActionBar(toolbar)

        val titleTxt = findViewById<TextView>(R.id.toolbar_title)
        titleTxt.typeface = MyApplication.typeface

        if(fixedOrientation) {
            val loadNewsTask = LoadNewsTask()

            loadNewsTask.execute()
        }

        AdLoader.onActivityCreated(this)
    }

    override fun onResume() {
        super.onResume()

        // Runs on every resume, including returns from other screens; nothing is logged while
        // firebaseAnalytics is unset.
        val bundle = Bundle()
        bundle.putString(FirebaseAnalytics.Param.SCREEN_NAME, "NewsDetailScreen")
        bundle.putString(FirebaseAnalytics.Param.SCREEN_CLASS, "NewsActivity")

        if (MyApplication.firebaseAnalytics != null) {
            MyApplication.firebaseAnalytics!!.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, bundle)
        }

    }

    /**
     * Reports its outcome as a string: "p" when an item was loaded, "np" when the fetch threw or
     * returned null.
     */
    private inner class LoadNewsTask : AsyncTask<String, Void, String>() {

        private var progressDialog: ProgressDialog? = null

        override fun onPreExecute() {
            if (progressDialog == null) {
                // The dialog belongs to this task and is dismissed in onPostExecute whatever the
                // result.
                progressDialog = ProgressDialog(this@NewsActivity)
                progressDialog!!.setMessage("โหลดข้อมูลเพิ่ม ... ")
                if (progressDialog != null) {
                    progressDialog!!.show()
                }
            }
        }

        override fun doInBackground(vararg params: String): String {
            var result = "np"

            try {

                newsItem = NewsFetcher.getNewsById(newsId!!)

                if (newsItem != null) {
                    result = "p"
                }
            } catch (e: Exception) {
                result = "np"
            }

            try {
                // Holds the result back for at least one second before onPostExecute runs.
                Thread.sleep(1000)
            } catch (e: InterruptedException) {
                Thread.interrupted()
            }

            return result
        }

        override fun onPostExecute(result: String) {
            bindViews()

            if (result == "p") {

                if (titleView != null) {
                    titleView!!.text = newsItem?.title
                }

                if (detailView != null) {
                    detailView!!.text = newsItem?.detail
                }

                try {
                    if (dateView != null) {
                        // Keeps at most the first 11 characters of the date, e.g. "2026-12-14 " of
                        // "2026-12-14 08:30:00".
                        dateView!!.text = resources.getString(R.string.news_day) + " " + newsItem?.date?.take(11)
                    }
                } catch (e: NullPointerException) {
                }

                //Load image
                val mPicasso = Picasso.get()
                // The URL is imageBaseUrl followed directly by imagePath, with no separator added;
                // the loading drawable shows until the download finishes, and noimage replaces it
                // on failure.
                mPicasso.load(imageBaseUrl + newsItem?.imagePath).placeholder(resources.getDrawable(R.drawable.loading)).error(R.drawable.noimage).into(imageView)
            }

            // Runs for both results and closes the dialog opened in onPreExecute.
            if (progressDialog!!.isShowing) {
                if (progressDialog != null) {
                    progressDialog!!.dismiss()
                }
            }

        }

    }

    companion object {
        /**
         * Shared by every NewsActivity and only read here, where it prefixes each image path.
         */
        var imageBaseUrl: String = ""
    }

}
