package com.mopub.nativeads;

import android.content.Context;
import android.widget.RelativeLayout;

/**
 * Stand-in for MoPub's media container in a native ad layout.
 */
public class MediaLayout extends RelativeLayout {

    public MediaLayout(Context context) {
        super(context);
    }
}
