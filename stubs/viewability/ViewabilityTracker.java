package viewability;

import android.view.View;
import android.webkit.WebView;

import java.util.List;

/**
 * Stand-in for the viewability (Open Measurement) SDK: it keeps the session it was told about and
 * measures nothing; no measurement script is injected.
 */
public final class ViewabilityTracker {

    private static final ViewabilityTracker INSTANCE = new ViewabilityTracker();

    public WebView sessionView;
    public List<String> resources;
    public List<View> obstructions;

    /** The tracker of one viewability url, fired by the vendor once the ad is viewable. */
    public String url;
    public boolean started;

    private ViewabilityTracker() {
    }

    public ViewabilityTracker(android.content.Context context, String url) {
        this.url = url;
    }

    public void start() {
        started = true;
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
        this.sessionView = view;
        this.resources = resources;
        this.obstructions = obstructions;
    }

    public void endSession() {
        sessionView = null;
        resources = null;
        obstructions = null;
    }
}
