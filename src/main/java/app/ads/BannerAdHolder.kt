package app.ads

import android.content.Context
import android.util.Log
import android.view.Gravity
import android.widget.FrameLayout
import com.galbevel.studio.setlotto.MyApplication
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import setlotto.studio.giant.com.setlotto.R

/**
 * Wraps one AdView whose size, unit ID and listener are fixed at construction; createAdView hands out
 * that same view.
 */
class BannerAdHolder {
    private val context: Context
    var adView: AdView
    constructor(context: Context){
        this.context = context
        adView = AdView(context)
        adView.adSize = getAdSize()
        adView.adUnitId = getAdUnitId()
        // Layout params are set only when portrait_only is false, centering a full-width,
        // wrap-height banner.
        if(!context.resources.getBoolean(R.bool.portrait_only))
        {
            var params = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT
            )
            params.gravity = Gravity.CENTER_HORIZONTAL
            adView.layoutParams = params
        }

        adView.adListener = object : AdListener() {
            override fun onAdClosed() {
                super.onAdClosed()
            }

            override fun onAdFailedToLoad(adError: LoadAdError) {
                Log.d("ADS LOAD","${adError.responseInfo}")
            }

            override fun onAdLoaded() { // Code to be executed when an ad finishes loading.
                super.onAdLoaded()
                Log.d("ADS LOAD","${adView.responseInfo}")
            }

            override fun onAdOpened() { // Code to be executed when an ad opens an overlay that
                // covers the screen.
                super.onAdOpened()
            }
        }

    }

    constructor(context: Context, _adSize:  AdSize?){
        this.context = context
        adView = AdView(context)
        // A null size throws here rather than falling back to getAdSize().
        adView.adSize = _adSize!!
        adView.adUnitId = getAdUnitId()
        if(!context.resources.getBoolean(R.bool.portrait_only))
        {
            var params = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT
            )
            params.gravity = Gravity.CENTER_HORIZONTAL
            adView.layoutParams = params
        }

        adView.adListener = object : AdListener() {
            override fun onAdClosed() {
                super.onAdClosed()
            }

            override fun onAdFailedToLoad(adError: LoadAdError) {
                Log.d("ADS LOAD","${adError.responseInfo}")
            }

            override fun onAdLoaded() { // Code to be executed when an ad finishes loading.
                super.onAdLoaded()
                Log.d("ADS LOAD","${adView.responseInfo}")
            }

            override fun onAdOpened() { // Code to be executed when an ad opens an overlay that
                // covers the screen.
                super.onAdOpened()
            }
        }

    }


    /**
     * Defaults to SMART_BANNER. When portrait_only is false, ads_size "2" gives LEADERBOARD, any
     * other value FULL_BANNER.
     */
    fun getAdSize() : AdSize {
        var adSize = AdSize.SMART_BANNER
        try{
            if(!context.resources.getBoolean(R.bool.portrait_only)){
                adSize =  try {   if(context.resources.getString(R.string.ads_size) ==  "2"){
                    AdSize.LEADERBOARD
                }else{
                    AdSize.FULL_BANNER
                } }catch (error : Exception)  {  AdSize.FULL_BANNER}
            }
        }catch (error: Exception){ }
         return adSize
    }

    fun getAdUnitId() : String{
        try{
            // When bannerAdUnitId is null, the !! throws and the fixed ID below is returned.
            return MyApplication.bannerAdUnitId!!

        }catch (error: Exception){
            return "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX"
        }
    }

    fun createAdView() : AdView {return adView}
}
