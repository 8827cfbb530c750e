/*
 * Sends single-valued analytics events through the analytics instance MyApplication holds.
 */
package analytics

import android.os.Bundle
import com.galbevel.studio.setlotto.MyApplication

/**
 * Logs an analytics event with one value; nothing is logged while analytics is unset.
 */
object EventLogger {

    @JvmStatic
    fun logEvent(name: String, value: String) {
        val params = Bundle()
        // Every event carries its value under the one key "value".
        params.putString("value", value)
        MyApplication.firebaseAnalytics?.logEvent(name, params)
    }
}
