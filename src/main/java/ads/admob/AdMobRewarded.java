/*
 * Fetches and shows AdMob rewarded videos for one AdConfig at a time, using the same lock, map and
 * timeout scheme as the interstitial adapter. cacheAd takes the lock in currentConfig and reports
 * success when loadedAds already holds a ready ad for the unit. Otherwise it gets the
 * RewardedVideoAd from MobileAds, starts its load on the calling thread and attaches a
 * RewardedListener. The listener stores the loaded ad under its unit id and reports the first
 * result through the shared callback. It also tracks opens and closes, and releases the lock on
 * close or failed load.
 */
package ads.admob;

import android.content.Context;
import android.text.TextUtils;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.pokkt.sdk.AdConfig;

import java.util.HashMap;
import java.util.Map;

import analytics.Analytics;
import callback.AdCacheCallback;
import callback.AdCallback;
import logging.Logger;
import network.AdNetworkInfo;

/**
 * This class abstracts lifecycle of AdMob Rewarded Video ads.
 */


public class AdMobRewarded extends AdMobBase {

    public static final String LOG_TAG = "a.a.a.d";

    /**
     * Callback of the latest cacheAd that reached a new load; early exits in cacheAd never replace
     * it.
     */
    public AdCacheCallback<Double,String> callback;
    /**
     * True once a fetch is over. cacheAd clears it after loadAd returns, and the first of timeout,
     * load or failure sets it.
     */
    public boolean timedOut;
    /**
     * Keyed by ad unit id; an entry stays until the ad closes or showAd finds it missing or not
     * ready.
     */
    public Map<String, RewardedVideoAd> loadedAds;
    /**
     * Lock holding adConfig.clone(). Calls with a config that does not equal it are refused until
     * a timeout, failure, close or unavailable show clears it.
     */
    public AdConfig currentConfig = null;

    public AdMobRewarded(AdNetworkInfo provider,String testDeviceIds){
        this.provider = provider;
        this.testDeviceIds = testDeviceIds;
        loadedAds = new HashMap<>();
    }

    /**
     * Releases the lock as well as ending the fetch, so another config may cache next; a late load
     * is still stored.
     */
    public void onFetchTimeout(){
        timedOut = true;
        currentConfig = null;
        Logger.warn(LOG_TAG+" Time Out In Fetching Ad");

    }

    /**
     * Shows the ad only when it reports isLoaded. All other outcomes report failure, and all
     * except the wrong-config case release the lock.
     */
    public void showAd(AdConfig adConfig,AdCallback<String> callback){

        Logger.debug(LOG_TAG+" show Video ad called !");

        String adUnitId = "";

        try {

            adUnitId = getAdUnitId(adConfig);

            if (TextUtils.isEmpty(adUnitId)) {
                loadedAds.remove(adUnitId);
                notifyUnavailable(callback);
                return;
            }

            if(currentConfig!=null && !adConfig.equals(currentConfig)){
                callback.onFailure("Fetch Ad Failed. Wrong AdConfig.");
                return;
            }

            if(currentConfig==null){
                currentConfig = adConfig.clone();
            }

            RewardedVideoAd rewardedVideoAd = loadedAds.get(adUnitId);

            if (rewardedVideoAd != null && rewardedVideoAd.isLoaded()) {
                rewardedVideoAd.show();
            } else {
                Logger.debug(LOG_TAG + " No Ad is currently available !");
                loadedAds.remove(adUnitId);
                notifyUnavailable(callback);
            }

        }catch (Throwable throwable){
            loadedAds.remove(adUnitId);
            notifyUnavailable(callback);
        }

    }

    /**
     * Checks run in a fixed order: ad unit id, then lock, then already-loaded ad. Only a new load
     * replaces the shared callback, so early exits leave a pending load's reporting as it was.
     */
    public void cacheAd(final AdConfig adConfig, final AdCacheCallback<Double, String> callback, final Context context){

        Logger.debug(LOG_TAG+" cache Ad called !");

        final RewardedListener listener = new RewardedListener(adConfig);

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

            RewardedVideoAd rewardedVideoAd = loadedAds.get(getAdUnitId(adConfig));

            // A ready ad, even one loaded after an earlier timeout, gives success with 0.0 and no
            // new request.
            if((rewardedVideoAd != null && rewardedVideoAd.isLoaded())){
                callback.onSuccess(0.0);
                return;
            }

            this.callback = callback;

            // The ad unit id is passed to loadAd rather than set on this object.
            RewardedVideoAd newRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(context);
            listener.setAdUnitId(adUnitId);
            listener.setRewardedAd(newRewardedVideoAd);

            AdRequest.Builder builder = new AdRequest.Builder();

            addTestDevices(builder);
            applyGdprConsent(builder);

            newRewardedVideoAd.loadAd(adUnitId,builder.build());

            // Cleared after loadAd returns and before the listener is attached. A throw from
            // either call goes to the catch, which ends the fetch and releases the lock.
            timedOut = false;

            newRewardedVideoAd.setRewardedVideoAdListener(listener);

        }catch (Throwable t){
            currentConfig = null;
            timedOut = true;
            Logger.error(LOG_TAG+" Cache Ad Failed", t);
            callback.onFailure("Ad Caching Failed");
        }

    }

    /**
     * Every unavailable outcome of showAd ends here, clearing the lock before reporting.
     */
    public final void notifyUnavailable(AdCallback<String> callback){
        currentConfig = null;
        callback.onFailure( "Ad Not Available !");
    }

    /**
     * Never takes the lock. An empty ad unit id skips the config check, and any throw gives false.
     */
    public boolean isAdAvailable(AdConfig adConfig) {
        try {

            if(!TextUtils.isEmpty(getAdUnitId(adConfig)) &&  currentConfig!=null && !adConfig.equals(currentConfig)) {
                Logger.debug(LOG_TAG+" Fetch Ad Failed. Wrong AdConfig.");
                return false;
            }

            RewardedVideoAd rewardedVideoAd = loadedAds.get(getAdUnitId(adConfig));

            if(rewardedVideoAd != null && rewardedVideoAd.isLoaded()) {
	    	   Logger.debug(LOG_TAG + " ad is available and ready !!");
	    	   return true;
	    }

        } catch (Throwable t) {
            Logger.error(LOG_TAG + " Failed to find availability", t);
        }
        return false;
    }

    /**
     * Listener for one load, carrying its config and unit id; results go through the outer
     * callback and timedOut.
     */
    public class RewardedListener implements RewardedVideoAdListener{

        public String adUnitId;
        public RewardedVideoAd rewardedAd;
        public final AdConfig adConfig;
        public boolean loaded;

        public RewardedListener(AdConfig adConfig){
            this.rewardedAd = null;
            this.adUnitId = "";
            this.adConfig = adConfig;
            loaded = false;
        }

        public void setRewardedAd(RewardedVideoAd rewardedAd){
            this.rewardedAd = rewardedAd;
        }

        public void setAdUnitId(String adUnitId){
            this.adUnitId = adUnitId;
        }

        @Override
        public void onRewardedVideoAdLoaded() {

            Logger.debug(LOG_TAG + " onAdLoadSucceeded !");
            // Stored before the timedOut check, so a late load still serves a later cacheAd or
            // showAd; only the callback is guarded.
            loadedAds.put(adUnitId, this.rewardedAd);

            if (!timedOut) {
                timedOut = true;
                loaded = true;
                callback.onSuccess(0.0);
            }

        }

        @Override
        public void onRewardedVideoAdOpened() {
            Logger.debug(LOG_TAG + " onAdOpened ! ");
            Analytics.getInstance().getAnalyticsTracker().trackAdOpened(this.adConfig, provider);
        }

        @Override
        public void onRewardedVideoStarted() {
            Logger.debug(LOG_TAG + " onAdOpened ! ");
            Analytics.getInstance().getAnalyticsTracker().trackAdOpened(this.adConfig, provider);
        }

        @Override
        public void onRewardedVideoAdClosed() {
            Logger.debug(LOG_TAG + " onAdClosed !");
            // Removes the shown ad so the next cacheAd starts a fresh load, then tracks the close
            // and releases the lock.
            loadedAds.remove(adUnitId);
            Analytics.getInstance().trackAdClosed(adConfig, provider, true);
            currentConfig = null;
        }

        @Override
        public void onRewarded(RewardItem rewardItem) {
            Logger.debug(LOG_TAG + " onRewarded !");
        }

        @Override
        public void onRewardedVideoAdLeftApplication() {
            Logger.debug(LOG_TAG + " onAdClosed !");
        }

        @Override
        public void onRewardedVideoAdFailedToLoad(int i) {
            Logger.debug(LOG_TAG + " onAdClosed !");
            // Like a timeout, a failed load ends the fetch and releases the config lock.
            if (!timedOut) {
                timedOut = true;
                currentConfig = null;
                callback.onFailure("Ad Caching Failed");
            }
        }

        @Override
        public void onRewardedVideoCompleted() {
            Logger.debug(LOG_TAG + " onAdClosed !");
        }

    }

}
