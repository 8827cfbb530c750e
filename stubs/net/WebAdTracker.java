package net;

import android.webkit.WebView;

/**
 * Stand-in for the Moat analytics SDK; it keeps what it is told and sends nothing.
 */
public class WebAdTracker {
    public final WebView webView;
    public TrackerListener listener;
    public boolean tracking;

    WebAdTracker(WebView webView) {
        this.webView = webView;
    }

    public void setListener(TrackerListener listener) {
        this.listener = listener;
    }

    public void startTracking() {
        tracking = true;
        if (listener != null) listener.onTrackingStarted("web");
    }

    public void stopTracking() {
        tracking = false;
        if (listener != null) listener.onTrackingStopped("web");
    }

    public void removeListener() {
        listener = null;
    }
}
