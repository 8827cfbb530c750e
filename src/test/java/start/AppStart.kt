/*
 * start follows the splash to whatever screen it opens next. On the error screen it starts a
 * backend if none is running and taps the loading layout to retry. Once the main screen is
 * reached, tour visits its tabs, the screens its rows open and its menu items. Everything is built
 * from follow and show. follow waits for the activity that another one starts, builds it with that
 * very intent and shows it. show lays the window out at 480 by 800, prints its visible texts and
 * saves a PNG.
 */
package start

import android.app.Activity
import android.app.NotificationManager
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.View.MeasureSpec
import android.view.ViewGroup
import android.widget.ListView
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import app.lotto.fragment.MainFragment
import app.lotto.fragment.NewsFragment
import backend.BackendServer
import com.galbevel.studio.setlotto.AppHost
import com.galbevel.studio.setlotto.AppHost.waitUntil
import com.galbevel.studio.setlotto.MainActivity
import com.galbevel.studio.setlotto.NewsActivity
import com.galbevel.studio.setlotto.SetLottoDetailActivity
import com.galbevel.studio.setlotto.SlashActivity
import com.galbevel.studio.setlotto.error.ErrorActivity
import com.galbevel.studio.setlotto.firebase.MyFirebaseMessagingService
import com.google.firebase.messaging.FirebaseMessagingService
import java.io.File
import java.time.Duration
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.fakes.RoboMenuItem
import setlotto.studio.giant.com.setlotto.R

/**
 * The README's start: runs the launcher activity in Robolectric (the Android host here) against
 * the backend stand-in, follows the app's own flow, prints what each screen shows and writes a
 * screenshot of each under target/screens/. Options: -Dbackend.data=<folder> (default
 * stubs/backend/data), -Dbackend.down=true (start without the server: the error screen, then a
 * retry with it up), -Dsetlotto.remoteconfig=<properties file> (remote config's server side).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStart {

    /**
     * Null while no server is running, which is how start decides whether to start one before the
     * retry.
     */
    private var backend: BackendServer? = null

    private fun startBackend() {
        backend = AppHost.startBackend(System.getProperty("backend.data", "stubs/backend/data"))
    }

    @Test
    fun start() {
        AppHost.reset()
        // Only the string "true" leaves the server down; any other value, or none, starts it.
        if (System.getProperty("backend.down") != "true") startBackend()
        try {
            val splash = Robolectric.buildActivity(SlashActivity::class.java).setup().get()
            show("1-splash", splash)
            var screen: Activity = follow(splash)
            if (screen is ErrorActivity) {
                // With backend.down the server is still off at this point, so it is started before
                // the retry click.
                if (backend == null) startBackend()
                screen.findViewById<View>(R.id.layout_loading).performClick()
                screen = follow(screen)
            }
            // Any other screen ends the run once follow has shown it.
            if (screen is MainActivity) tour(screen)
        } finally {
            backend?.stop()
        }
    }

    /** The main screen's tabs, the screens its rows open and those of its menu. */
    private fun tour(main: MainActivity) {
        val setList = main.findViewById<ListView>(R.id.list_news)
        // getView builds the first row by itself, and its viewall button opens the detail screen.
        setList.adapter.getView(0, null, setList).findViewById<View>(R.id.viewall).performClick()
        // follow does not show SetLottoDetailActivity, so this waits for the date to load and
        // shows the screen itself; NewsActivity is handled the same way below.
        follow(main).also { detail -> waitUntil { detail.findViewById<TextView>(R.id.date).text.isNotEmpty() }; show("SetLottoDetailActivity", detail) }

        // Page 1 of the pager holds the news tab; false skips the scroll animation.
        main.findViewById<ViewPager>(R.id.container).setCurrentItem(1, false)
        val news = AppHost.pages(main).filterIsInstance<NewsFragment>().first().requireView().findViewById<ListView>(R.id.list_news)
        waitUntil { news.adapter.count > 0 }
        show("MainActivity-news", main)
        // Clicks position 0, the first news item, which opens its screen.
        news.performItemClick(news, 0, 0)
        follow(main).also { item -> waitUntil { item.findViewById<TextView>(R.id.txt_title).text.isNotEmpty() }; show("NewsActivity", item) }

        for ((item, name) in listOf(R.id.action_lucky to "LuckyDraw", R.id.action_inter to "SetInter", R.id.action_apps to "AppSuggest")) {
            main.onOptionsItemSelected(RoboMenuItem(item))
            // Each menu item swaps the fragment in main_content, and the wait ends once
            // MainFragment is no longer there.
            waitUntil { main.supportFragmentManager.findFragmentById(R.id.main_content) !is MainFragment }
            val view = main.supportFragmentManager.findFragmentById(R.id.main_content)!!.requireView()
            // The lucky draw is started, given 750 ms of main-looper time and stopped; the other
            // two screens are shown once their lists have rows, and a list without an adapter
            // counts as 0.
            when (name) {
                "LuckyDraw" -> { view.findViewById<View>(R.id.btn_start).performClick(); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(750)); view.findViewById<View>(R.id.btn_stop).performClick() }
                "SetInter" -> view.findViewById<ListView>(R.id.list_news).let { list -> waitUntil { list.adapter.count > 0 } }
                else -> view.findViewById<ListView>(R.id.listView_app).let { list -> waitUntil { list.adapter?.count ?: 0 > 0 } }
            }
            waitUntil { true }
            show(name, main)
            // Popping the back stack brings MainFragment back, which the next item's wait relies
            // on.
            main.supportFragmentManager.popBackStackImmediate()
        }
        main.onOptionsItemSelected(RoboMenuItem(R.id.action_settings))
        follow(main)

        // a push message, as FCM delivers it
        val push = Intent(FirebaseMessagingService.ACTION_MESSAGING_EVENT).putExtra("message", "SET 1,468.12 : 12:03")
        // With the SET switch at its default of on, this posts one notification, which the loop
        // below prints with its title and text.
        Robolectric.buildService(MyFirebaseMessagingService::class.java, push).create().startCommand(0, 1)
        println("== notifications")
        shadowOf(main.getSystemService(NotificationManager::class.java)).allNotifications.forEach {
            println("  ${it.extras.getString("android.title")} | ${it.extras.getCharSequence("android.text")}")
        }
    }

    /** Opens the screen [from] starts, as Android would, and shows it. */
    private fun follow(from: Activity): Activity {
        var next: Intent? = null
        waitUntil { next = shadowOf(from).nextStartedActivity; next != null }
        // The class is loaded by name from the intent's component, so any screen can be built
        // without knowing its type in advance.
        val cls = Class.forName(next!!.component!!.className).asSubclass(Activity::class.java)
        val screen = Robolectric.buildActivity(cls, next).setup().get()
        // The main screen is shown only once its list has rows, so its screenshot holds data; a
        // missing view or adapter counts as 0 and the wait goes on.
        if (screen is MainActivity) waitUntil { screen.findViewById<ListView>(R.id.list_news)?.adapter?.count ?: 0 > 0 }
        if (screen !is SetLottoDetailActivity && screen !is NewsActivity) show(cls.simpleName, screen)
        return screen
    }

    /** Prints the texts on screen and writes target/screens/<name>.png. */
    private fun show(name: String, activity: Activity) {
        val root = activity.window.decorView
        // Measuring and laying out at exactly 480 by 800 gives every capture the same size as the
        // bitmap below.
        root.measure(MeasureSpec.makeMeasureSpec(480, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(800, MeasureSpec.EXACTLY))
        root.layout(0, 0, 480, 800)
        println("== $name")
        texts(root).forEach { println("  $it") }
        val bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888)
        // With GraphicsMode NATIVE, draw renders real pixels into the bitmap.
        root.draw(Canvas(bitmap))
        val file = File("target/screens/$name.png")
        // mkdirs creates target/screens on first use and does nothing once the folder exists.
        file.parentFile.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("  -> $file")
    }

    private fun texts(view: View): List<String> = when {
        // isShown is false when the view or any of its ancestors is hidden, so such a view adds
        // nothing and its children are not visited.
        !view.isShown -> emptyList()
        // Buttons and other TextView subclasses also match here, before the ViewGroup case, and
        // give their text when it is not blank.
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
