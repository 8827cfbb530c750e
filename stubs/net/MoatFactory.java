package net;

import android.webkit.WebView;

/**
 * Stand-in for the Moat analytics SDK; it keeps what it is told and sends nothing.
 */
public class MoatFactory {

    public static MoatFactory create() {
        return new MoatFactory();
    }

    /** A video tracker for the plugin's partner. */
    public ReactiveVideoTracker createCustomTracker(ReactiveVideoTrackerPlugin plugin) {
        return new ReactiveVideoTracker(plugin);
    }

    public WebAdTracker createWebAdTracker(WebView webView) {
        return new WebAdTracker(webView);
    }
}
