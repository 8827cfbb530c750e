package com.adcolony.sdk;

import android.content.Context;

/**
 * Stand-in for AdColony's SDK (a_2.r = configure(activity, app id, zone ids)); there is no
 * AdColony server here, so nothing is configured.
 */
public final class a_2 {

    public static boolean r(Context context, String appId, String... zoneIds) {
        return false;
    }
}
