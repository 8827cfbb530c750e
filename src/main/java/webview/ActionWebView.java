/*
 * Creative web view with JavaScript turned on at construction; release stops loading before
 * destroying the view, which must not be used afterwards.
 */
package webview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.webkit.WebView;

/**
 * A web view for ad creatives with scripts on: start() tells a loaded VPAID creative to start,
 * release() frees the view.
 */
public class ActionWebView extends WebView {

    @SuppressLint("SetJavaScriptEnabled")
    public ActionWebView(Context context) {
        super(context);
        getSettings().setJavaScriptEnabled(true);
    }

    public void start() {
        // The guard calls startAd only when the page has defined it.
        evaluateJavascript("window.startAd && startAd();", null);
    }

    public void release() {
        stopLoading();
        destroy();
    }
}
