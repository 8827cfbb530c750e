package net;

import android.webkit.WebView;

/**
 * Stand-in for the Moat analytics SDK, called by its obfuscated names (see README); it keeps what
 * it is told and sends nothing.
 */
public class k_2 {
    public final WebView webView;
    public i_2 listener;
    public boolean tracking;

    k_2(WebView webView) {
        this.webView = webView;
    }

    public void a(i_2 listener) {
        this.listener = listener;
    }

    /** Start tracking. */
    public void e() {
        tracking = true;
        if (listener != null) listener.b("web");
    }

    /** Stop tracking. */
    public void c() {
        tracking = false;
        if (listener != null) listener.a("web");
    }

    /** Remove the listener. */
    public void b() {
        listener = null;
    }
}
