/*
 * Shows news items in a list that loads more pages as the user scrolls to its end, and opens
 * NewsActivity for a tapped item. The items live in the static MainActivity.newsItems, which the
 * adapter wraps directly, so a recreated fragment shows what was already fetched. NewsLoadTask
 * fetches one batch in the background, appends it to that list and refreshes the adapter. The page
 * field tracks how many items are held and is passed to NewsFetcher.getNews for the next batch.
 * The loading flag blocks new scroll-triggered loads until a task clears it.
 */
package app.lotto.fragment

import android.app.ProgressDialog
import android.content.Intent
import android.os.AsyncTask
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AbsListView
import android.widget.AdapterView
import android.widget.ListView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.adapter.NewsListAdapter
import app.ads.BannerAdHolder
import analytics.EventLogger
import com.galbevel.studio.setlotto.MainActivity
import com.galbevel.studio.setlotto.MyApplication
import com.galbevel.studio.setlotto.NewsActivity
import com.google.android.gms.ads.AdRequest
import com.google.firebase.analytics.FirebaseAnalytics
import model.NewsItem
import app.lotto.remote.NewsFetcher
import setlotto.studio.giant.com.setlotto.R
import ads.AdLoader

class NewsFragment : Fragment(), AdapterView.OnItemClickListener {

    private var listView: ListView? = null
    var page = 0
    /**
     * Starts false. The first load from onCreateView does not set it; only the scroll listener
     * does.
     */
    private var loading = false
    private var adapter: NewsListAdapter? = null
    var rootView: View? = null

    private val handler = Handler()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val layoutView = inflater.inflate(R.layout.fragment_news_lotto, container, false)
        this.rootView = layoutView

        try {
            val adLayout = layoutView.findViewById<RelativeLayout>(R.id.adMobView)
            val adView = BannerAdHolder(context!!).adView
            adLayout.addView(adView)
            val adRequest = AdRequest.Builder().build()
            adView.loadAd(adRequest)
        } catch (e: Exception) {

        }

        listView = rootView?.findViewById<View>(R.id.list_news) as ListView

        // newsItems is shared on MainActivity and outlives this fragment. Null means nothing has
        // been fetched yet, so only the first creation starts a load.
        if (MainActivity.newsItems == null) {
            MainActivity.newsItems = ArrayList()
            NewsLoadTask().execute()
        } else {
            page = MainActivity.newsItems!!.size
        }

        // The adapter is built after the first task is started, but onPostExecute runs on the main
        // thread only after onCreateView returns, so adapter is set by then.
        this.adapter = NewsListAdapter(activity!!, R.layout.item_news_layout, MainActivity.newsItems!!)
        listView?.adapter = adapter
        listView?.onItemClickListener = this

        listView?.setOnScrollListener(object : AbsListView.OnScrollListener {
            override fun onScrollStateChanged(absListView: AbsListView, i: Int) {}

            // Loads the next page once the end of the list is reached.
            override fun onScroll(absListView: AbsListView, firstVisibleItem: Int, visibleItemCount: Int, totalItemCount: Int) {
                // The last row is visible when the first visible index plus the visible count
                // equals the total, for example 12 + 8 = 20. An empty list never triggers a load.
                if (firstVisibleItem + visibleItemCount == totalItemCount && totalItemCount != 0 && !loading) {
                    loading = true
                    // The zero delay defers execute to a later main-loop pass instead of running
                    // it inside the scroll callback.
                    handler.postDelayed({ NewsLoadTask().execute("") }, 0)
                }
            }
        })
        AdLoader.load(context!!)
        return layoutView
    }

    override fun onItemClick(adapterView: AdapterView<*>?, view: View, i: Int, l: Long) {
        val intent = Intent(activity, NewsActivity::class.java)
        // Position i indexes the shared list, the same list the adapter shows.
        intent.putExtra("news_id", "" + MainActivity.newsItems!![i].id)
        startActivity(intent)
    }

    override fun onResume() {
        super.onResume()
        val bundle = Bundle()
        bundle.putString(FirebaseAnalytics.Param.SCREEN_NAME, "ListNewsScreen")
        bundle.putString(FirebaseAnalytics.Param.SCREEN_CLASS, "MainActivity")
        MyApplication.firebaseAnalytics?.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, bundle)
    }

    inner class NewsLoadTask : AsyncTask<String, Void, String>() {
        private var newsItems: ArrayList<NewsItem>? = null
        private var progressDialog: ProgressDialog? = null

        override fun onPreExecute() {
            if (progressDialog == null) {
                try {
                    progressDialog = ProgressDialog.show(activity, "", resources.getString(R.string.load), true)
                } catch (e: NullPointerException) {

                } catch (e: IllegalStateException) {

                } catch (i: IllegalArgumentException) {

                }

            }
        }

        /**
         * newsItems stays null if getNews throws; either way the result is held back 500 ms before
         * onPostExecute runs.
         */
        override fun doInBackground(vararg strings: String): String? {
            var result: String? = "np"

            try {
                // page is read on the background thread, at the moment the fetch starts.
                newsItems = NewsFetcher.getNews(page)
                result = "p"
            } catch (e: Exception) {

            }

            try {
                Thread.sleep(500)
            } catch (e: InterruptedException) {
                Thread.interrupted()
            }

            return result
        }

        override fun onPostExecute(result: String) {

            // NewsFetcher answers a failed load with an empty list, so an empty first page is the
            // failure case.
            if (newsItems != null && (newsItems!!.isNotEmpty() || MainActivity.newsItems!!.isNotEmpty())) {
                // An empty batch while items are already held lands here as well: nothing is
                // added, and since 0 is under 8, loading is left set.
                MainActivity.newsItems?.addAll(newsItems!!)
                adapter?.notifyDataSetChanged()
                page = MainActivity.newsItems!!.size

                // A batch of fewer than 8 items leaves loading unchanged, so after a
                // scroll-triggered load, for example a batch of 5, no further page is requested.
                if (newsItems!!.size >= 8)
                    loading = false

            } else if (MainActivity.newsItems!!.isNotEmpty()) {
                // A failed later page keeps the items shown; the next scroll to the end tries it
                // again.
                loading = false
            } else {
                // When the first page fails, loading stays true, so scrolling never retries. The
                // empty view is shown instead.
                adapter?.clear()
                EventLogger.logEvent("err_load_news", "")
                val emptyText = rootView?.findViewById<View>(android.R.id.empty) as TextView
                emptyText.visibility = View.VISIBLE
                emptyText.typeface = MyApplication.typeface
                listView?.emptyView = emptyText
            }

            // Errors from dismissing the dialog are swallowed.
            try {
                if (progressDialog != null)
                    if (progressDialog!!.isShowing) progressDialog!!.dismiss()
            } catch (e: NullPointerException) {

            } catch (e: IllegalStateException) {

            } catch (e: IllegalArgumentException) {

            }

        }
    }

}
