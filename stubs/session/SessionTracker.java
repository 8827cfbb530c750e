package session;

import android.view.View;
import android.webkit.WebView;

import java.util.List;

/**
 * Stand-in for the ad measurement session SDK used by banners: it measures nothing.
 */
public final class SessionTracker {

    private static final SessionTracker INSTANCE = new SessionTracker();

    public static SessionTracker getInstance() {
        return INSTANCE;
    }

    public void startSession(WebView view, List<String> resources, List<View> obstructions) {
    }

    public void startDefaultSession(WebView view, List<View> obstructions) {
        startSession(view, null, obstructions);
    }

    public void endSession() {
    }
}
