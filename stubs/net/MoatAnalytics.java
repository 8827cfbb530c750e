package net;

import android.app.Activity;

/**
 * Stand-in for the Moat analytics SDK; it sends nothing.
 */
public class MoatAnalytics {
    private static final MoatAnalytics INSTANCE = new MoatAnalytics();

    public static MoatAnalytics getInstance() {
        return INSTANCE;
    }

    public void start(MoatOptions options, Activity activity) {
    }
}
