package net;

import android.webkit.WebView;

/**
 * Stand-in for the Moat analytics SDK, called by its obfuscated names (see README); it keeps what
 * it is told and sends nothing.
 */
public class d_2 {

    public static d_2 a() {
        return new d_2();
    }

    /** A video tracker for the plugin's partner. */
    public g_2 b(h_2 plugin) {
        return new g_2(plugin);
    }

    /** A tracker for an ad in a web view. */
    public k_2 c(WebView webView) {
        return new k_2(webView);
    }
}
