package com.adcolony.sdk;

import android.content.Context;

/**
 * Stand-in for AdColony's SDK; there is no AdColony server here, so nothing is configured.
 */
public final class AdColony {

    /**
     * configure always returns false here, while AdColony's SDK returns true when configuration
     * succeeds.
     */
    public static boolean configure(Context context, String appId, String... zoneIds) {
        return false;
    }
}
