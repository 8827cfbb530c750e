/*
 * Top-level activity. On creation it sets up the toolbar, attaches MainFragment once, counts the
 * launch in shared preferences, and consumes the interstitial and review info that other screens
 * left in static fields. Menu items refresh the current tab, push a fragment screen over the
 * content, or open settings. The companion's lists are process-wide caches shared with other
 * screens and live as long as the process.
 */
package com.galbevel.studio.setlotto

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import app.lotto.fragment.AppSuggestFragment
import app.lotto.fragment.LuckyDrawFragment
import app.lotto.fragment.MainFragment
import app.lotto.fragment.SetInterFragment
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import model.DrawResult
import model.DrawSchedule
import model.InternationalSet
import model.NewsItem
import setlotto.studio.giant.com.setlotto.R

/**
 * Main screen: hosts MainFragment (set-lotto and news tabs) and opens the other screens from its
 * menu. It shows the interstitial the splash waited for and the review prompt it requested.
 */
class MainActivity : AppCompatActivity() {

    private var mainFragment: MainFragment? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar?.setDisplayShowTitleEnabled(false)
        findViewById<TextView>(R.id.toolbar_title).typeface = MyApplication.typeface

        // After recreation the fragment manager restores MainFragment itself, so it is looked up
        // by tag first; adding it again would stack a second copy.
        mainFragment = supportFragmentManager.findFragmentByTag(MAIN_TAG) as MainFragment?
        if (mainFragment == null) {
            mainFragment = MainFragment()
            supportFragmentManager.beginTransaction().add(R.id.main_content, mainFragment!!, MAIN_TAG).commit()
        }

        // The splash loads an interstitial only from the second launch on
        val preference = getSharedPreferences("appraterset_octoboy", MODE_PRIVATE)
        // launch_count starts at 0 when absent and goes up by one on each onCreate, e.g. 0 becomes
        // 1 on the first.
        preference.edit().putLong("launch_count", preference.getLong("launch_count", 0) + 1).apply()

        SlashActivity.interstitialAd?.let { ad ->
            SlashActivity.interstitialAd = null
            ad.show(this)
        }
        reviewInfo?.let { info ->
            reviewInfo = null
            manager.launchReviewFlow(this, info)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_main, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_refresh -> mainFragment?.refreshCurrentPage()
            R.id.action_lucky -> showScreen(LuckyDrawFragment())
            R.id.action_inter -> showScreen(SetInterFragment())
            R.id.action_apps -> showScreen(AppSuggestFragment())
            R.id.action_settings -> startActivity(Intent(this, SettingsActivity::class.java))
            else -> return super.onOptionsItemSelected(item)
        }
        // Handled items return true; unknown ones fall through to the superclass.
        return true
    }

    /** Shows a screen over the current one; back returns to it. */
    private fun showScreen(fragment: Fragment) {
        val transaction = supportFragmentManager.beginTransaction()
        // The fragment now on top of main_content is hidden, not removed, so popping the back
        // stack shows it again with its state.
        supportFragmentManager.findFragmentById(R.id.main_content)?.let { transaction.hide(it) }
        transaction.add(R.id.main_content, fragment).addToBackStack(null).commit()
    }

    companion object {
        private const val MAIN_TAG = "main"

        /** Schedule rows of the set-lotto list, shared by the splash, error screen and list. */
        var resultList: ArrayList<DrawSchedule>? = null

        /** Latest morning and noon results shown above the list. */
        var setList: ArrayList<DrawResult>? = null

        /** News items loaded so far. */
        var newsItems: ArrayList<NewsItem>? = null

        /** International index rows loaded so far. */
        var internationalSets: ArrayList<InternationalSet>? = null

        lateinit var manager: ReviewManager
        var reviewInfo: ReviewInfo? = null
    }
}
