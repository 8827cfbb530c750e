/*
 * Passes the caller's Intent through unchanged for launching and wraps the returned code and
 * Intent in an ActivityResult; no synchronous result is offered, as the inherited default is kept.
 */
package app.activityresult

import android.content.Context
import android.content.Intent

import androidx.activity.result.ActivityResult

class StartActivityForResult : ActivityResultContract<Intent, ActivityResult>() {
    
    override fun createIntent(context: Context, input: Intent): Intent {
        return input
    }
    
    override fun parseResult(resultCode: Int, intent: Intent?): ActivityResult {
        return ActivityResult(resultCode, intent)
    }
    
    companion object {
    }
    
}
