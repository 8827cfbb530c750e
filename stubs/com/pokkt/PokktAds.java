package com.pokkt;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.pokkt.sdk.banners.PokktBannerView;
import com.pokkt.sdk.models.PokktAdViewConfig;

/**
 * Stand-in for the ad network SDK's public entry point. There is no ad server here: every cache
 * and show request is answered, on the main thread, with "no ad"; the app's keys and user id are
 * for that server and are not kept.
 */
public final class PokktAds {

    public static final String SDK_VERSION = "8.0.0";

    private static ConsentInfo consent = new ConsentInfo(false, true);

    public interface PokktAdDelegate {
        void adCachingResult(String placementName, boolean isCompleted, double reward, String message);

        void adDisplayedResult(String placementName, boolean isDisplayed, String message);

        void adGratified(String placementName, double reward);

        void adClicked(String placementName);

        void adClosed(String placementName, boolean backButtonPressed);
    }

    public interface BannerAdDelegate extends PokktAdDelegate {
        void bannerExpanded(String placementName);

        void bannerCollapsed(String placementName);

        void bannerResized(String placementName);
    }

    /** The user's data-access consent; restricted when GDPR applies and no consent was given. */
    public static final class ConsentInfo {
        private final boolean gdprApplicable;
        private final boolean consentGiven;

        public ConsentInfo(boolean gdprApplicable, boolean consentGiven) {
            this.gdprApplicable = gdprApplicable;
            this.consentGiven = consentGiven;
        }

        public boolean isGDPRRestricted() {
            return gdprApplicable && !consentGiven;
        }
    }

    public static final class Debugging {
        public static void shouldDebug(Context context, boolean debug) {
        }
    }

    public static String getSDKVersion() {
        return SDK_VERSION;
    }

    public static void setPokktConfig(String appId, String securityKey, Activity activity) {
        analytics.Analytics.getInstance().setContext(activity);
        analytics.Analytics.getActivityManager().setCurrentActivity(activity);
    }

    public static void setThirdPartyUserId(String userId) {
    }

    public static void setAdPlayerViewConfig(PokktAdViewConfig config) {
        core.SdkManager.getInstance().setSettings(config);
    }

    public static ConsentInfo getDataAccessConsent() {
        return consent;
    }

    public static void setDataAccessConsent(ConsentInfo consentInfo) {
        consent = consentInfo;
    }

    public static void cacheAd(String screenName, PokktAdDelegate delegate) {
        new Handler(Looper.getMainLooper()).post(() -> delegate.adCachingResult(screenName, false, 0, "No ad available"));
    }

    public static void showAd(String screenName, PokktAdDelegate delegate, PokktBannerView bannerView) {
        new Handler(Looper.getMainLooper()).post(() -> delegate.adDisplayedResult(screenName, false, "No ad available"));
    }

    public static void destroyBanner(PokktBannerView bannerView) {
        bannerView.removeAllViews();
    }
}
