/*
 * Runs a lucky draw in which two text views keep showing fresh random two-digit numbers until
 * stopped. Start creates a RandomDrawRunnable and posts it on the handler field. The runnable
 * redraws both numbers and reposts itself every 100 ms. Stop and onDestroyView remove that
 * runnable from the handler and clear the running flag. Start and stop check that flag, so a
 * second start or a stray stop does nothing. onCreateView also places a banner ad and applies the
 * app typeface, and onResume logs a screen view.
 */
package app.lotto.fragment

import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.ads.BannerAdHolder
import analytics.EventLogger
import com.galbevel.studio.setlotto.MyApplication
import com.google.android.gms.ads.AdRequest
import com.google.firebase.analytics.FirebaseAnalytics
import setlotto.studio.giant.com.setlotto.R
import ads.AdLoader

class LuckyDrawFragment : Fragment(), View.OnClickListener {

    private var rand1Text: TextView? = null
    private var rand2Text: TextView? = null
    private var label1Text: TextView? = null

    private var running = false
    /**
     * RandomDrawRunnable reposts through this field, so removeCallbacks stops the loop only when
     * called on the same handler the runnable was last posted to.
     */
    internal var handler = Handler()
    private var runnable: RandomDrawRunnable? = null

    private var startButton: Button? = null
    private var stopButton: Button? = null

    /**
     * Math.random() is below 1, so n runs from 0 to 98 and 99 never occurs. One-digit values get a
     * leading zero: 7 gives "07", while 42 gives "42".
     */
    val randomTwoDigits: String
        get() {
            val n = (Math.random() * 99).toInt()
            return if (n <= 9) "0$n" else n.toString()
        }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.btn_start -> if (!running) {
                EventLogger.logEvent("luckydraw_click_start", "")
                // A new handler and runnable are made for each start; the runnable of an earlier
                // draw was removed when running was cleared.
                handler = Handler()
                runnable = RandomDrawRunnable()
                handler.post(runnable!!)
                running = true
            }
            R.id.btn_stop -> if (running) {
                EventLogger.logEvent("luckydraw_click_stop", "")
                if (runnable != null)
                    handler.removeCallbacks(runnable!!)
                running = false
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_lucky_lotto, container, false)

        // Ad failures are swallowed so the rest of the view is still built.
        try {
            val adLayout = view.findViewById<RelativeLayout>(R.id.adMobView)
            val adView = BannerAdHolder(requireContext()).adView
            adLayout.addView(adView)
            val adRequest = AdRequest.Builder().build()
            adView.loadAd(adRequest)
        } catch (e: Exception) {

        }

        rand1Text = view.findViewById<View>(R.id.txt_rand1) as TextView
        rand2Text = view.findViewById<View>(R.id.txt_rand2) as TextView
        rand1Text?.typeface = MyApplication.typeface
        rand2Text?.typeface = MyApplication.typeface

        label1Text = view.findViewById<View>(R.id.label_rand1) as TextView
        label1Text?.typeface = MyApplication.typeface

        startButton = view.findViewById<View>(R.id.btn_start) as Button
        startButton?.setOnClickListener(this)
        startButton?.typeface = MyApplication.typeface

        stopButton = view.findViewById<View>(R.id.btn_stop) as Button
        stopButton?.typeface = MyApplication.typeface
        stopButton?.setOnClickListener(this)

        AdLoader.load(requireContext())
        return view
    }

    // Leaving the screen ends a running draw, as stop does.
    override fun onDestroyView() {
        super.onDestroyView()
        if (runnable != null)
            handler.removeCallbacks(runnable!!)
        running = false
    }

    /**
     * Logs a screen view on every resume; nothing is logged while firebaseAnalytics is null.
     */
    override fun onResume() {
        super.onResume()
        val bundle = Bundle()
        bundle.putString(FirebaseAnalytics.Param.SCREEN_NAME, "LuckyDrawScreen")
        bundle.putString(FirebaseAnalytics.Param.SCREEN_CLASS, "MainActivity")
        MyApplication.firebaseAnalytics?.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, bundle)
    }

    // Shows two new random numbers every 100 ms until removed from the handler.
    inner class RandomDrawRunnable : Runnable {

        /**
         * The two numbers are drawn independently, so they can be equal.
         */
        override fun run() {
            val draw1 = randomTwoDigits
            val draw2 = randomTwoDigits
            rand1Text?.text = draw1
            rand2Text?.text = draw2
            // Reposts itself on the current handler field, so the loop runs until removeCallbacks
            // is called for this instance, by stop or when the view is destroyed.
            handler.postDelayed(this, 100)
        }
    }

}
