/*
 * Wraps a PokktNativeAd as a MoPub BaseNativeAd. prepare puts the Pokkt media view into the ad's
 * RelativeLayout: it replaces the contents of the first MediaLayout child, or if there is none,
 * adds the view to the layout itself. clear and destroy undo this placement and release the ad.
 */
package com.mopub.mobileads;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.Keep;

import com.mopub.nativeads.BaseNativeAd;
import com.mopub.nativeads.MediaLayout;
import com.pokkt.sdk.pokktnativead.PokktNativeAd;

/**
 * Pokkt Native Ad  for MoPub Network
 */
@Keep
public class PokktMoPubNativeAd  extends BaseNativeAd implements BaseNativeAd.NativeEventListener {

    public final Context context;
    public PokktNativeAd pokktNativeAd;

    public PokktMoPubNativeAd(final Context context, final PokktNativeAd pokktNativeAd) {
        super();
        this.pokktNativeAd = pokktNativeAd;
        this.context = context;
        // Registers itself as its own event listener, so MoPub's impression and click events reach
        // the two methods below, which only log.
        setNativeEventListener(this);
    }


    @Override
    public void onAdImpressed() {
        Log.d("PokktMoPubWrapperNative","onAdImpressed");
    }

    @Override
    public void onAdClicked() {
        Log.d("PokktMoPubWrapperNative","handleClick");
    }

    @Override
    public void prepare(View view) {
        // Only a RelativeLayout root is handled; any other view just logs and gets no media view.
        if (view instanceof RelativeLayout) {
            ViewGroup viewCast=(RelativeLayout) view;
            // Only direct children are scanned, so a MediaLayout nested deeper is not found.
            for(int i=0;i<viewCast.getChildCount();i++) {
                View childView=viewCast.getChildAt(i);
                // The first MediaLayout found is emptied and given the media view, and the return
                // stops the view from also being added to the root.
                if ((Object) childView instanceof MediaLayout) {
                    MediaLayout mediaLayout = (MediaLayout) (Object) childView;
                    mediaLayout.removeAllViews();
                    mediaLayout.addView(pokktNativeAd.getMediaView(context));
                    return;
                }
            }
            // With no MediaLayout child, the media view is added as the root's last child.
            viewCast.addView(pokktNativeAd.getMediaView(context));
        } else {
            Log.e("PokktMoPubVideoNativeAd", "Could not find parent container");
        }
    }

    /**
     * clear takes the media view back out of its container, so the ad can be prepared again.
     * destroy releases the Pokkt ad and drops the reference, so a repeated call does nothing.
     */
    @Override
    public void clear(View view) {
        Log.d("PokktMoPubWrapperNative","clear");
        if(pokktNativeAd != null)
        {
            View mediaView = pokktNativeAd.getMediaView(context);
            // This removes the view from whichever parent holds it, whether the MediaLayout or the
            // root; a view with no parent fails the instanceof check and is left alone.
            if (mediaView.getParent() instanceof ViewGroup) ((ViewGroup) mediaView.getParent()).removeView(mediaView);
        }
    }

    @Override
    public void destroy() {
        Log.d("PokktMoPubWrapperNative","destroy");
        if(pokktNativeAd != null)
        {
            pokktNativeAd.destroy();
            pokktNativeAd = null;
        }
    }
}
