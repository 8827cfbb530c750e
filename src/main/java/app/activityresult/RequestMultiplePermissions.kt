/*
 * Requests a set of runtime permissions through a request-permissions Intent and reads back a map
 * from permission name to granted flag. Before launching, createSynchronousResult checks each
 * permission and returns an all-true map only when every one is already held, otherwise null.
 * parseResult pairs the returned names and grant codes by position.
 */
package app.activityresult

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat

class RequestMultiplePermissions : ActivityResultContract<Array<String>, Map<String, Boolean>>() {
    
    override fun createIntent(context: Context, input: Array<String>): Intent {
        return createIntent(input)
    }
    
    override fun createSynchronousResult(context: Context, input: Array<String>): SynchronousResult<Map<String, Boolean>>? {
        // An empty request yields an empty map without checking any permission.
        if (input.isEmpty()) { return SynchronousResult(emptyMap()) }
        
        val allPermissionsGranted = input.all { ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED }
        
        return if (allPermissionsGranted) {
            val unit = true
            val element = input.map { it to unit }
            // Sizes the map for a 0.75 load factor with a floor of 16, so 30 permissions give 30 /
            // 0.75 + 1 = 41.
            val capacity = (element.size / 0.75f + 1.0f).toInt().coerceAtLeast(16)
            SynchronousResult(element.toMap(LinkedHashMap<String, Boolean>(capacity)))
        } else {
            null
        }
    }
    
    override fun parseResult(resultCode: Int, intent: Intent?): Map<String, Boolean> {
        // A cancelled or data-less result gives an empty map, not an all-false one.
        if (resultCode != Activity.RESULT_OK || intent == null) { return emptyMap() }
        
        val permissions = intent.getStringArrayExtra("androidx.activity.result.contract.extra.PERMISSIONS")
        val grantResults = intent.getIntArrayExtra("androidx.activity.result.contract.extra.PERMISSION_GRANT_RESULTS")
        
        return if (grantResults != null && permissions != null) {
            // zip stops at the shorter list, so unmatched names or codes are dropped.
            permissions.asList().zip(grantResults.map { it == PackageManager.PERMISSION_GRANTED }).toMap()
        } else {
            emptyMap()
        }
    }
    
    companion object {
        
        fun createIntent(input: Array<String>): Intent {
            return Intent("androidx.activity.result.contract.action.REQUEST_PERMISSIONS").putExtra("androidx.activity.result.contract.extra.PERMISSIONS", input)
        }
        
    }
    
}
