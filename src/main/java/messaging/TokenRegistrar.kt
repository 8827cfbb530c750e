/*
 * Posts the push token, the app's package name and a hashed key as a form to the backend. The call
 * runs synchronously on the calling thread and throws IOException on a transport failure or any
 * reply outside 200..299.
 */
package messaging

import android.content.Context
import app.lotto.remote.LottoSetFetcher
import com.galbevel.studio.setlotto.MyApplication
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.IOException

/**
 * Sends the push token to the app backend, beside the fetchers' endpoints, so that the server can
 * address this device.
 */
class TokenRegistrar(private val context: Context, private val token: String) {

    @Throws(IOException::class)
    fun register() {
        var apiurl = "https://lotto-api.example/api/mysql3/android/set/"
        val apiPath = MyApplication.apiPath
        if (null != apiPath && apiPath != "") {
            apiurl = "https://$apiPath"
        }
        val body = FormBody.Builder()
            .add("secret_key", LottoSetFetcher.md5("com.example.setlotto"))
            .add("token", token)
            .add("package", context.packageName)
            .build()
        val request = Request.Builder().url(apiurl + "apitoken.php").post(body).build()
        FirebasePerfOkHttpClient.execute(OkHttpClient().newCall(request)).use { response ->
            if (!response.isSuccessful) throw IOException("token not registered: HTTP ${response.code}")
        }
    }
}
