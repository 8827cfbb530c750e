/*
 * Shows a list of draw schedules plus the latest morning and noon results, loading them from
 * LottoSetFetcher on background tasks and paging in more rows as the list is scrolled to its end.
 * onCreateView either starts InitialLoadTask or, when MainActivity.resultList is already set,
 * reuses that list and the stored results. InitialLoadTask passes the fetched JSON to
 * applyResponse, which replaces MainActivity.resultList and MainActivity.setList, and then builds
 * a new adapter around the new list. MoreLoadTask appends pages to that same list, using page as
 * the offset. The loading flag stops the scroll listener from starting another page request until
 * a task clears it.
 */
package app.lotto.fragment

import android.app.ProgressDialog
import android.os.AsyncTask
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AbsListView
import android.widget.ListView
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.adapter.LottoResultAdapter
import app.lotto.remote.LottoSetFetcher
import com.galbevel.studio.setlotto.MainActivity
import com.galbevel.studio.setlotto.MyApplication
import org.json.JSONArray
import org.json.JSONException
import analytics.EventLogger
import model.DrawResult
import model.DrawSchedule
import setlotto.studio.giant.com.setlotto.R
import ads.AdLoader

class SetLottoFragment : Fragment() {

    private lateinit var rootView: View
    private lateinit var headerMorning: TextView
    private lateinit var labelChangeMorning: TextView
    private lateinit var labelSetMorning: TextView
    private lateinit var resultChangeMorning: TextView
    private lateinit var resultSetMorning: TextView
    private lateinit var headerNoon: TextView
    private lateinit var labelChangeNoon: TextView
    private lateinit var labelSetNoon: TextView
    private lateinit var resultChangeNoon: TextView
    private lateinit var resultSetNoon: TextView
    private lateinit var newsList: ListView

    /**
     * Offset passed to LottoSetFetcher.getSets; after each load that changes the list it is set to
     * the number of schedule rows held.
     */
    var page: Int = 0
    /**
     * Set true by the scroll listener before it starts MoreLoadTask; while it is true, reaching
     * the end of the list starts nothing.
     */
    private var loading = false
    private var adapter: LottoResultAdapter? = null
    /**
     * The no-argument Handler binds to the looper of the thread that constructs the fragment, so
     * posted tasks are started from that thread.
     */
    private val handler = Handler()

    /**
     * Expects element 0 to be an array of schedule objects and an optional element 1 to be an
     * array of result objects. It returns false on null input, on a parse error in element 0, or
     * when element 0 holds zero schedules, and true otherwise. For example, [[s1,s2],[r1]] leaves
     * resultList with 2 schedules and setList with 1 result.
     */
    private fun applyResponse(array: JSONArray?): Boolean {
        if (array == null) return false
        val schedules = ArrayList<DrawSchedule>()
        // The shared list is emptied before parsing, so a failure leaves it empty rather than
        // holding the previous rows.
        MainActivity.resultList = ArrayList<DrawSchedule>()

        try {
            val jArray = array.getJSONArray(0)
            val jsonLength = jArray.length()
            for (i in 0 until jsonLength) {
                // getString throws JSONException on a missing key, so one incomplete object fails
                // the whole of element 0 and the method returns false.
                val json_data = jArray.getJSONObject(i)
                val temp = HashMap<String, String>()
                temp["Setlotto_date"] = json_data.getString("Setlotto_date")
                temp["Setlotto_id"] = json_data.getString("Setlotto_id")
                temp["Setlotto_openmor"] = json_data.getString("Setlotto_openmor")
                temp["Setlotto_openmor_mar"] = json_data.getString("Setlotto_openmor_mar")
                temp["Setlotto_closemor"] = json_data.getString("Setlotto_closemor")
                temp["Setlotto_opennoon"] = json_data.getString("Setlotto_opennoon")
                temp["Setlotto_opennoon_mar"] = json_data.getString("Setlotto_opennoon_mar")
                temp["Setlotto_closenoon"] = json_data.getString("Setlotto_closenoon")
                schedules.add(DrawSchedule(temp))
            }
            // The shared list is swapped for the parsed one only after every object has parsed.
            MainActivity.resultList = schedules
        } catch (e: JSONException) {
            Log.e("log_tag", "Error parsing data $e")
            return false
        }

        // A well-formed but empty first part also counts as failure; for example, [[]] returns
        // false.
        if (schedules.size == 0 || MainActivity.resultList == null) return false

        // Without a second element, setList is replaced by an empty list. A parse error inside it
        // keeps the old setList, and the method still returns true.
        if (array.length() > 1) {
            val results = ArrayList<DrawResult>()
            try {
                val resultArray = array.getJSONArray(1)
                val resultCount = resultArray.length()
                for (i in 0 until resultCount) {
                    val json_data = resultArray.getJSONObject(i)
                    val item_list = DrawResult()
                    item_list.setId(json_data.getString("Setlotto_id"))
                    item_list.setDate(json_data.getString("Setlotto_date"))
                    item_list.setLatest(json_data.getString("Setlotto_lastest"))
                    item_list.setChange(json_data.getString("Setlotto_change"))
                    item_list.setChangePercent(json_data.getString("Setlotto_change_per"))
                    item_list.setCloseType(json_data.getString("Setlotto_closetype"))
                    results.add(item_list)
                }
                MainActivity.setList = results
            } catch (e: JSONException) {
                // set results are left unchanged
            } catch (e: IndexOutOfBoundsException) {
            }
        } else {
            MainActivity.setList = java.util.ArrayList()
        }
        return true
    }

    /**
     * Removes the adapter's rows (skipped while adapter is null), logs err_load_set, and makes the
     * android.R.id.empty view visible as the list's empty view.
     */
    private fun showEmptyState() {
        adapter?.clear()
        EventLogger.logEvent("err_load_set", "")
        val emptyView = rootView.findViewById<TextView>(android.R.id.empty)
        emptyView.visibility = View.VISIBLE
        emptyView.typeface = MyApplication.typeface
        newsList.emptyView = emptyView
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        rootView = inflater.inflate(R.layout.fragment_set_lotto, container, false)

        headerMorning = rootView.findViewById(R.id.txt_headermor)
        labelChangeMorning = rootView.findViewById(R.id.txt_labelchangemor)
        labelSetMorning = rootView.findViewById(R.id.txt_labelsetmor)
        resultChangeMorning = rootView.findViewById(R.id.txt_resultchangemor)
        resultSetMorning = rootView.findViewById(R.id.txt_resultsetmor)
        headerNoon = rootView.findViewById(R.id.txt_headernoon)
        labelChangeNoon = rootView.findViewById(R.id.txt_labelchangenoon)
        labelSetNoon = rootView.findViewById(R.id.txt_labelsetnoon)
        resultChangeNoon = rootView.findViewById(R.id.txt_resultchangenoon)
        resultSetNoon = rootView.findViewById(R.id.txt_resultsetnoon)

        val typeface = MyApplication.typeface
        headerMorning.typeface = typeface
        labelChangeMorning.typeface = typeface
        labelSetMorning.typeface = typeface
        resultSetMorning.typeface = typeface
        resultChangeMorning.typeface = typeface
        headerNoon.typeface = typeface
        labelChangeNoon.typeface = typeface
        labelSetNoon.typeface = typeface
        resultSetNoon.typeface = typeface
        resultChangeNoon.typeface = typeface

        newsList = rootView.findViewById(R.id.list_news)

        // With no shared list, an empty one is put in place first so the adapter below has a list
        // to wrap while the first fetch runs.
        if (MainActivity.resultList == null) {
            MainActivity.resultList = ArrayList<DrawSchedule>()
            InitialLoadTask().execute("")
        } else {
            // Rows from an earlier load are reused and paging continues from their count; with 10
            // rows held, the next page is requested at offset 10.
            page = MainActivity.resultList!!.size
            MainActivity.setList?.let { setList ->
                for (i in setList.indices) {
                    // close type "0" is the morning result, anything else the noon one
                    if (setList[i].getCloseType() == "0") {
                        resultSetMorning.text = setList[i].getLatest()
                        resultChangeMorning.text = setList[i].getChange()
                    } else {
                        resultSetNoon.text = setList[i].getLatest()
                        resultChangeNoon.text = setList[i].getChange()
                    }
                }
            }
        }

        // The adapter wraps the shared list object itself; both branches above leave it non-null.
        adapter = LottoResultAdapter(requireActivity(), R.layout.item_setlotto_layout, MainActivity.resultList!!)
        newsList.adapter = adapter

        newsList.setOnScrollListener(object : AbsListView.OnScrollListener {
            override fun onScrollStateChanged(view: AbsListView, scrollState: Int) {}

            override fun onScroll(
                view: AbsListView, firstVisibleItem: Int,
                visibleItemCount: Int, totalItemCount: Int
            ) {
                // This is true once the last row is visible; for example, first 6 plus 4 visible
                // equals a total of 10. The zero check keeps an empty list from triggering a page
                // load.
                if (firstVisibleItem + visibleItemCount == totalItemCount && totalItemCount != 0) {
                    if (!loading) {
                        loading = true
                        // With a delay of 0, the task is started on a later pass of the handler's
                        // looper rather than inside the scroll callback.
                        handler.postDelayed({ MoreLoadTask().execute("") }, 0)
                    }
                }
            }
        })

        AdLoader.load(requireContext())
        return rootView
    }

    /**
     * Logs a screen_view event on every resume, but only when the shared analytics instance is
     * available.
     */
    override fun onResume() {
        super.onResume()
        val params = Bundle()
        params.putString("screen_name", "SetLottoScreen")
        params.putString("screen_class", "MainActivity")
        val analytics = MyApplication.firebaseAnalytics
        if (analytics != null) {
            analytics.logEvent("screen_view", params)
        }
    }

    /**
     * Fetches the merged data at offset 0 on a background thread while a progress dialog shows,
     * then applies it on the main thread.
     */
    inner class InitialLoadTask : AsyncTask<String, Void, String>() {
        private var progressDialog: ProgressDialog? = null
        private var response: JSONArray? = null

        override fun doInBackground(vararg params: String): String {
            // The "p"/"np" result is returned but not read by onPostExecute, which decides by
            // whether response is null.
            var result = "np"
            try {
                response = LottoSetFetcher.getMergedSets(0)
                result = "p"
            } catch (e: Exception) {
                // unexpected error
            }
            try {
                // Every fetch, whether it succeeds or fails, is followed by a half-second pause.
                // An interrupt during the pause is cleared and the task returns normally.
                Thread.sleep(500)
            } catch (ex: InterruptedException) {
                Thread.interrupted()
            }
            return result
        }

        override fun onPostExecute(result: String) {
            val r = response
            // A null response, a parse failure, or zero schedules all end in the empty state.
            if (r == null || !applyResponse(r)) {
                showEmptyState()
            } else {
                page = MainActivity.resultList!!.size
                // This task clears loading only when at least 5 rows arrived; with fewer rows the
                // flag keeps its current value.
                if (MainActivity.resultList!!.size >= 5) {
                    loading = false
                }

                if (MainActivity.resultList != null) {
                    if (MainActivity.resultList!!.size != 0) {
                        // applyResponse replaced the shared list: wrap the new one, which MoreLoadTask appends to
                        adapter = LottoResultAdapter(requireActivity(), R.layout.item_setlotto_layout, MainActivity.resultList!!)
                        newsList.adapter = adapter
                    } else {
                        showEmptyState()
                    }
                } else {
                    showEmptyState()
                }

                // Each result with close type "0" fills the morning views and any other type fills
                // the noon views; when several share a type, the last one in the list wins.
                MainActivity.setList?.let { setList ->
                    for (i in setList.indices) {
                        if (setList[i].getCloseType() == "0") {
                            resultSetMorning.text = setList[i].getLatest()
                            resultChangeMorning.text = setList[i].getChange()
                        } else {
                            resultSetNoon.text = setList[i].getLatest()
                            resultChangeNoon.text = setList[i].getChange()
                        }
                    }
                }
            }

            // The dialog may already be detached if the activity has gone away, so errors from
            // dismiss are swallowed.
            try {
                if (progressDialog != null && progressDialog!!.isShowing) {
                    progressDialog!!.dismiss()
                }
            } catch (e: NullPointerException) {
            } catch (e: IllegalStateException) {
            } catch (e: IllegalArgumentException) {
            }
        }

        override fun onPreExecute() {
            try {
                // The indeterminate dialog needs an attached activity; the failures listed below
                // are caught, and the task then runs without a dialog.
                progressDialog = ProgressDialog.show(activity, "", resources.getString(R.string.load), true)
            } catch (e: NullPointerException) {
                // activity not available yet
            } catch (e: IllegalStateException) {
            } catch (e: IllegalArgumentException) {
            }
        }
    }

    /**
     * Fetches the next page at offset page and appends it to the shared list that the adapter
     * already wraps.
     */
    inner class MoreLoadTask : AsyncTask<String, Void, String>() {
        private var entries: ArrayList<DrawSchedule>? = null
        private var progressDialog: ProgressDialog? = null

        override fun doInBackground(vararg params: String): String {
            var result = "np"
            try {
                // page is read on the background thread when the task runs, not when it was
                // posted.
                entries = LottoSetFetcher.getSets(page)
                result = "p"
            } catch (e: Exception) {
                // unexpected error
            }
            try {
                Thread.sleep(500)
            } catch (ex: InterruptedException) {
                Thread.interrupted()
            }
            return result
        }

        override fun onPostExecute(result: String) {
            val e = entries
            // A null result means the fetch threw: the rows shown stay, and the next scroll to the
            // end tries again. An empty list appends nothing and leaves page unchanged.
            if (e != null) {
                // Because the adapter holds this same list object, notifyDataSetChanged is enough
                // to show the appended rows.
                MainActivity.resultList!!.addAll(e)
                adapter!!.notifyDataSetChanged()
                page = MainActivity.resultList!!.size
                // Same rule as the first load: paging is re-enabled only once at least 5 rows are
                // held. An empty page means the server has no more rows, so paging stays off.
                if (e.isNotEmpty() && MainActivity.resultList!!.size >= 5) {
                    loading = false
                }
            } else if (MainActivity.resultList!!.isNotEmpty()) {
                loading = false
            } else {
                // The empty state is used only when the fetch threw and no rows are held at all;
                // loading stays true, so scrolling does not retry.
                showEmptyState()
            }
            // Dismissal is guarded the same way as in InitialLoadTask.
            try {
                if (progressDialog != null && progressDialog!!.isShowing) {
                    progressDialog!!.dismiss()
                }
            } catch (e: NullPointerException) {
            } catch (e: IllegalStateException) {
            } catch (e: IllegalArgumentException) {
            }
        }

        override fun onPreExecute() {
            try {
                // The same dialog setup as InitialLoadTask, with the same failures caught.
                progressDialog = ProgressDialog.show(activity, "", resources.getString(R.string.load), true)
            } catch (e: NullPointerException) {
            } catch (e: IllegalStateException) {
            } catch (e: IllegalArgumentException) {
            }
        }
    }
}
