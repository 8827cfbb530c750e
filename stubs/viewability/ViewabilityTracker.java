package viewability;

import android.view.View;
import android.webkit.WebView;

import java.util.List;

/**
 * Stand-in for the viewability (Open Measurement) SDK: it measures nothing; no measurement script
 * is injected.
 */
public final class ViewabilityTracker {

    private static final ViewabilityTracker INSTANCE = new ViewabilityTracker();

    private ViewabilityTracker() {
    }

    /** The tracker of one viewability url, fired by the vendor once the ad is viewable. */
    public ViewabilityTracker(android.content.Context context, String url) {
    }

    public void start() {
    }

    public static ViewabilityTracker getInstance() {
        return INSTANCE;
    }

    public String injectScript(String html) {
        return html;
    }

    public void startSession(WebView view, List<View> obstructions) {
        startSessionWithResources(view, null, obstructions);
    }

    public void startSessionWithResources(WebView view, List<String> resources, List<View> obstructions) {
    }

    public void endSession() {
    }
}
