/*
 * Fetches xoso draw results page by page and maps the date, id, special and first values of each
 * JSON row into XosoDraw objects. Unlike the other fetchers, it always uses the fixed base URL and
 * ignores MyApplication.apiPath, while still sending the md5-derived secret_key. The request
 * blocks the calling thread.
 */
package app.lotto.remote

import android.util.Log
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import org.json.JSONArray
import org.json.JSONException
import model.XosoDraw
import java.io.IOException
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.HashMap
import okhttp3.OkHttpClient
import okhttp3.Request

object XosoFetcher {
    /**
     * Same routine as LottoSetFetcher.md5: UTF-8 bytes, unsigned hex per digest byte, and "" only
     * if MD5 is unavailable.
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

    fun getXosoResults(start: Int): ArrayList<XosoDraw> {
        val results = ArrayList<XosoDraw>()
        var response = ""
        val apiurl = "https://lotto-api.example/api/mysql3/android/set/"
        val client = OkHttpClient()
        val request = Request.Builder()
            .url(apiurl + "apixoso.php?secret_key="
                    + md5("com.example.setlotto") + "&start=" + start)
            .build()
        // On IOException the response remains "", JSONArray throws, and an empty list comes back.
        try {
            response = FirebasePerfOkHttpClient.execute(client.newCall(request)).body!!.string()
        } catch (e: IOException) {
        }
        // A row missing any of the four keys ends the loop, keeping the rows parsed before it.
        try {
            val ja = JSONArray(response)
            val len = ja.length()
            for (i in 0 until len) {
                val jo = ja.getJSONObject(i)
                val obj = HashMap<String, String>()
                obj["date"] = jo.getString("date")
                obj["id"] = jo.getString("id")
                obj["special"] = jo.getString("special")
                obj["first"] = jo.getString("first")
                val xoso = XosoDraw(obj)
                results.add(xoso)
            }
        } catch (e: JSONException) {
            Log.e("log_tag", "Error parsing data $e")
        }
        return results
    }
}
