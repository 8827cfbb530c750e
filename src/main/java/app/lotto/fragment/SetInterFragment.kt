/*
 * Shows international lotto sets in a list that loads more pages as the user scrolls to its end.
 * The entries live in the static MainActivity.internationalSets, which the adapter wraps directly.
 * SetInterLoadTask fetches one batch through LottoSetFetcher.getInterSets(page) in the background,
 * appends it to that list and refreshes the adapter. SetInterRefreshTask instead fetches page 0
 * and replaces the shared list and the adapter outright. Each task shows a progress dialog in
 * onPreExecute and dismisses it after its result is applied, and the loading flag blocks new
 * scroll-triggered loads until a task clears it.
 */
package app.lotto.fragment

import android.app.ProgressDialog
import android.os.AsyncTask
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AbsListView
import android.widget.ListView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.adapter.SetInterLottoAdapter
import app.ads.BannerAdHolder
import analytics.EventLogger
import com.galbevel.studio.setlotto.MainActivity
import com.galbevel.studio.setlotto.MyApplication
import com.google.android.gms.ads.AdRequest
import com.google.firebase.analytics.FirebaseAnalytics
import model.InternationalSet
import app.lotto.remote.LottoSetFetcher
import setlotto.studio.giant.com.setlotto.R
import ads.AdLoader

class SetInterFragment : Fragment() {

    private var listView: ListView? = null
    /**
     * Number of entries held; passed to getInterSets as the page for the next batch.
     */
    internal var page = 0
    /**
     * Starts false. Only the scroll listener sets it, not the first load started in onCreateView.
     */
    private var loading = false
    private var adapter: SetInterLottoAdapter? = null
    private var headerText: TextView? = null
    var rootView: View? = null

    private val handler = Handler()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        this.rootView = inflater.inflate(R.layout.fragment_setinter_lotto, container, false)

        try {
            val adLayout = rootView!!.findViewById<RelativeLayout>(R.id.adMobView)
            val adView = BannerAdHolder(context!!).adView
            adLayout.addView(adView)
            val adRequest = AdRequest.Builder().build()
            adView.loadAd(adRequest)
        } catch (e: Exception) {

        }

        headerText = rootView?.findViewById(R.id.txt_header)
        headerText?.typeface = MyApplication.typeface

        listView = rootView?.findViewById(R.id.list_news)

        // internationalSets is shared on MainActivity, so only the first creation starts a fetch. A later
        // creation reuses the list without loading, and pages on after the entries it holds.
        if (MainActivity.internationalSets == null) {
            MainActivity.internationalSets = ArrayList()
            SetInterLoadTask().execute()
        } else {
            page = MainActivity.internationalSets!!.size
        }
        // Built after the first task starts, but onPostExecute runs on the main thread after
        // onCreateView returns, so adapter is set before it is used there.
        adapter = SetInterLottoAdapter(activity!!, R.layout.item_setinterlotto_layout, MainActivity.internationalSets!!)
        listView?.adapter = adapter
        listView?.setOnScrollListener(object : AbsListView.OnScrollListener {
            override fun onScrollStateChanged(absListView: AbsListView, i: Int) {}

            // Loads the next page once the end of the list is reached.
            override fun onScroll(absListView: AbsListView, firstVisibleItem: Int, visibleItemCount: Int, totalItemCount: Int) {
                // The end is reached when the first visible index plus the visible count equals
                // the total, for example 15 + 5 = 20. An empty list never triggers a load.
                if (firstVisibleItem + visibleItemCount == totalItemCount && totalItemCount != 0 && !loading) {
                    loading = true
                    // The zero delay moves execute out of the scroll callback to a later main-loop
                    // pass.
                    handler.postDelayed({ SetInterLoadTask().execute("") }, 0)
                }
            }
        })
        AdLoader.load(context!!)
        return rootView
    }

    override fun onResume() {
        super.onResume()

        val bundle = Bundle()
        bundle.putString(FirebaseAnalytics.Param.SCREEN_NAME, "SetInterScreen")
        bundle.putString(FirebaseAnalytics.Param.SCREEN_CLASS, "MainActivity")
        MyApplication.firebaseAnalytics?.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, bundle)
    }

    /**
     * Fetches the next batch, then merges it into the shared list on the main thread.
     */
    inner class SetInterLoadTask : AsyncTask<String, Void, String>() {
        private var setInterList: ArrayList<InternationalSet>? = null
        private var progressDialog: ProgressDialog? = null

        /**
         * setInterList stays null if getInterSets throws; the 500 ms sleep delays every outcome.
         */
        override fun doInBackground(vararg strings: String): String? {
            var result: String? = "np"

            try {
                // page is read here on the background thread, when the fetch starts.
                setInterList = LottoSetFetcher.getInterSets(page)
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

            // getInterSets answers a failed load with an empty list, so an empty first page is the
            // failure case.
            if (setInterList != null && (setInterList!!.isNotEmpty() || MainActivity.internationalSets!!.isNotEmpty())) {
                // An empty batch while entries are already held also lands here; nothing is added
                // and loading stays set.
                MainActivity.internationalSets!!.addAll(setInterList!!)
                adapter!!.notifyDataSetChanged()
                // The next request starts after every entry now held. For example, 10 entries give
                // page 10.
                page = MainActivity.internationalSets!!.size

                // This tests the whole list's size, not the batch just fetched. If the list holds
                // fewer than 5 entries, for example a first batch of 3, loading stays true and no
                // further pages load. So does an empty batch: the server has no more entries.
                if (setInterList!!.isNotEmpty() && MainActivity.internationalSets!!.size >= 5)
                    loading = false
            } else if (MainActivity.internationalSets!!.isNotEmpty()) {
                // A failed later page keeps the entries shown; the next scroll to the end tries it
                // again.
                loading = false
            } else {
                // Reached when the first fetch threw or came back empty. The list stays empty and
                // onScroll ignores an empty list, so scrolling starts no retry.
                adapter?.clear()
                EventLogger.logEvent("err_load_setinter", "")
                val emptyText = rootView?.findViewById<View>(android.R.id.empty) as TextView
                emptyText.visibility = View.VISIBLE
                emptyText.typeface = MyApplication.typeface
                listView?.emptyView = emptyText
            }

            try {
                if (progressDialog != null)
                    if (progressDialog!!.isShowing) progressDialog!!.dismiss()
            } catch (e: NullPointerException) {

            } catch (e: IllegalStateException) {

            } catch (e: IllegalArgumentException) {

            }

        }

        /**
         * Runs on the main thread before doInBackground. If the dialog can't be shown, the errors
         * are swallowed and progressDialog stays null, so onPostExecute skips the dismiss.
         */
        override fun onPreExecute() {
            try {
                if (progressDialog == null) {
                    progressDialog = ProgressDialog.show(activity, "", resources.getString(R.string.load), true)
                }
            } catch (e: NullPointerException) {

            } catch (e: IllegalStateException) {

            } catch (e: IllegalArgumentException) {

            }

        }
    }

    /**
     * Reloads from page 0 and swaps in the fetched list as the new shared list.
     */
    inner class SetInterRefreshTask : AsyncTask<String, Void, String>() {

        private var setInterList: ArrayList<InternationalSet>? = null
        private var progressDialog: ProgressDialog? = null

        override fun doInBackground(vararg strings: String): String? {
            var result: String? = "np"

            try {
                setInterList = LottoSetFetcher.getInterSets(0)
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

            // Any list returned, even an empty one, replaces the shared list; only a throwing
            // fetch shows the empty view.
            if (setInterList != null) {
                // The shared field may now hold a different list than the current adapter wraps,
                // so a new adapter is built for it. page becomes its size, for example 10 for 10
                // entries.
                MainActivity.internationalSets = setInterList
                page = MainActivity.internationalSets!!.size

                adapter = SetInterLottoAdapter(activity!!, R.layout.item_setlotto_layout, MainActivity.internationalSets!!)
                listView?.adapter = adapter
            } else {
                adapter?.clear()
                EventLogger.logEvent("err_load_setinter", "")
                val emptyText = rootView?.findViewById<View>(android.R.id.empty) as TextView
                emptyText.visibility = View.VISIBLE
                emptyText.typeface = MyApplication.typeface
                listView?.emptyView = emptyText
            }

            // Errors from dismissing the dialog are swallowed, as in the load task.
            try {
                if (progressDialog != null)
                    if (progressDialog!!.isShowing) progressDialog!!.dismiss()
            } catch (e: NullPointerException) {

            } catch (e: IllegalStateException) {

            } catch (e: IllegalArgumentException) {

            }

        }

        override fun onPreExecute() {
            try {
                if (progressDialog == null) {
                    progressDialog = ProgressDialog.show(activity, "", resources.getString(R.string.load), true)
                }
            } catch (e: NullPointerException) {

            } catch (e: IllegalStateException) {

            } catch (e: IllegalArgumentException) {

            }

        }
    }

}
