package com.mopub.mobileads;

import android.content.Context;
import android.view.View;

import java.util.Map;

/**
 * Stand-in for MoPub's banner custom event, which MoPub loads by class name and drives.
 */
public abstract class CustomEventBanner {

    public interface CustomEventBannerListener {
        void onBannerLoaded(View bannerView);

        void onBannerFailed(MoPubErrorCode errorCode);

        void onBannerClicked();

        void onBannerExpanded();

        void onBannerCollapsed();
    }

    protected abstract void loadBanner(Context context, CustomEventBannerListener listener,
                                       Map<String, Object> localExtras, Map<String, String> serverExtras);

    protected abstract void onInvalidate();
}
