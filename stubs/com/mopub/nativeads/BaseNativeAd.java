package com.mopub.nativeads;

import android.view.View;

/**
 * Stand-in for MoPub's base native ad, which MoPub renders into an app's view.
 */
public abstract class BaseNativeAd {

    public interface NativeEventListener {
        void onAdImpressed();

        void onAdClicked();
    }

    /**
     * The listener is dropped here, while MoPub keeps it for impression and click reports.
     */
    public void setNativeEventListener(NativeEventListener listener) {
    }

    public abstract void prepare(View view);

    public abstract void clear(View view);

    public abstract void destroy();
}
