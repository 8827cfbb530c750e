package com.pokkt.sdk.banners;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * Stand-in for the ad network SDK's banner container view that apps place in their layouts.
 */
public class PokktBannerView extends FrameLayout {

    public PokktBannerView(Context context) {
        super(context);
    }
}
