package com.pokkt.sdk.userinterface.view.layout;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.Arrays;
import java.util.List;

import ads.interstitial.AdPresenter;
import mraid.MraidListener;
import vpaid.VpaidFeedback;

/**
 * Stand-in for the ad network SDK's MRAID container (a renderer host). Nothing is rendered: the
 * creative counts as loaded on the next main loop turn after its markup is handed to the web view,
 * and its MRAID calls arrive through the "mraidbridge" interface.
 */
public class PokktMRAIDViewLayout extends FrameLayout {

    public final WebView webView;
    public final VpaidFeedback feedback;
    public final TextView countdownText;
    public final TextView closeButton;
    public final Bridge bridge = new Bridge();
    public final boolean isZone;
    public MraidListener listener;
    public boolean loaded;
    private final Handler main = new Handler(Looper.getMainLooper());

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    public PokktMRAIDViewLayout(Context context, boolean isZone) {
        super(context);
        this.isZone = isZone;
        webView = new WebView(context);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setTag("pokkt_tag_mraid_web_view");
        webView.addJavascriptInterface(bridge, "mraidbridge");
        webView.setOnClickListener(view -> { if (listener != null) listener.onClick(view); });
        addView(webView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        countdownText = new TextView(context);
        countdownText.setVisibility(GONE);
        addView(countdownText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.START));
        closeButton = new TextView(context);
        closeButton.setText("X");
        closeButton.setTag("pokkt_tag_close_button");
        closeButton.setOnClickListener(view -> { if (listener != null) listener.onMraidClosed(this); });
        addView(closeButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        feedback = new VpaidFeedback(context);
        feedback.infoButton.setVisibility(GONE);
        addView(feedback, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.START));
    }

    /** Loads the creative's markup; empty markup fails. */
    public void load(String baseUrl, String markup, MraidListener listener, int mode, AdPresenter presenter) {
        this.listener = listener;
        if (markup == null || markup.trim().isEmpty()) {
            main.post(() -> listener.onMraidLoadFailed(this, "markup missing"));
            return;
        }
        webView.loadDataWithBaseURL(baseUrl, markup, "text/html", "UTF-8", null);
        main.post(() -> {
            listener.onMraidLoaded(this);
            listener.onMraidReady(this);
        });
    }

    /** Shows the info button, whose panel reports to the listener. */
    public void setupFeedback() {
        feedback.infoButton.setVisibility(VISIBLE);
        feedback.setupFeedbackListener(new VpaidFeedback.FeedbackCallback() {
            public void onOpen() { if (listener != null) listener.onClick(feedback.infoButton); }
            public void onToggle(boolean enable) { }
            public void onSubmit(String domain, String tag, String event) { if (listener != null) listener.handleAction(domain, tag, event); }
        });
    }

    public void onLoaded() {
        loaded = true;
    }

    public void resume() {
        webView.onResume();
    }

    /** Stops the creative. */
    public void stop() {
        webView.stopLoading();
        webView.onPause();
    }

    /** Destroys the creative's web view. */
    public void destroy() {
        destroyWebView(webView);
    }

    public void destroyWebView(WebView view) {
        view.destroy();
    }

    /** The views over the creative, for viewability measurement. */
    public List<View> getSubViews() {
        return Arrays.asList(countdownText, closeButton, feedback);
    }

    /** The creative's MRAID calls; they arrive on a background thread and go to the listener on the main thread. */
    public class Bridge {
        @JavascriptInterface
        public void close() { main.post(() -> listener.onMraidClosed(PokktMRAIDViewLayout.this)); }

        @JavascriptInterface
        public void expand() { main.post(() -> listener.onMraidExpanded(PokktMRAIDViewLayout.this)); }

        @JavascriptInterface
        public void resize(int width, int height, int offsetX, int offsetY) {
            main.post(() -> listener.onMraidResized(PokktMRAIDViewLayout.this, width, height, offsetX, offsetY));
        }

        @JavascriptInterface
        public void unload() { main.post(() -> listener.onMraidUnloaded(PokktMRAIDViewLayout.this)); }
    }
}
