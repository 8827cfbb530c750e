/*
 * Test helpers shared by the app's screen tests. They start the backend server from a data
 * directory and drive the main looper in small steps with short real sleeps, so that background
 * tasks and posted callbacks both make progress until a condition holds. They also count page
 * loads through shown progress dialogs. reset is meant to run before each test: it waits for
 * leftover AsyncTasks, makes sure the image provider exists, and clears the static data the
 * activities keep.
 */
package com.galbevel.studio.setlotto

import android.os.AsyncTask
import android.os.Looper
import android.widget.ListView
import androidx.fragment.app.Fragment
import app.lotto.fragment.MainFragment
import backend.BackendServer
import java.nio.file.Paths
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/** The app's host for the tests: the backend stand-in and the main looper driven until a condition holds. */
object AppHost {

    /**
     * Relative data paths resolve against the working directory of the test run.
     */
    fun startBackend(data: String = "stubs/backend/data"): BackendServer =
        BackendServer.start(Paths.get(data).toAbsolutePath())

    /** Runs the main looper (and the tasks it waits for) until [done] holds, for at most 15 s. */
    fun waitUntil(done: () -> Boolean) {
        // A 15 s wall-clock deadline; the check throws "timed out" once it passes while the
        // condition is still false.
        val end = System.currentTimeMillis() + 15_000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            // 50 ms of looper time runs posted callbacks, and the 20 ms real sleep gives
            // background threads time to deliver them.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(20)
        }
    }

    /** The main screen's tab pages, kept by its MainFragment. */
    fun pages(main: MainActivity): List<Fragment> =
        (main.supportFragmentManager.findFragmentByTag("main") as MainFragment).childFragmentManager.fragments

    /** Scrolls [list] to its last row and counts the page loads (progress dialogs) that follow within about 2 s. */
    fun loadsAtTheEnd(list: ListView): Int {
        // The number of dialogs shown so far is the baseline, so only dialogs from this scroll are
        // counted.
        val asked = ShadowDialog.getShownDialogs().size
        list.setSelection(list.adapter.count - 1)
        waitUntil { ShadowDialog.getShownDialogs().size > asked }
        // 60 rounds give 3 s of looper time and at least 1.2 s of real sleep for any further load
        // to show its dialog.
        repeat(60) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); Thread.sleep(20) }
        return ShadowDialog.getShownDialogs().size - asked
    }

    /** Lets the app's tasks still running (from an earlier test) finish: they run one after another. */
    @Suppress("DEPRECATION")
    private fun finishTasks() {
        // Each empty task is queued behind those already submitted, because execute uses
        // AsyncTask's serial executor; its onPostExecute therefore means earlier tasks are done.
        // This is done twice.
        repeat(2) {
            var done = false
            object : AsyncTask<Unit, Unit, Unit>() {
                override fun doInBackground(vararg params: Unit) {}
                override fun onPostExecute(result: Unit) { done = true }
            }.execute()
            waitUntil { done }
        }
    }

    /** Forgets what the app keeps between screens, as a new process would. */
    fun reset() {
        finishTasks()
        // Android creates the manifest's providers at start, Robolectric on first use: Picasso needs its own
        val app = RuntimeEnvironment.getApplication()
        // Acquiring a client forces the provider to be created; the !! fails at once if no
        // provider is registered under that authority.
        app.contentResolver.acquireContentProviderClient("${app.packageName}.com.squareup.picasso")!!.close()
        // These statics outlive an activity, so a test that leaves them set would change how the
        // next test's screens load.
        MainActivity.resultList = null
        MainActivity.setList = null
        MainActivity.newsItems = null
        MainActivity.internationalSets = null
        MainActivity.reviewInfo = null
        SlashActivity.interstitialAd = null
    }
}
