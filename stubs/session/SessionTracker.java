package session;

import android.view.View;
import android.webkit.WebView;

import java.util.List;

/**
 * Stand-in for the ad measurement session SDK used by banners: it keeps the session it was told
 * about and measures nothing.
 */
public final class SessionTracker {

    private static final SessionTracker INSTANCE = new SessionTracker();

    public WebView sessionView;
    public List<String> resources;

    public static SessionTracker getInstance() {
        return INSTANCE;
    }

    public void startSession(WebView view, List<String> resources, List<View> obstructions) {
        sessionView = view;
        this.resources = resources;
    }

    public void startDefaultSession(WebView view, List<View> obstructions) {
        startSession(view, null, obstructions);
    }

    public void endSession() {
        sessionView = null;
        resources = null;
    }
}
