/*
 * Exercises the two activity-result contracts against Robolectric's application context. For the
 * permission contract it checks the action of the intent it builds, how a returned intent's
 * parallel name and grant-code arrays become a map, and when it can answer without launching
 * anything. For the start-for-result contract it checks that the input intent is passed through
 * unchanged and that the result code and data come back wrapped together.
 */
package app.activityresult

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ContractsTest {

    private val context: Context = RuntimeEnvironment.getApplication()
    /**
     * JUnit builds a new test object for every test, so each test gets its own contract instance
     * and starts with no permissions granted.
     */
    private val contract = RequestMultiplePermissions()
    private val camera = android.Manifest.permission.CAMERA
    private val location = android.Manifest.permission.ACCESS_FINE_LOCATION

    @Test
    fun requestMultiplePermissionsMakesTheIntentAndParsesTheGrants() {
        val intent = contract.createIntent(context, arrayOf(camera, location))
        assertEquals("androidx.activity.result.contract.action.REQUEST_PERMISSIONS", intent.action)

        // Names and grant codes are matched by position, so the camera entry pairs with the
        // granted code and the location entry with the denied one; the parsed map therefore reads
        // true then false.
        val result = Intent()
            .putExtra("androidx.activity.result.contract.extra.PERMISSIONS", arrayOf(camera, location))
            .putExtra("androidx.activity.result.contract.extra.PERMISSION_GRANT_RESULTS",
                intArrayOf(PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED))
        assertEquals(mapOf(camera to true, location to false), contract.parseResult(Activity.RESULT_OK, result))
        // A cancelled result yields an empty map even though the same intent still carries the
        // grant arrays.
        assertEquals(emptyMap<String, Boolean>(), contract.parseResult(Activity.RESULT_CANCELED, result))
    }

    @Test
    fun synchronousResultOnlyForAnEmptyRequestOrWhenAllAreHeld() {
        // An empty request is answered at once with an empty map, while one permission that is not
        // yet held gives null, which means a launch is needed.
        assertEquals(emptyMap<String, Boolean>(), contract.createSynchronousResult(context, emptyArray())!!.value)
        assertNull(contract.createSynchronousResult(context, arrayOf(camera)))

        // Granting through the Robolectric shadow makes the held-permission check pass, so the
        // synchronous result now reports the permission as true.
        org.robolectric.Shadows.shadowOf(context as android.app.Application).grantPermissions(camera)
        assertEquals(mapOf(camera to true), contract.createSynchronousResult(context, arrayOf(camera))!!.value)
    }

    @Test
    fun startActivityForResultLaunchesTheIntentAndWrapsTheResult() {
        val input = Intent("some.action")
        assertSame(input, StartActivityForResult().createIntent(context, input))

        val result = StartActivityForResult().parseResult(Activity.RESULT_OK, input)
        assertEquals(Activity.RESULT_OK, result.resultCode)
        assertSame(input, result.data)
    }
}
