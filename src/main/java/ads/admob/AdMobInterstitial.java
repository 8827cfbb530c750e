/*
 * Fetches and shows AdMob interstitials for one AdConfig at a time. cacheAd resolves the ad unit
 * id and takes the lock in currentConfig. It then either reports success for an ad already loaded
 * in loadedAds, or creates an InterstitialAd and loads it on the Activity's UI thread. The
 * InterstitialListener stores the loaded ad by unit id and reports through the shared callback.
 * showAd and isAdAvailable read the same map and lock. The lock is released by a timeout, a failed
 * load, a throw in cacheAd, an unavailable show or the ad closing.
 */
package ads.admob;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.LoadAdError;
import com.pokkt.sdk.AdConfig;

import java.util.HashMap;
import java.util.Map;

import analytics.Analytics;
import callback.AdCacheCallback;
import callback.AdCallback;
import logging.Logger;
import network.AdNetworkInfo;

/**
 * This class abstracts lifecycle of AdMob Interstitial ads.
 */

public class AdMobInterstitial extends AdMobBase{

    public static final String LOG_TAG = "a.a.a.b";

    /**
     * True once a fetch is over. cacheAd clears it after posting the load, and the first of
     * timeout, load or failure sets it.
     */
    public boolean timedOut;
    /**
     * Callback of the latest cacheAd that reached a new load; early exits in cacheAd never replace
     * it.
     */
    public AdCacheCallback<Double,String> callback;
    /**
     * Keyed by ad unit id, not AdConfig. Entries are added on load and removed on close or when
     * showAd finds nothing ready.
     */
    public Map<String, InterstitialAd> loadedAds;
    /**
     * Lock holding the result of adConfig.clone(); while set, calls with a config that does not
     * equal it are refused.
     */
    public AdConfig currentConfig = null;

    public AdMobInterstitial(AdNetworkInfo provider,String testDeviceIds){
        this.provider = provider;
        this.testDeviceIds = testDeviceIds;
        loadedAds = new HashMap<>();
    }

    public void onFetchTimeout(){
        timedOut = true;
        currentConfig = null;
        Logger.warn(LOG_TAG+" Time Out In Fetching Ad");

    }

    /**
     * Shows the ad only if it reports isLoaded. Every other outcome reports failure, and all
     * except the wrong-config case also release the lock. Success is not reported here.
     */
    public void showAd(AdConfig adConfig,AdCallback<String> callback){

        Logger.debug(LOG_TAG+" show Interstitial called !");

        String adUnitId = "";

        try {

            adUnitId = getAdUnitId(adConfig);

            if (TextUtils.isEmpty(adUnitId)) {
                loadedAds.remove(adUnitId);
                notifyUnavailable("Ad Not Available !",callback);
                return;
            }

            if(currentConfig!=null && !adConfig.equals(currentConfig)){
                callback.onFailure("Fetch Ad Failed. Wrong AdConfig.");
                return;
            }

            // With no lock held, showAd itself takes it for this config.
            if(currentConfig==null){
                currentConfig = adConfig.clone();
            }

            InterstitialAd interstitial = loadedAds.get(adUnitId);


            if (interstitial != null && interstitial.isLoaded()) {
                interstitial.show();
            } else {
                Logger.debug(LOG_TAG + " No Ad is currently available !");
                loadedAds.remove(adUnitId);
                notifyUnavailable("Ad Not Available !", callback);
            }

        }catch (Throwable throwable){
            loadedAds.remove(adUnitId);
            notifyUnavailable("Ad Not Available !",callback);
        }

    }

    public void cacheAd(final AdConfig adConfig, final AdCacheCallback<Double, String> callback, final Context context){

        Logger.debug(LOG_TAG+" cache Ad called !");

        final InterstitialListener listener = new InterstitialListener(adConfig);

        try{

            String adUnitId = getAdUnitId(adConfig);

            if(TextUtils.isEmpty(adUnitId)){
                callback.onFailure("Ad Caching Failed");
                return;
            }

            if(currentConfig!=null && !adConfig.equals(currentConfig)){
                callback.onFailure("Fetch Ad Failed. Wrong AdConfig.");
                return;
            }

            if(currentConfig==null){
                currentConfig = adConfig.clone();
            }

            InterstitialAd interstitial = loadedAds.get(getAdUnitId(adConfig));

            // An ad kept from an earlier fetch, even one that timed out, counts as cached and gets
            // success with 0.0 without a new request.
            if((interstitial != null && interstitial.isLoaded())){
                callback.onSuccess(0.0);
                return;
            }

            this.callback = callback;

            final InterstitialAd newInterstitial = new InterstitialAd(context);
            newInterstitial.setAdUnitId(adUnitId);
            listener.setAdUnitId(adUnitId);
            listener.setInterstitial(newInterstitial);

            (((Activity)context)).runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    AdRequest.Builder builder = new AdRequest.Builder();

                    addTestDevices(builder);
                    applyGdprConsent(builder);

                    newInterstitial.loadAd(builder.build());
                    newInterstitial.setAdListener(listener);

                }
            });

            // Cleared right after posting the runnable, which may not have run yet, so a timeout
            // before the load starts still ends the fetch.
            timedOut = false;

        }catch (Throwable t){
            currentConfig = null;
            timedOut = true;
            Logger.error(LOG_TAG+" Cache Ad failed", t);
            callback.onFailure("Ad Caching Failed");
        }

    }

    public final void notifyUnavailable(String error, AdCallback<String> callback){
        currentConfig = null;
        callback.onFailure(error);
    }

    /**
     * Does not take the lock. Any throw gives false, and an empty ad unit id skips the config
     * check.
     */
    public boolean isAdAvailable(AdConfig adConfig) {
        try {

            if(!TextUtils.isEmpty(getAdUnitId(adConfig)) &&  currentConfig!=null && !adConfig.equals(currentConfig)) {
                Logger.debug(LOG_TAG+" Fetch Ad Failed. Wrong AdConfig.");
                return false;
            }

            InterstitialAd interstitial = loadedAds.get(getAdUnitId(adConfig));

            if(interstitial != null && interstitial.isLoaded()) {
	    	Logger.debug(LOG_TAG + " ad is available and ready !");
	    	return true;
	    }

        } catch (Throwable t) {
            Logger.error(LOG_TAG + " Failed to find availability", t);
        }
        return false;
    }

    public class InterstitialListener extends AdListener{

        public String adUnitId;
        public InterstitialAd interstitial;
        public AdConfig adConfig;

        public InterstitialListener(AdConfig adConfig){
            this.interstitial = null;
            this.adUnitId = "";
            this.adConfig = adConfig;
        }

        public void setInterstitial(InterstitialAd interstitial){
            this.interstitial = interstitial;
        }

        public void setAdUnitId(String adUnitId){
            this.adUnitId = adUnitId;
        }

        @Override
        public void onAdClosed() {
            Logger.debug(LOG_TAG+" onAdClosed !");
            // Removing the shown ad makes the next cacheAd load a new one, and the lock is then
            // released for any config.
            loadedAds.remove(adUnitId);
            Analytics.getInstance().trackAdClosed(adConfig, provider,true);
            currentConfig = null;

        }

        @Override
        public void onAdLoaded() {

            Logger.debug(LOG_TAG+" onAdLoadSucceeded !");
            // Stored even after a timeout, so a late load still satisfies a later cacheAd or
            // isAdAvailable; only the callback is guarded by timedOut.
            loadedAds.put(adUnitId,this.interstitial);

            if(!timedOut){
                timedOut = true;
                callback.onSuccess(0.0);
            }

        }

        @Override
        public void onAdFailedToLoad(LoadAdError adError) {
            Logger.debug(LOG_TAG+" onAdFailedToLoad !");
            // A failure after the fetch ended keeps the lock and reports nothing.
            if(!timedOut){
                timedOut = true;
                currentConfig = null;
                callback.onFailure("Ad Caching Failed");
            }
        }

        @Override
        public void onAdOpened() {
            Logger.debug(LOG_TAG+" onAdOpened !");
	    Analytics.getInstance().getAnalyticsTracker().trackAdOpened(this.adConfig, provider);
        }

    }

}
