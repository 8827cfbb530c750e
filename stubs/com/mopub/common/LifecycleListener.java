package com.mopub.common;

import android.app.Activity;

/**
 * Stand-in for MoPub's activity lifecycle callbacks for custom events.
 */
public interface LifecycleListener {
    void onCreate(Activity activity);

    void onStart(Activity activity);

    void onPause(Activity activity);

    void onResume(Activity activity);

    void onRestart(Activity activity);

    void onStop(Activity activity);

    void onDestroy(Activity activity);

    void onBackPressed(Activity activity);
}
