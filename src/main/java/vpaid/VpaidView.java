/*
 * Stacks the creative's web view, a centred progress bar, a top-end skip button and a bottom-start
 * feedback panel in a frame, in that order, so each later view draws above the web view. When the
 * page finishes loading, the web view client looks up the host activity's presenter and, if it is
 * a VPAID interstitial, hands control to it.
 */
package vpaid;

import android.content.Context;
import android.view.Gravity;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import ads.interstitial.VpaidInterstitialAd;
import campaign.AdCampaign;
import com.pokkt.sdk.PokktAdActivity;
import webview.ActionWebView;

/**
 * A VPAID ad's view: the creative's web view, a progress bar while it loads, the skip button and
 * the feedback panel. Once the creative has loaded, the host's VPAID ad hides the progress bar and
 * starts it.
 */
public class VpaidView extends FrameLayout {

    public final ActionWebView webView;
    public final ProgressBar progressBar;
    public final Button skipButton;
    public final VpaidFeedback feedback;

    public VpaidView(Context context, AdCampaign campaign) {
        super(context);
        webView = new ActionWebView(context);
        // The tag lets the web view be found with findViewWithTag.
        webView.setTag("pokkt_tag_vpaid_web_view");
        addView(webView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // Only a PokktAdActivity whose presenter is a VpaidInterstitialAd reacts; in any
                // other context a finished load changes nothing and the progress bar stays up.
                if (context instanceof PokktAdActivity && ((PokktAdActivity) context).presenter instanceof VpaidInterstitialAd) {
                    VpaidInterstitialAd ad = (VpaidInterstitialAd) ((PokktAdActivity) context).presenter;
                    ad.hideProgress(false);
                    // InterstitialTest shows these two calls leave the progress bar gone and the
                    // page's startAd script evaluated.
                    ad.startVpaidPlayback();
                }
            }
        });
        progressBar = new ProgressBar(context);
        addView(progressBar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        skipButton = new Button(context);
        skipButton.setText("Skip");
        skipButton.setTag("pokkt_tag_skip_button");
        addView(skipButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        feedback = new VpaidFeedback(context);
        addView(feedback, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.START));
    }

    public ActionWebView getWebViewVPAID() {
        return webView;
    }

    public ProgressBar getProgressBar() {
        return progressBar;
    }
}
