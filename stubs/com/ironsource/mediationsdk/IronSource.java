package com.ironsource.mediationsdk;

import android.app.Activity;

/**
 * Stand-in for IronSource's mediation SDK: the lifecycle calls it gets do nothing here.
 */
public class IronSource {

    public static void onPause(Activity activity) {
    }

    public static void onResume(Activity activity) {
    }
}
