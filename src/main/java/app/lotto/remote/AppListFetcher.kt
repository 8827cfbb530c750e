/*
 * Downloads a JSON array of app entries from a fixed endpoint and turns each entry into an
 * AppItem, choosing the Thai or the default text fields by the device's locale country. Only
 * entries whose app_show_android value contains "SET" are kept. A failed request leaves the
 * response empty, which then fails JSON parsing and yields an empty list.
 */
package app.lotto.remote

import android.util.Log
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import org.json.JSONArray
import org.json.JSONException
import model.AppItem
import java.io.IOException
import java.util.Locale
import okhttp3.OkHttpClient
import okhttp3.Request

object AppListFetcher {
    fun fetchApps(): ArrayList<AppItem> {
        val apps = ArrayList<AppItem>()
        var response = ""
        val client = OkHttpClient()
        val request = Request.Builder()
            .url("https://lotto-api.example/api/mysql3/api_app.php")
            .build()
        // If the call throws IOException, response stays "", so JSONArray below throws
        // JSONException and the method returns an empty list; execute blocks, so this must run off
        // Android's main thread.
        try {
            response = FirebasePerfOkHttpClient.execute(client.newCall(request)).body!!.string()
        } catch (e: IOException) {
        }
        try {
            val ja = JSONArray(response)
            val len = ja.length()
            for (i in 0 until len) {
                val jo = ja.getJSONObject(i)
                // The locale is read again for every entry; if reading it throws, the fallback is
                // not "TH", so the default-language fields are used.
                val app_country = try {
                    Locale.getDefault().country
                } catch (e: Exception) {
                    "MA"
                }
                val oo = if ("TH" != app_country) {
                    AppItem(
                        jo.getString("app_id"),
                        jo.getString("app_name"),
                        jo.getString("app_detail"),
                        jo.getString("app_icon"),
                        jo.getString("app_url")
                    )
                } else {
                    AppItem(
                        jo.getString("app_id"),
                        jo.getString("app_name_th"),
                        jo.getString("app_detail_th"),
                        jo.getString("app_icon"),
                        jo.getString("app_url")
                    )
                }
                // The filter is a substring test, so any value containing SET keeps the entry; a
                // missing key in this or any getString above throws JSONException, which ends the
                // loop and returns the entries added before that row.
                val android_app = jo.getString("app_show_android")
                if (android_app.contains("SET")) apps.add(oo)
            }
        } catch (e: JSONException) {
            Log.e("log_tag", "Error parsing data $e")
        }
        return apps
    }
}
