/*
 * Adapts a Pokkt banner to MoPub's custom-event banner. loadBanner reads the app id, secret key,
 * user id, debug flag and screen name from the server extras and configures the Pokkt SDK with
 * them. It then builds a PokktBannerView sized from the local extras and asks Pokkt to show an ad
 * into it, with this object as the delegate. Pokkt later calls the delegate methods, which pass
 * display, click, expand, collapse and resize events to the MoPub listener stored during the load.
 * Missing configuration and exceptions thrown in loadBanner are reported as
 * ADAPTER_CONFIGURATION_ERROR, and onInvalidate destroys the view.
 */
package com.mopub.mobileads;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.widget.RelativeLayout;

import androidx.annotation.Keep;

import com.pokkt.PokktAds;
import com.pokkt.sdk.banners.PokktBannerView;

import java.util.Map;

/**
 * Pokkt Banner for MoPub Network
 */
@Keep
public class PokktMoPubCustomBanner extends CustomEventBanner implements PokktAds.BannerAdDelegate {


    public final String TAG = "PokktMoPubWrapperBanner";
    public PokktBannerView pokktBannerView;
    public CustomEventBanner.CustomEventBannerListener customEventBannerListener;
    /**
     * Starts as true and is replaced on each load from POKKT_DEBUG; it only decides whether
     * onInvalidate and the delegate callbacks write info logs.
     */
    public boolean isDebug = true;
    /**
     * Reset to false just before each showAd, so only the first successful display after a load
     * reaches onBannerLoaded; later successful displays of the same view are not reported again.
     */
    public boolean callbackSent = false;

    @Override
    public void loadBanner(Context context, CustomEventBannerListener customEventBannerListener, Map<String, Object> localExtras, Map<String, String> serverExtras) {
        try
        {
            // When the SDK is not available, the else branch fails the request at once with
            // ADAPTER_CONFIGURATION_ERROR.
            if (MoPubWrapper.isPokktSDKAvailable()) {

                // A version mismatch is only logged, and loading continues.
                if(!MoPubWrapper.isPokktSDKVersionCompatible()){
                    Log.e(TAG,"Pokkt MoPub Adapter version mismatch. Adapter may not work properly.");
                }
                    // setPokktConfig needs an Activity, so any other kind of context ends the
                    // request as a configuration error.
                    if (context instanceof Activity) {
                        final String appId;
                        final String secretKey;
                        final String thirdPartyUserId;
                        final String screenToDisplay;

                        String appIdString = "";
                        String secKeyString = "";
                        // If the extras fail the validity check, both strings stay empty and the
                        // next check aborts the request.
                        if (MoPubWrapper.extrasAreValid(serverExtras)) {
                            appIdString = serverExtras.get("POKKT_APP_ID");
                            secKeyString = serverExtras.get("POKKT_SEC_KEY");
                        }

                        // A missing or empty app id or secret key ends the request before the SDK
                        // is configured or the listener is stored.
                        if (TextUtils.isEmpty(appIdString) || TextUtils.isEmpty(secKeyString)) {
                            Log.e(TAG," Invalid Pokkt app details. Abort request");
                            if(customEventBannerListener != null) {
                                customEventBannerListener.onBannerFailed(MoPubErrorCode.ADAPTER_CONFIGURATION_ERROR);
                            }
                            return;
                        }

                        appId = appIdString.trim();
                        secretKey = secKeyString.trim();


                        String thirdPartyId = "";
                        if (serverExtras.containsKey("POKKT_THIRD_PARTY_USERID")) {
                            thirdPartyId = serverExtras.get("POKKT_THIRD_PARTY_USERID");
                        }
                        // A missing or empty user id falls back to a fixed default value.
                        if (TextUtils.isEmpty(thirdPartyId)) {
                            thirdPartyId = "12345";
                        }
                        thirdPartyUserId = thirdPartyId.trim();


                        String debugString = "";
                        if (serverExtras.containsKey("POKKT_DEBUG")) {
                            debugString = serverExtras.get("POKKT_DEBUG");
                        }
                        // A missing or empty value counts as debug on; otherwise only "true" in
                        // any letter case after trimming turns it on, so " TRUE " enables
                        // debugging and "yes" disables it.
                        if (TextUtils.isEmpty(debugString)) {
                            debugString = "true";
                        }
                        isDebug = debugString.trim().equalsIgnoreCase("true");


                        String screenName = "";
                        if (serverExtras.containsKey("SCREEN")) {
                            screenName = serverExtras.get("SCREEN");
                        }
                        // Unlike the other values, the screen name is not trimmed.
                        if (TextUtils.isEmpty(screenName)) {
                            screenName = "Default";
                        }
                        screenToDisplay = screenName;

                        int width;
                        int height;

                        // The listener is stored only once validation has passed, because the
                        // delegate callbacks below report through this field.
                        this.customEventBannerListener = customEventBannerListener;
                        //init Pokkt sdk
                        PokktAds.setPokktConfig(appId, secretKey, (Activity) context);
                        PokktAds.setThirdPartyUserId(thirdPartyUserId);
                        PokktAds.Debugging.shouldDebug(context, isDebug);
                        Log.d(TAG, " loadBanner ");
                        // The casts unbox an Integer; a missing key gives -1, and a non-Integer or
                        // null value throws and is caught. LayoutParams treats -1 as MATCH_PARENT.
                        try {
                            if (localExtras.containsKey("com_mopub_ad_width")) {
                                width = (int)localExtras.get("com_mopub_ad_width");
                            } else {
                                width = -1;
                            }
                        } catch (Throwable t) {
                            width = -1;
                            Log.e(TAG, " failed to parse width ");
                        }
                        // The height falls back to 50 when it is absent or unreadable; it goes to
                        // the LayoutParams unchanged, as pixels.
                        try {
                            if (localExtras.containsKey("com_mopub_ad_height")) {
                                height = (int)localExtras.get("com_mopub_ad_height");
                            } else {
                                height = 50;
                            }
                        } catch (Throwable t) {
                            height = 50;
                            Log.e(TAG, " failed to parse height ");
                        }

                        pokktBannerView = new PokktBannerView(context);
                        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, height);
                        pokktBannerView.setLayoutParams(params);
                        callbackSent = false;
                        // Both wrapper calls run before showAd, with initGDPR given the server
                        // extras first.
                        MoPubWrapper.initGDPR(serverExtras);
                        MoPubWrapper.setGDPR();
                        // showAd returns nothing usable here; the outcome arrives later through
                        // adDisplayedResult on this delegate.
                        PokktAds.showAd(screenToDisplay, this, pokktBannerView);

                    }
                    else
                    {
                        Log.e(TAG, " Invalid Activity context, Abort request");
                        customEventBannerListener.onBannerFailed(MoPubErrorCode.ADAPTER_CONFIGURATION_ERROR);
                    }

            } else if (customEventBannerListener != null) {
                customEventBannerListener.onBannerFailed(MoPubErrorCode.ADAPTER_CONFIGURATION_ERROR);
            }
        }
        catch (Throwable t)
        {
            Log.e(TAG, "Failed to load banner", t);
            if(customEventBannerListener != null) {
                customEventBannerListener.onBannerFailed(MoPubErrorCode.ADAPTER_CONFIGURATION_ERROR);
            }
        }


    }

    @Override
    public void onInvalidate() {
        // Clearing the field after destroying the banner means a second invalidate does nothing.
        if (isDebug) {
            Log.i(TAG, " Destroy banner ad");
        }
        if(pokktBannerView != null)
        {
            PokktAds.destroyBanner(pokktBannerView);
            pokktBannerView = null;
        }
    }

    /**
     * Caching results are not passed on for banners.
     */
    @Override
    public void adCachingResult(String placementName, boolean isCompleted, double reward, String message) {

    }

    @Override
    public void adDisplayedResult(String placementName, boolean isDisplayed, String message) {
        if (isDebug) {
            Log.i(TAG, isDisplayed ? "bannerLoaded " : "bannerLoadFailed " + message);
        }
        // A failure reports NO_FILL every time it happens, whatever callbackSent holds; only
        // success is limited to one report.
        if(isDisplayed)
        {
            if(!callbackSent)
            {
                customEventBannerListener.onBannerLoaded(pokktBannerView);
                callbackSent = true;
            }
        }else{
            customEventBannerListener.onBannerFailed(MoPubErrorCode.NO_FILL);
        }
    }

    @Override
    public void adClicked(String placementName) {
        if (isDebug) {
            Log.i(TAG, "bannerClicked " + placementName);
        }
        customEventBannerListener.onBannerClicked();
    }

    @Override
    public void bannerExpanded(String placementName) {
        if (isDebug) {
            Log.i(TAG, "bannerExpanded ");
        }
        customEventBannerListener.onBannerExpanded();
    }

    @Override
    public void bannerCollapsed(String placementName) {
        if (isDebug) {
            Log.i(TAG, "bannerCollapsed ");
        }
        customEventBannerListener.onBannerCollapsed();
    }

    /**
     * MoPub receives a resize as an expand event.
     */
    @Override
    public void bannerResized(String s) {
        if (isDebug) {
            Log.i(TAG, "bannerResized ");
        }
        customEventBannerListener.onBannerExpanded();
    }

    @Override
    public void adGratified(String s, double v) {

    }

    @Override
    public void adClosed(String s, boolean b) {

    }
}
