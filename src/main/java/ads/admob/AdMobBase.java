/*
 * Shared helpers for the AdMob adapters: finding the ad unit id for an AdConfig, and preparing an
 * AdRequest.Builder with test devices and a non-personalized-ads flag. Subclass constructors set
 * provider and testDeviceIds. getAdUnitId reads provider's params, so provider must be set before
 * it runs.
 */
package ads.admob;

import android.os.Bundle;
import android.text.TextUtils;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.pokkt.PokktAds;
import com.pokkt.sdk.AdConfig;
import com.pokkt.sdk.adnetworks.AdFormat;

import org.json.JSONObject;

import logging.Logger;
import network.AdNetworkInfo;

/**
 * This class contains features which are common to all ad-formats from admob adapter.
 */

public class AdMobBase{

      public static final String LOG_TAG = "a.a.a.c";
      public AdNetworkInfo provider;
      public String testDeviceIds = "";


      /**
       * Looks in the screens_mapping_data param for a per-format entry, parses it and takes its
       * network_screen value, trimmed. If that yields nothing or any parse step throws,
       * adConfig.screenId is returned. Example: {"AdMob_Banner":{"network_screen":" u1 "}} gives
       * "u1" for a BANNER config.
       */
      public String getAdUnitId(AdConfig adConfig){

          String adUnitId = "";
          final String KEY_RECON_SCREEN_MAPPING_DATA = "screens_mapping_data";
          final String networkScreenKey = "network_screen";

          boolean reconnEnabled = (provider.getParams().containsKey(KEY_RECON_SCREEN_MAPPING_DATA));

          try {

              JSONObject obj = new JSONObject(reconnEnabled ?
                      (String) provider.getParams().get(KEY_RECON_SCREEN_MAPPING_DATA) : "{}");

              String screen = "";

              // Only VIDEO, INTERSTITIAL and BANNER have mapping keys; other formats leave screen
              // empty and fall back to screenId.
              if(AdFormat.VIDEO == adConfig.adFormat){
                  screen = obj.optString((adConfig.isRewarded)?
                          "AdMob_Rewarded_Video" : "AdMob_Non_Rewarded_Video");
              }

              if(AdFormat.INTERSTITIAL == adConfig.adFormat){
                  screen = obj.optString("AdMob_Interstitial");
              }

              if(AdFormat.BANNER == adConfig.adFormat){
                  screen = obj.optString("AdMob_Banner");
              }

              if(!TextUtils.isEmpty(screen)){
                  obj = new JSONObject(screen);
                  adUnitId = obj.optString(networkScreenKey,"").trim();
              }

          } catch (Throwable t) {
              Logger.error(LOG_TAG + " Invalid Mapping Json", t);
          }

          if(adUnitId.length()==0) adUnitId = adConfig.screenId;

          return adUnitId;
      }

      /**
       * Adds npa=1 extras for the AdMob adapter only when consent is GDPR-restricted, which
       * requests non-personalized ads.
       */
      public void applyGdprConsent(AdRequest.Builder builder){

          if(PokktAds.getDataAccessConsent().isGDPRRestricted()) {

              Bundle extras = new Bundle();
              extras.putString("npa", "1");

              builder.addNetworkExtrasBundle(AdMobAdapter.class, extras);

          }

      }

      public void addTestDevices(AdRequest.Builder builder){

          if(testDeviceIds!=null && testDeviceIds.length()>0) {

              // Pieces are not trimmed: "a, b" adds "a" and " b".
              String ids[] = testDeviceIds.split(",");

              for(String id:ids) {

                  Logger.debug(LOG_TAG + " Test Device Id for AdMob: " + id);

                  builder.addTestDevice(id);

              }

          }

      }

}
