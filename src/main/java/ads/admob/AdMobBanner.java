/*
 * Loads AdMob banner views and keeps one loaded AdView per AdConfig in adViews, so a repeat
 * cacheAd for that config reports success without a new request. cacheAd resolves the ad unit id,
 * builds an AdView sized by getAdSize, and hands it with the holder to a fresh BannerListener
 * before loading. The shared timedOut flag links cacheAd, onFetchTimeout and the listener. cacheAd
 * clears it once loadAd returns, and the first of timeout, failure or handled load sets it, so
 * each fetch gets at most one result from the listener.
 */
package ads.admob;

import android.content.Context;
import android.text.TextUtils;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.pokkt.sdk.AdConfig;
import com.pokkt.sdk.banners.PokktBannerView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import banner.BannerUnit;
import callback.AdCacheCallback;
import logging.Logger;
import campaign.AdCampaign;
import network.AdNetworkInfo;

/**
 * This class abstracts lifecycle of AdMob Banner ads.
 */


public class AdMobBanner extends AdMobBase {

    public static final String LOG_TAG = "a.a.a.a";
    /**
     * True once a fetch is over (timeout, error or first handled load); onAdLoaded shows no load
     * while it is true.
     */
    public boolean timedOut;
    /**
     * Callback of the latest cacheAd that got past the ad unit check. Every BannerListener reports
     * through this field, not through the callback its own cacheAd received.
     */
    public AdCacheCallback<AdCampaign,String> callback;
    /**
     * Loaded views keyed by AdConfig, so lookups depend on AdConfig's equals and hashCode. Entries
     * are added only in onAdLoaded and removed only in destroyAd.
     */
    public Map<AdConfig, AdView> adViews;
 	   

    public AdMobBanner(AdNetworkInfo provider,String testDeviceIds){
        this.provider = provider;
        this.testDeviceIds = testDeviceIds;
        adViews = new HashMap<>();
    }


    public void onFetchTimeout(){
        timedOut = true;
        Logger.warn(LOG_TAG+" Time Out In Fetching Ad");

    }

    /**
     * Reports success at once when a view for this config is already stored; otherwise the result
     * arrives later through BannerListener. An empty ad unit id fails at once and leaves timedOut
     * and the stored callback unchanged. Any throw while building or loading ends the fetch with a
     * failure.
     */
    public void cacheAd(final AdConfig adConfig, final BannerUnit holder, final AdCacheCallback<AdCampaign,String> callback, final Context context){

        Logger.debug(LOG_TAG+" cache Ad called !");

        final BannerListener listener = new BannerListener(adConfig);

        try{

            String adUnitId = getAdUnitId(adConfig);

            if(TextUtils.isEmpty(adUnitId)){
                callback.onFailure("Invalid Ad Unit");
                return;
            }

            this.callback = callback;

            AdView bannerView = adViews.get(adConfig);

            if(bannerView!=null){
                callback.onSuccess(null);
                return;
            }

            bannerView = new AdView(context);
            bannerView.setAdUnitId(adUnitId);

            AdSize bannerSize = this.getAdSize(adConfig);
            bannerView.setAdSize(bannerSize);

            listener.setView(bannerView);
            listener.setHolder(holder);

            AdRequest.Builder builder = new AdRequest.Builder();

            addTestDevices(builder);
            applyGdprConsent(builder);

            bannerView.loadAd(builder.build());

            // Cleared only after loadAd returns, and the listener is attached after that. If
            // either call throws, the catch marks the fetch as over instead.
            timedOut = false;
            bannerView.setAdListener(listener);

        }catch (Throwable t){
            timedOut = true;
            Logger.error(LOG_TAG+" Load Banner failed", t);
            callback.onFailure(" Ad Caching Failed");
        }

    }

    /**
     * Only a view stored for this config is destroyed and removed. A config with no stored view,
     * or whose ad unit id resolves empty, is left alone, so a second call does nothing.
     */
    public void destroyAd(AdConfig adConfig){

        String adUnitId = this.getAdUnitId(adConfig);

        if(!TextUtils.isEmpty(adUnitId)){

            AdView view = adViews.get(adConfig);

            if(view!=null){
                view.destroy();
                adViews.remove(adConfig);
            }

        }

    }

    // Picks the first size, in this order, that fits into the configured space.
    public final AdSize getAdSize(AdConfig adConfig){

        // Example: a 350x300 space skips LEADERBOARD (728x90) and takes LARGE_BANNER (320x100),
        // even though MEDIUM_RECTANGLE (300x250) would also fit. A 300x250 space fails the four
        // wider sizes and gets MEDIUM_RECTANGLE.
        int height = adConfig.sHeight;
        int width = adConfig.sWidth;

        if(height>=AdSize.LEADERBOARD.getHeight() && width>=AdSize.LEADERBOARD.getWidth()){
            return AdSize.LEADERBOARD;
        }

        if(height>=AdSize.LARGE_BANNER.getHeight() && width>=AdSize.LARGE_BANNER.getWidth()){
            return AdSize.LARGE_BANNER;
        }

        if(height>=AdSize.FULL_BANNER.getHeight() && width>=AdSize.FULL_BANNER.getWidth()){
            return AdSize.FULL_BANNER;
        }

        if(height>=AdSize.BANNER.getHeight() && width>=AdSize.BANNER.getWidth()){
            return AdSize.BANNER;
        }

        if(height>=AdSize.MEDIUM_RECTANGLE.getHeight() && width>=AdSize.MEDIUM_RECTANGLE.getWidth()){
            return AdSize.MEDIUM_RECTANGLE;
        }

        if(height>=AdSize.WIDE_SKYSCRAPER.getHeight() && width>=AdSize.WIDE_SKYSCRAPER.getWidth()){
            return AdSize.WIDE_SKYSCRAPER;
        }

        // Reached when the space is smaller than every fixed size above, for example 100x40.
        return AdSize.SMART_BANNER;
    }

    /**
     * Listener for one cacheAd request, holding its config, AdView and holder. Results go through
     * the outer callback and timedOut, which all listeners share.
     */
    public class BannerListener extends AdListener{

        public BannerUnit holder;
        public AdView view;
        public final AdConfig adConfig;

        public BannerListener(AdConfig adConfig){
            this.view = null;
            this.adConfig = adConfig;
        }

        public void setView(AdView view){
            this.view = view;
        }

        public void setHolder(BannerUnit holder){
            this.holder = holder;
        }


        @Override
        public void onAdClosed() {
            Logger.debug(LOG_TAG+" onAdClosed !");
        }

        @Override
        public void onAdLoaded() {

            Logger.debug(LOG_TAG+" onAdLoadSucceeded !");

            // Only the first load after cacheAd is handled; once timedOut is set, a later load
            // only releases a view that is not the stored one.
            if(!timedOut){

                // An entry already present for this config is kept, so this view then goes into
                // the container without replacing the stored one.
                if(!adViews.containsKey(adConfig)){
                    adViews.put(adConfig,this.view);
                }

                timedOut = true;

                // Only the first banner container is used; its first child, if any, is removed
                // before the new view is added.
                List<PokktBannerView> banners = holder.getBanners();

                if(banners.size()>0){
                  PokktBannerView bannerView = banners.get(0);
                  if (bannerView.getChildAt(0)!=null) bannerView.removeView(bannerView.getChildAt(0));
                  bannerView.addView(view);
                  callback.onSuccess(null);
                }else {
                  // With no container to show it in, the view stored for this config is destroyed
                  // and removed, and the callback gets no result.
                  destroyAd(adConfig);
                }
            } else if (adViews.get(adConfig) != view) {
                // A load that is no longer awaited: its view is not kept, so it is released.
                view.destroy();
            }

        }

        @Override
        public void onAdFailedToLoad(LoadAdError adError) {
            Logger.debug(LOG_TAG+" onAdFailedToLoad !");
            if(!timedOut){
                timedOut = true;
                callback.onFailure(" Ad Caching Failed");
            }
        }

        @Override
        public void onAdOpened() {
            Logger.debug(LOG_TAG+" onAdOpened !");
        }

    }

}
