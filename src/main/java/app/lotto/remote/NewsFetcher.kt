/*
 * Loads news from the apisetnew.php endpoint, either a page chosen by start or a single entry
 * chosen by news_id, and copies the News_* fields of each JSON row into NewsItem objects. Both
 * fetch methods share the base-URL override from MyApplication.apiPath and the md5-derived
 * secret_key, and both run the request synchronously. Network and JSON parsing errors are ignored
 * or logged, giving an empty list or an unfilled NewsItem instead of an exception.
 */
package app.lotto.remote

import android.util.Log
import com.galbevel.studio.setlotto.MyApplication
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import org.json.JSONArray
import org.json.JSONException
import model.NewsItem
import java.io.IOException
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import okhttp3.OkHttpClient
import okhttp3.Request

object NewsFetcher {
    /**
     * Never returns null: with no rows or a failed request the item comes back as constructed, and
     * with several rows each one overwrites the same object, so the last row wins. News_id is
     * parsed with toInt(), so a non-numeric id throws NumberFormatException, which the
     * JSONException handler does not catch.
     */
    @JvmStatic
    fun getNewsById(news_id: String): NewsItem {
        val n = NewsItem()
        var response = ""
        var apiurl = "https://lotto-api.example/api/mysql3/android/set/"
        val apiPath = MyApplication.apiPath
        if (null != apiPath && MyApplication.apiPath !== "") {
            apiurl = "https://" + MyApplication.apiPath
        }
        val client = OkHttpClient()
        val request = Request.Builder()
            .url(apiurl + "apisetnew.php?news_id=" + news_id + "&secret_key=" + md5("com.example.setlotto"))
            .build()
        try {
            response = FirebasePerfOkHttpClient.execute(client.newCall(request)).body!!.string()
        } catch (e: IOException) {
        }
        try {
            val ja = JSONArray(response)
            val len = ja.length()
            for (i in 0 until len) {
                val jo = ja.getJSONObject(i)
                n.setId(jo.getString("News_id").toInt())
                n.setTitle(jo.getString("News_title"))
                n.setDetail(jo.getString("News_detail"))
                n.setDate(jo.getString("News_date"))
                n.setPhoto(jo.getString("News_photo"))
            }
        } catch (e: JSONException) {
            Log.e("log_tag", "Error parsing data $e")
        }
        return n
    }

    /**
     * Mirrors LottoSetFetcher.md5 line for line, so both produce the same secret_key for the same
     * input.
     */
    fun md5(s: String): String {
        try {
            val digest = MessageDigest.getInstance("MD5")
            digest.update(s.toByteArray())
            val messageDigest = digest.digest()
            val hexString = StringBuffer()
            for (aMessageDigest in messageDigest) hexString.append(
                Integer.toHexString(
                    0xFF and aMessageDigest.toInt()
                )
            )
            return hexString.toString()
        } catch (e: NoSuchAlgorithmException) {
            e.printStackTrace()
        }
        return ""
    }

    /**
     * A missing field in any row throws JSONException and ends the loop, so the list keeps only
     * the entries parsed before that row; the same toInt() rule as getNewsById applies to News_id.
     */
    fun getNews(start: Int): ArrayList<NewsItem> {
        val news = ArrayList<NewsItem>()
        var response = ""
        var apiurl = "https://lotto-api.example/api/mysql3/android/set/"
        val apiPath = MyApplication.apiPath
        if (null != apiPath && MyApplication.apiPath !== "") {
            apiurl = "https://" + MyApplication.apiPath
        }
        val client = OkHttpClient()
        val request = Request.Builder()
            .url(apiurl + "apisetnew.php?start=" + start + "&secret_key=" + md5("com.example.setlotto"))
            .build()
        try {
            response = FirebasePerfOkHttpClient.execute(client.newCall(request)).body!!.string()
        } catch (e: IOException) {
        }
        try {
            val ja = JSONArray(response)
            val len = ja.length()
            for (i in 0 until len) {
                val jo = ja.getJSONObject(i)
                val n = NewsItem()
                n.setId(jo.getString("News_id").toInt())
                n.setTitle(jo.getString("News_title"))
                n.setDetail(jo.getString("News_detail"))
                n.setDate(jo.getString("News_date"))
                n.setPhoto(jo.getString("News_photo"))
                news.add(n)
            }
        } catch (e: JSONException) {
            Log.e("log_tag", "Error parsing data $e")
        }
        return news
    }
}
