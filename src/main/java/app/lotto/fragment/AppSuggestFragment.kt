/*
 * Shows a list of suggested apps and opens the store page of the one tapped. onCreateView
 * registers the fragment as the list's click listener and starts LoadAppsTask. The task shows a
 * progress dialog, fills apps off the main thread, then binds the adapter and dismisses the
 * dialog. The apps field is shared by the task and onItemClick, whose row positions index into it.
 * onResume logs a screen-view event each time the fragment resumes.
 */
package app.lotto.fragment

import app.adapter.AppListAdapter
import analytics.EventLogger
import android.app.ProgressDialog
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.AsyncTask
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ListView
import android.widget.Toast
import androidx.fragment.app.Fragment
import com.galbevel.studio.setlotto.MyApplication
import com.google.firebase.analytics.FirebaseAnalytics
import model.AppItem
import app.lotto.remote.AppListFetcher
import setlotto.studio.giant.com.setlotto.R

class AppSuggestFragment : Fragment(), AdapterView.OnItemClickListener {
    private var listView: ListView? = null
    /**
     * Stays null when the fetch throws; the adapter is built from this same list, so list rows and
     * indexes line up.
     */
    private var apps: ArrayList<AppItem>? = null


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_app_suggess, container, false)
        listView = view.findViewById(R.id.listView_app) as ListView
        listView?.onItemClickListener = this
        // Runs on every view creation, so a recreated view fetches the list again.
        LoadAppsTask().execute()
        return view


    }

    override fun onItemClick(parent: AdapterView<*>?, view: View, position: Int, id: Long) {
        try {
            // If no activity handles the market URI, startActivity throws
            // ActivityNotFoundException and a short toast is shown instead.
            val uri = Uri.parse("market://details?id=" + apps!![position].getPackageName())
            val intent = Intent(Intent.ACTION_VIEW, uri)
            startActivity(intent)
            // Reached only after startActivity returns, so a failed launch logs no click.
            EventLogger.logEvent("click_suggestion", apps!![position].url)
        } catch (e: ActivityNotFoundException) {
            Toast.makeText(activity, "ไม่พบ Google Play", Toast.LENGTH_SHORT).show()
        }

    }

    override fun onResume() {
        super.onResume()
        //firebase analytics
        val bundle = Bundle()
        bundle.putString(FirebaseAnalytics.Param.SCREEN_NAME, "AppSuggestScreen")
        bundle.putString(FirebaseAnalytics.Param.SCREEN_CLASS, "MainActivity")
        val firebaseAnalytics = MyApplication.firebaseAnalytics
        // The ?. call skips logging when the shared analytics instance is null.
        firebaseAnalytics?.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, bundle)
    }

    /**
     * Declared inner so it can reach the fragment's activity, resources, apps and listView.
     */
    inner class LoadAppsTask : AsyncTask<String, Void, String>() {

        private var progressDialog: ProgressDialog? = null

        override fun onPreExecute() {
            try {
                // A thrown exception leaves progressDialog null, and onPostExecute then skips the
                // dismiss.
                progressDialog = ProgressDialog.show(activity, "",
                        resources.getString(R.string.load), true)
            } catch (e: NullPointerException) {
            } catch (e: IllegalStateException) {
            } catch (e: IllegalArgumentException) {
            }

        }

        // Returns "p" when the app list was loaded, "np" otherwise.
        override fun doInBackground(vararg string: String): String {
            // Becomes "p" only when fetchApps returns without throwing, but onPostExecute binds
            // whatever apps holds regardless of this value.
            var result = "np"
            try {
                apps = AppListFetcher.fetchApps()
                result = "p"
            } catch (e: Exception) {
            }

            try {
                // The 500 ms pause runs whether or not the fetch succeeded; an interrupt only cuts
                // it short.
                Thread.sleep(500)
            } catch (e: InterruptedException) {
                Thread.interrupted()
            }

            return result
        }

        override fun onPostExecute(result: String) {
            try {
                // When the fragment is detached or the fetch failed, a !! throws
                // NullPointerException, which is caught and leaves the list without an adapter.
                val appListAdapter = AppListAdapter(activity!!, R.layout.item_app_layout, apps!!)
                listView?.adapter = appListAdapter
            } catch (e: NullPointerException) {
            }

            try {
                if (progressDialog != null && (progressDialog as ProgressDialog).isShowing) {
                    progressDialog?.dismiss()
                }
            } catch (e: NullPointerException) {
            } catch (e: IllegalStateException) {
            } catch (e: IllegalArgumentException) {
            }

        }
    }
}
