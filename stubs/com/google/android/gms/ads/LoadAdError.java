package com.google.android.gms.ads;

/**
 * Stand-in for a Google Mobile Ads load error; there is never a response to describe.
 */
public final class LoadAdError {

    public static final int ERROR_CODE_NO_FILL = 3;

    /**
     * Code and message are dropped here; the SDK's error gives them back through getCode and
     * getMessage.
     */
    public LoadAdError(int code, String message) {
    }

    public Object getResponseInfo() {
        return null;
    }
}
