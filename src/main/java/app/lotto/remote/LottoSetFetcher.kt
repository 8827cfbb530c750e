/*
 * Fetches lottery draw-schedule data from several PHP endpoints and turns the JSON rows into
 * DrawSchedule or InternationalSet objects, or hands the raw array back. Each fetch method builds
 * its base URL the same way, defaulting to a fixed host path and switching to
 * MyApplication.apiPath when that holds a value, then appends an endpoint name and a secret_key
 * query parameter computed by md5. Requests run synchronously, and IOException and JSONException
 * are absorbed, so callers get null, an empty list or a partial result instead of those
 * exceptions.
 */
package app.lotto.remote

import android.util.Log
import com.galbevel.studio.setlotto.MyApplication
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import org.json.JSONArray
import org.json.JSONException
import model.DrawSchedule
import model.InternationalSet
import java.io.IOException
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.HashMap
import okhttp3.OkHttpClient
import okhttp3.Request

object LottoSetFetcher {
    /**
     * Returns the schedule for one id, with the morning and noon detail fields set through setters
     * on top of the eight map fields. The loop reassigns set for each row, so a multi-row reply
     * returns its last row and an empty array returns null. A JSONException thrown by a getString
     * after set is assigned leaves that partly filled object as the result.
     */
    @JvmStatic
    fun getSetById(id: String): DrawSchedule? {
        var response = ""
        var set: DrawSchedule? = null
        var apiurl = "https://lotto-api.example/api/mysql3/android/set/"
        val apiPath = MyApplication.apiPath
        if (null != apiPath && MyApplication.apiPath !== "") {
            apiurl = "https://" + MyApplication.apiPath
        }
        val client = OkHttpClient()
        // secret_key is the hex MD5 of the fixed string, recomputed on every call; id is appended
        // as given.
        val request = Request.Builder()
            .url(apiurl + "apisetbyid.php?secret_key="
                    + md5("com.example.setlotto") + "&id=" + id)
            .build()
        try {
            // execute blocks until the reply arrives, so callers must be off Android's main
            // thread; the Firebase wrapper records the call for performance monitoring. On
            // IOException response stays "", JSONArray throws, and null is returned.
            response = FirebasePerfOkHttpClient.execute(client.newCall(request)).body!!.string()
        } catch (e: IOException) {
        }
        try {
            val ja = JSONArray(response)
            val len = ja.length()
            for (i in 0 until len) {
                val jo = ja.getJSONObject(i)
                val obj = HashMap<String, String>()
                obj["Setlotto_date"] = jo.getString("Setlotto_date")
                obj["Setlotto_id"] = jo.getString("Setlotto_id")
                obj["Setlotto_openmor"] = jo.getString("Setlotto_openmor")
                obj["Setlotto_openmor_mar"] = jo.getString("Setlotto_openmor_mar")
                obj["Setlotto_closemor"] = jo.getString("Setlotto_closemor")
                obj["Setlotto_opennoon"] = jo.getString("Setlotto_opennoon")
                obj["Setlotto_opennoon_mar"] = jo.getString("Setlotto_opennoon_mar")
                obj["Setlotto_closenoon"] = jo.getString("Setlotto_closenoon")
                set = DrawSchedule(obj)
                set.setOpenMorMar(jo.getString("Setlotto_openmor_mar"))
                set.setMor2(jo.getString("Setlotto_mor2"))
                set.setMor3(jo.getString("Setlotto_mor3"))
                set.setMor4(jo.getString("Setlotto_mor4"))
                set.setMor5(jo.getString("Setlotto_mor5"))
                set.setMor6(jo.getString("Setlotto_mor6"))
                set.setMor7(jo.getString("Setlotto_mor7"))
                set.setMor8(jo.getString("Setlotto_mor8"))
                set.setMor9(jo.getString("Setlotto_mor9"))
                set.setMor10(jo.getString("Setlotto_mor10"))
                set.setMor30(jo.getString("Setlotto_mor30"))
                set.setMor50(jo.getString("Setlotto_mor50"))
                set.setMor70(jo.getString("Setlotto_mor70"))
                set.setMor90(jo.getString("Setlotto_mor90"))
                set.setOpenNoonMar(jo.getString("Setlotto_opennoon_mar"))
                set.setNoon2(jo.getString("Setlotto_noon2"))
                set.setNoon3(jo.getString("Setlotto_noon3"))
                set.setNoon4(jo.getString("Setlotto_noon4"))
                set.setNoon5(jo.getString("Setlotto_noon5"))
                set.setNoon6(jo.getString("Setlotto_noon6"))
                set.setNoon7(jo.getString("Setlotto_noon7"))
                set.setNoon8(jo.getString("Setlotto_noon8"))
                set.setNoon9(jo.getString("Setlotto_noon9"))
                set.setNoon10(jo.getString("Setlotto_noon10"))
                set.setNoon30(jo.getString("Setlotto_noon30"))
                set.setNoon50(jo.getString("Setlotto_noon50"))
                set.setNoon70(jo.getString("Setlotto_noon70"))
                set.setNoon90(jo.getString("Setlotto_noon90"))
                set.setPreclose(jo.getString("Setlotto_preclose"))
            }
        } catch (e: JSONException) {
            Log.e("log_tag", "Error parsing data $e")
        }
        return set
    }

    /**
     * Returns the parsed array without mapping its rows, so callers read the merge_apiset.php
     * fields themselves. The result is null when the reply is not a JSON array, which includes the
     * empty response left by a network failure; start is sent unchanged as the start query
     * parameter.
     */
    @JvmStatic
    fun getMergedSets(start: Int): JSONArray? {
        var jsets: JSONArray? = null
        var response = ""
        var apiurl = "https://lotto-api.example/api/mysql3/android/set/"
        val apiPath = MyApplication.apiPath
        if (null != apiPath && MyApplication.apiPath !== "") {
            apiurl = "https://" + MyApplication.apiPath
        }
        val client = OkHttpClient()
        val request = Request.Builder()
            .url(apiurl + "merge_apiset.php?secret_key="
                    + md5("com.example.setlotto") + "&start=" + start)
            .build()
        try {
            response = FirebasePerfOkHttpClient.execute(client.newCall(request)).body!!.string()
        } catch (e: IOException) {
        }
        try {
            jsets = JSONArray(response)
        } catch (e: JSONException) {
            Log.e("log_tag", "Error parsing data $e")
        }
        return jsets
    }

    /**
     * Hashes the UTF-8 bytes of s and appends each digest byte as hex of its unsigned value; for
     * example byte -1 becomes 0xFF and -1 = 255, written "ff". Returns "" only when the MD5
     * algorithm is unavailable. Identical copies live in NewsFetcher and XosoFetcher, and changing
     * one alone makes their secret_key values differ.
     */
    fun md5(s: String): String {
        try {
            val digest = MessageDigest.getInstance("MD5")
            //Update the digest with the string's bytes
            digest.update(s.toByteArray())
            //Get the hash's bytes
            val messageDigest = digest.digest()
            //Convert it to hexadecimal format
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
     * Maps each row into an InternationalSet built from eleven string fields. A missing key stops
     * the loop at that row, so the list holds only the rows before it; a failed request or a
     * non-array reply gives an empty list.
     */
    fun getInterSets(start: Int): ArrayList<InternationalSet> {
        var sets = ArrayList<InternationalSet>()
        var response = ""
        var apiurl = "https://lotto-api.example/api/mysql3/android/set/"
        val apiPath = MyApplication.apiPath
        if (null != apiPath && MyApplication.apiPath !== "") {
            apiurl = "https://" + MyApplication.apiPath
        }
        val client = OkHttpClient()
        val request = Request.Builder()
            .url(apiurl + "apisetinter.php?secret_key="
                    + md5("com.example.setlotto") + "&start=" + start)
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
                val obj = HashMap<String, String>()
                obj["Setlotto_date"] = jo.getString("Setlotto_date")
                obj["Setlotto_id"] = jo.getString("Setlotto_id")
                obj["Setlotto_Usa"] = jo.getString("Setlotto_Usa")
                obj["Setlotto_Hsmor"] = jo.getString("Setlotto_Hsmor")
                obj["Setlotto_Hsnoon"] = jo.getString("Setlotto_Hsnoon")
                obj["Setlotto_Jpmor"] = jo.getString("Setlotto_Jpmor")
                obj["Setlotto_Jpnoon"] = jo.getString("Setlotto_Jpnoon")
                obj["Setlotto_Sg"] = jo.getString("Setlotto_Sg")
                obj["Setlotto_Tw"] = jo.getString("Setlotto_Tw")
                obj["Setlotto_Cnmor"] = jo.getString("Setlotto_Cnmor")
                obj["Setlotto_Cnnoon"] = jo.getString("Setlotto_Cnnoon")
                val inter = InternationalSet(obj)
                sets.add(inter)
            }
        } catch (e: JSONException) {
            Log.e("log_tag", "Error parsing data $e")
        }
        return sets
    }

    /**
     * Builds one DrawSchedule per row from the same eight map fields getSetById uses, without
     * calling the per-round detail setters, so these objects carry only those eight values.
     * Partial and empty results follow the same rules as getInterSets.
     */
    fun getSets(start: Int): ArrayList<DrawSchedule> {
        var sets = ArrayList<DrawSchedule>()
        var response = ""
        var apiurl = "https://lotto-api.example/api/mysql3/android/set/"
        val apiPath = MyApplication.apiPath
        if (null != apiPath && MyApplication.apiPath !== "") {
            apiurl = "https://" + MyApplication.apiPath
        }
        val client = OkHttpClient()
        val request = Request.Builder()
            .url(apiurl + "apiset.php?secret_key="
                    + md5("com.example.setlotto") + "&start=" + start)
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
                val obj = HashMap<String, String>()
                obj["Setlotto_date"] = jo.getString("Setlotto_date")
                obj["Setlotto_id"] = jo.getString("Setlotto_id")
                obj["Setlotto_openmor"] = jo.getString("Setlotto_openmor")
                obj["Setlotto_openmor_mar"] = jo.getString("Setlotto_openmor_mar")
                obj["Setlotto_closemor"] = jo.getString("Setlotto_closemor")
                obj["Setlotto_opennoon"] = jo.getString("Setlotto_opennoon")
                obj["Setlotto_opennoon_mar"] = jo.getString("Setlotto_opennoon_mar")
                obj["Setlotto_closenoon"] = jo.getString("Setlotto_closenoon")
                val set = DrawSchedule(obj)
                sets.add(set)
            }
        } catch (e: JSONException) {
            Log.e("log_tag", "Error parsing data $e")
        }
        return sets
    }
}
