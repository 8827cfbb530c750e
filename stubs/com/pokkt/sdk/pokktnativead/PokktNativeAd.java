package com.pokkt.sdk.pokktnativead;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Stand-in for the ad network SDK's native ad: its media view is an empty view here.
 */
public class PokktNativeAd {

    private View mediaView;

    public View getMediaView(Context context) {
        if (mediaView == null) mediaView = new FrameLayout(context);
        return mediaView;
    }

    public void destroy() {
        mediaView = null;
    }
}
