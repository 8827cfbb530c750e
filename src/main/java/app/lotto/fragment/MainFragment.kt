/*
 * Builds the main screen: a banner ad, a two-page pager with tabs, and a floating button that
 * opens a contact link. onCreateView loads the ad first, then wires the pager to MainPagerAdapter
 * and links pager and tabs in both directions so swipes and tab taps stay in step.
 * refreshCurrentPage relies on that setup having run, because it dereferences the fields with !!.
 * It reloads whichever page is shown by starting that page's load task again.
 */
package app.lotto.fragment

import app.ads.BannerAdHolder
import analytics.EventLogger
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.galbevel.studio.setlotto.MyApplication
import com.google.android.gms.ads.AdRequest
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.tabs.TabLayout
import setlotto.studio.giant.com.setlotto.R

class MainFragment : Fragment() {
    private var fab: FloatingActionButton? = null
    private var viewPager: ViewPager? = null
    private var pagerAdapter: MainPagerAdapter? = null
    private var tabLayout: TabLayout? = null


    private fun openLine(view: View) {
        EventLogger.logEvent("click_line", "")
        var url = Uri.parse(
            if (MyApplication.lineUrl == null || MyApplication.lineUrl == "")
                "https://contact.example/line"
            else
                "https://" + MyApplication.lineUrl
        )

        val intent1 = Intent(Intent.ACTION_VIEW, url)
        startActivity(intent1)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val v = inflater.inflate(R.layout.fragment_main, container, false)
        // Any failure while building or loading the ad, such as the container not being a
        // RelativeLayout, is swallowed so the rest of the screen still builds.
        try {

            val adContainer = v.findViewById<View>(R.id.adMobView)
            val adView = BannerAdHolder(requireContext()).createAdView()
            (adContainer as RelativeLayout).addView(adView)
            val adRequest = AdRequest.Builder().build()
            adView.loadAd(adRequest)
        } catch (e: Exception) {
        }

        pagerAdapter = MainPagerAdapter(childFragmentManager)
        viewPager = v.findViewById(R.id.container) as ViewPager
        viewPager?.setOffscreenPageLimit(0)
        viewPager?.adapter = pagerAdapter
        tabLayout = v.findViewById(R.id.tabs) as TabLayout
        // The first listener moves the tab indicator on swipes, and the second moves the pager on
        // tab taps.
        viewPager?.addOnPageChangeListener(TabLayout.TabLayoutOnPageChangeListener(tabLayout!!))
        if (tabLayout != null)
            tabLayout!!.addOnTabSelectedListener(TabLayout.ViewPagerOnTabSelectedListener(viewPager))


        // The tab count comes from the layout, not the adapter; only indexes 0 and 1 get labels.
        for (i in 0 until tabLayout!!.getTabCount()) {
            if (i == 0) {
                tabLayout?.getTabAt(i)?.setText("หวยหุ้น")
            } else if (i == 1) {
                tabLayout?.getTabAt(i)?.setText("หวยฮานอย")
            }
        }

        fab = v.findViewById(R.id.fab) as FloatingActionButton?
        fab?.setOnClickListener { view -> openLine(view) }

        return v

    }

    fun refreshCurrentPage() {
        val selected = tabLayout!!.getSelectedTabPosition()
        // instantiateItem returns the fragment already attached for that position and calls
        // getItem only when none exists, so the load task runs on the fragment on screen.
        val fragment = pagerAdapter!!.instantiateItem(viewPager!!, viewPager!!.getCurrentItem()) as Fragment
        when (selected) {
            0 -> {
                var setLottoFragment = fragment as SetLottoFragment
                setLottoFragment.InitialLoadTask().execute("")
            }

            1 -> {
                var newsFragment = fragment as NewsFragment
                newsFragment.NewsLoadTask().execute("")
            }
        }
    }

    /**
     * Position 0 maps to SetLottoFragment and 1 to NewsFragment; any other position falls back to
     * SetLottoFragment.
     */
    inner class MainPagerAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm) {
        /**
         * Holds only the fragment most recently created by getItem.
         */
        private var currentFragment: Fragment? = null

        override fun getCount(): Int {
            return 2
        }

        override fun getItem(position: Int): Fragment {
            when (position) {
                0 -> currentFragment = SetLottoFragment()
                1 -> currentFragment = NewsFragment()
                else -> currentFragment = SetLottoFragment()
            }

            return currentFragment!!
        }
    }

}
