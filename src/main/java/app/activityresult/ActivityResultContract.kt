/*
 * Maps a typed input to a launch Intent and a result code with an optional Intent back to a typed
 * output; the synchronous result defaults to null.
 */
package app.activityresult

import android.content.Context
import android.content.Intent

abstract class ActivityResultContract<I, O> {
    
    class SynchronousResult<T>(val value: T)
    
    abstract fun createIntent(context: Context, input: I): Intent
    
    open fun createSynchronousResult(context: Context, input: I): SynchronousResult<O>? { return null }
    
    abstract fun parseResult(resultCode: Int, intent: Intent?): O
    
}
