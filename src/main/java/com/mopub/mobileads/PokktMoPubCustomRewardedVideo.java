/*
 * Adapts Pokkt rewarded video to MoPub's rewarded-video custom event. MoPub first calls
 * checkAndInitializeSdk, which reads the credentials, user id, debug flag, reward name and skip
 * time from the server extras. It then configures the SDK and the ad player and creates the inner
 * delegate. loadWithSdkInitialized caches an ad for a screen name, and showVideo shows it for that
 * same stored name. The inner delegate turns Pokkt callbacks into static MoPubRewardedVideoManager
 * calls keyed by this class and thirdPartyUserid, and it keeps the isVideoAvailable flag that
 * hasVideoAvailable returns.
 */
package com.mopub.mobileads;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.Keep;

import com.mopub.common.LifecycleListener;
import com.mopub.common.MoPubReward;
import com.pokkt.PokktAds;
import com.pokkt.sdk.models.PokktAdViewConfig;

import java.util.Map;

/**
 * Pokkt Rewarded Video for MoPub Network
 */
@Keep
public class PokktMoPubCustomRewardedVideo extends CustomEventRewardedVideo implements LifecycleListener {
	public final static String TAG = "PokktMoPubWrapperVideo";

	/**
	 * Written by loadWithSdkInitialized and read by showVideo, so a show uses the screen name of
	 * the most recent load.
	 */
	public String screenName = "Default";
	/**
	 * Passed with every MoPubRewardedVideoManager callback and returned as the ad network id.
	 */
	public String thirdPartyUserid = "12345";

	public boolean isDebug = true;
	/**
	 * Taken from POKKT_REWARD_NAME when that key is present; if a later initialization lacks the
	 * key, the earlier value is kept.
	 */
	public String rewardCurrency = "";
	public PokktRewardedAdDelegate pokktListener;
	/**
	 * Set true only when caching succeeds. It is cleared on a caching failure, a display failure,
	 * a gratification or a close, so each show needs a fresh successful load.
	 */
	public boolean isVideoAvailable;
	/**
	 * Replaced by the parsed POKKT_SKIP_TIME; a value that cannot be parsed leaves the previous
	 * one in place.
	 */
	public int skipTime = 10;


	/**
	 * As a non-static inner class it reads and writes the outer instance's fields, such as
	 * isDebug, isVideoAvailable and rewardCurrency.
	 */
	public class PokktRewardedAdDelegate implements PokktAds.PokktAdDelegate {

		@Override
		public void adCachingResult(String placementName, boolean isCompleted, double reward, String message) {
			if (isDebug){
				Log.i(TAG, isCompleted?"Ad caching completed":"Ad caching failed " + message);
			}

			if(isCompleted)
			{
				isVideoAvailable = true;
				MoPubRewardedVideoManager.onRewardedVideoLoadSuccess(PokktMoPubCustomRewardedVideo.class, thirdPartyUserid);
			}else{
				isVideoAvailable = false;
				MoPubRewardedVideoManager.onRewardedVideoLoadFailure(PokktMoPubCustomRewardedVideo.class, thirdPartyUserid, MoPubErrorCode.NO_FILL);
			}

		}

		@Override
		public void adDisplayedResult(String placementName, boolean isDisplayed, String message) {

			if (isDebug) {
				Log.i(TAG, isDisplayed ? "Ad displayed" : "Ad failed to show " + message);
			}

			// A successful display is reported as playback started; a failed display is reported
			// as a playback error.
			if (isDisplayed) {
				MoPubRewardedVideoManager.onRewardedVideoStarted(PokktMoPubCustomRewardedVideo.class, thirdPartyUserid);
			}else
			{
				isVideoAvailable = false;
				MoPubRewardedVideoManager.onRewardedVideoPlaybackError(PokktMoPubCustomRewardedVideo.class, thirdPartyUserid, MoPubErrorCode.VIDEO_PLAYBACK_ERROR);
			}

		}

		@Override
		public void adGratified(String placementName, double rewardAmount) {
			if (isDebug) {
				Log.i(TAG, "Ad gratified");
			}
			isVideoAvailable = false;

			// The cast truncates toward zero, so 2.9 becomes a reward of 2. A zero or negative
			// amount sends no completion callback.
			int reward = (int)rewardAmount;
			if(rewardAmount>0) {
				MoPubReward moPubReward = MoPubReward.success(rewardCurrency, reward);
				MoPubRewardedVideoManager.onRewardedVideoCompleted(PokktMoPubCustomRewardedVideo.class, thirdPartyUserid, moPubReward);
			}

		}

		@Override
		public void adClicked(String placementName) {

			if (isDebug) {
				Log.i(TAG, "Ad clicked");
			}
			MoPubRewardedVideoManager.onRewardedVideoClicked(PokktMoPubCustomRewardedVideo.class, thirdPartyUserid);

		}

		@Override
		public void adClosed(String placementName, boolean isCompleted) {
			if(isDebug) {
				Log.i(TAG, (isCompleted?"Ad completed":"Ad skipped"));
				Log.i(TAG, "Ad closed");
			}
			isVideoAvailable = false;
			MoPubRewardedVideoManager.onRewardedVideoClosed(PokktMoPubCustomRewardedVideo.class, thirdPartyUserid);

		}
	}

	@Override
	public boolean checkAndInitializeSdk(Activity activity, Map<String, Object> localExtras, Map<String, String> serverExtras) throws Exception {
		// Locking on the class object keeps concurrent initializations from different instances
		// from interleaving the global SDK configuration calls.
		synchronized (PokktMoPubCustomRewardedVideo.class) {
		try {
			if (MoPubWrapper.isPokktSDKAvailable()) {


				if(!MoPubWrapper.isPokktSDKVersionCompatible()){
					Log.e(TAG,"Pokkt MoPub Adapter version mismatch. Adapter may not work properly.");
				}

					final String appId;
					final String secretKey;
					final String userId;

					String appIdString = "";
					String secKeyString = "";
					if (MoPubWrapper.extrasAreValid(serverExtras)) {
						appIdString = serverExtras.get("POKKT_APP_ID");
						secKeyString = serverExtras.get("POKKT_SEC_KEY");
					}

					// Missing credentials report a load failure and return false, so MoPub does
					// not go on to call loadWithSdkInitialized.
					if (TextUtils.isEmpty(appIdString) || TextUtils.isEmpty(secKeyString)) {
						Log.e(TAG, " Invalid Pokkt app details. Abort request");
						MoPubRewardedVideoManager.onRewardedVideoLoadFailure(PokktMoPubCustomRewardedVideo.class, thirdPartyUserid, MoPubErrorCode.ADAPTER_CONFIGURATION_ERROR);
						return false;
					}
					appId = appIdString.trim();
					secretKey = secKeyString.trim();


					String thirdPartyId = "";
					if (serverExtras.containsKey("POKKT_THIRD_PARTY_USERID")) {
						thirdPartyId = serverExtras.get("POKKT_THIRD_PARTY_USERID");
					}
					if (TextUtils.isEmpty(thirdPartyId)) {
						thirdPartyId = "12345";
					}
					userId = thirdPartyId.trim();


					String debugString = "";
					if (serverExtras.containsKey("POKKT_DEBUG")) {
						debugString = serverExtras.get("POKKT_DEBUG");
					}
					if (TextUtils.isEmpty(debugString)) {
						debugString = "true";
					}

					isDebug = debugString.trim().equalsIgnoreCase("true");

					if (serverExtras.containsKey("POKKT_REWARD_NAME")) {
						rewardCurrency = serverExtras.get("POKKT_REWARD_NAME");
					}

					if (!TextUtils.isEmpty(rewardCurrency)) {
						rewardCurrency = rewardCurrency.trim();
					}

					if (isDebug) {
						Log.i(TAG, "checkAndInitializeSdk ");
					}

					String defaultSkipTime = "";
					if(serverExtras.containsKey("POKKT_SKIP_TIME"))
					{
						defaultSkipTime = serverExtras.get("POKKT_SKIP_TIME");
					}

					// A missing value falls back to "10"; a value such as " 15 " is trimmed to
					// "15" and parsed as 15.
					if(TextUtils.isEmpty(defaultSkipTime))
					{
						defaultSkipTime = "10";
					}
					defaultSkipTime = defaultSkipTime.trim();

				try
				{
					skipTime = Integer.parseInt(defaultSkipTime);
				}catch (Throwable t2)
				{
					Log.e(TAG, " invalid skip time " + defaultSkipTime);
				}

					// Configuration runs in order: credentials, user id, debug flag, then the
					// player settings with the skip time. The delegate is created last, and the
					// load and show methods pass it to Pokkt.
					PokktAds.setPokktConfig(appId, secretKey, activity);
					PokktAds.setThirdPartyUserId(userId);
					PokktAds.Debugging.shouldDebug(activity, isDebug);
					PokktAdViewConfig adViewConfig = new PokktAdViewConfig();
					adViewConfig.setDefaultSkipTime(skipTime);
					PokktAds.setAdPlayerViewConfig(adViewConfig);
					pokktListener = new PokktRewardedAdDelegate();

				// Only initGDPR runs here; setGDPR runs before each cacheAd and each showAd.
				MoPubWrapper.initGDPR(serverExtras);

				return true;
			}
			else
			{


				MoPubRewardedVideoManager.onRewardedVideoLoadFailure(PokktMoPubCustomRewardedVideo.class, thirdPartyUserid, MoPubErrorCode.ADAPTER_CONFIGURATION_ERROR);
				return false;
			}
		}catch (Throwable e) {
			Log.e(TAG, "Failed to load ad", e);
			MoPubRewardedVideoManager.onRewardedVideoLoadFailure(PokktMoPubCustomRewardedVideo.class, thirdPartyUserid, MoPubErrorCode.ADAPTER_CONFIGURATION_ERROR);
			return false;
		}
		}
	}
	@Override
	public void loadWithSdkInitialized(Activity activity, Map<String, Object> localExtras, Map<String, String> serverExtras) throws Exception {
		try {
			if (isDebug) {
				Log.i(TAG, "loadWithSdkInitialized ");
			}
			// The SCREEN extra replaces the previously stored name; an empty result falls back to
			// "Default". The name is stored for showVideo.
			String screenNameToDisplay = screenName;
			if (serverExtras.containsKey("SCREEN")) {
				screenNameToDisplay = serverExtras.get("SCREEN");
			}

			if (TextUtils.isEmpty(screenNameToDisplay)) {
				screenNameToDisplay = "Default";
			}

			screenName = screenNameToDisplay;
			MoPubWrapper.setGDPR();
			// The caching outcome arrives asynchronously through adCachingResult, which reports
			// success or failure to MoPub.
			PokktAds.cacheAd(screenNameToDisplay, pokktListener);
		}
		catch (Throwable t)
		{
			Log.e(TAG, "Failed to load Ad", t);
			MoPubRewardedVideoManager.onRewardedVideoLoadFailure(PokktMoPubCustomRewardedVideo.class, thirdPartyUserid, MoPubErrorCode.UNSPECIFIED);
		}
	}

	@Override
	public boolean hasVideoAvailable() {
		if (isDebug) {
			Log.i(TAG, "Checking video availability ");
		}
		return isVideoAvailable;
	}

	@Override
	public void showVideo() {
		try {
			if (isDebug) {
				Log.i(TAG, "showVideo");
			}

			MoPubWrapper.setGDPR();
			// Unlike the banner, no container view is passed; the outcome arrives through
			// adDisplayedResult.
			PokktAds.showAd(screenName, pokktListener, null);
		}
		catch (Throwable e)
		{
			// An exception while showing is reported as a playback error.
			Log.e(TAG, "Failed to load Ad", e);
			MoPubRewardedVideoManager.onRewardedVideoPlaybackError(PokktMoPubCustomRewardedVideo.class, thirdPartyUserid, MoPubErrorCode.VIDEO_PLAYBACK_ERROR);
		}
	}

	/**
	 * Only logs; nothing is released here.
	 */
	@Override
	public void onInvalidate() {
		if (isDebug) {
			Log.d(TAG, "Rewarded video destroyed");
		}
	}

	/**
	 * Returns itself as the lifecycle listener, and every lifecycle hook below is empty.
	 */
	@Override
	public LifecycleListener getLifecycleListener() {
		return this;
	}

	@Override
	public String getAdNetworkId() {
		if (isDebug) {
			Log.d(TAG, "get AdNetwork Id");
		}

		return thirdPartyUserid;
	}

	@Override
	public void onCreate(Activity activity) {

	}

	@Override
	public void onResume(Activity activity) {

	}

	@Override
	public void onPause(Activity activity) {

	}

	@Override
	public void onDestroy(Activity activity) {

	}

	@Override
	public void onStart(Activity activity) {

	}

	@Override
	public void onStop(Activity activity) {

	}

	@Override
	public void onRestart(Activity activity) {

	}

	@Override
	public void onBackPressed(Activity activity) {

	}
}
