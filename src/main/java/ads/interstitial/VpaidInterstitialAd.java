/*
 * Shows a VPAID creative as an interstitial inside a VpaidView web view. createView must come
 * before startAd: it builds the view and exposes VpaidJsBridge to page script under the name
 * "Android". startAd sends the play-click event, injects the viewability script into the content,
 * loads it with or without a base URL, sets up the info button and reports the start to the
 * PlayerListener. Every close path, whether back key, skip button, script call or successful
 * feedback, goes through finishAd. finishAd ends viewability at once and posts the remaining close
 * work to the main thread after 1000 ms.
 */
package ads.interstitial;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.webkit.JavascriptInterface;

import com.pokkt.sdk.AdConfig;

import network.AdNetworkInfo;
import adtracking.MoatManager;
import analytics.Analytics;
import campaign.AdCampaign;
import types.VideoEvent;
import logging.Logger;
import util.StringUtils;
import viewability.ViewabilityTracker;
import vpaid.VpaidFeedback;
import vpaid.VpaidView;
import webview.ActionWebView;

public class VpaidInterstitialAd extends AdPresenter {

    public VpaidView vpaidView;
    /**
     * Guards startPlayback so the VPAID web view is started at most once.
     */
    public boolean initialized;
    /**
     * Receives the start and close notifications; closeAdDelayed depends on it being non-null.
     */
    public PlayerListener adCallback;
    public Context context;
    public VpaidInterstitialAd(Context context, PlayerListener callBack, AdCampaign inlineAsset, AdNetworkInfo networkInfo, AdConfig config) {
        super(context, inlineAsset, networkInfo, config);
        this.context = context;
        adCallback = callBack;
        adFormat = campaign.getAdFormat();
    }

    @Override
    public View createView() {
        vpaidView = new VpaidView(context, campaign);

        // Page script reaches VpaidJsBridge through the global name "Android".
        vpaidView.getWebViewVPAID().addJavascriptInterface(new VpaidJsBridge(context), "Android");

        return vpaidView;
    }

    @Override
    public void onRewardReady() {}

    @Override
    public PlayerProvider.JsInterface createJsInterface() {
        // Returns no interface, because the bridge is attached directly in createView.
        return null;
    }

    @Override
    public void onBackPressed() {
        // Back counts as finished, with not_told set to false.
        finishAd(true, false);
    }

    @Override
    public void onResume() {
    }
    @Override
    public void onPause() {
    }

    public void startVpaidPlayback() {
        if (vpaidView.getWebViewVPAID() != null)
            startPlayback(vpaidView.getWebViewVPAID());
    }

    public void setupFeedback() {

        // The info button opens feedback through onClick. A submit that the reporter accepts
        // closes the ad as not finished; any throwable is only logged.
        vpaidView.feedback.setupFeedbackListener(new VpaidFeedback.FeedbackCallback() {
            @Override
            public void onOpen() {
                onClick(getVpaidView().feedback.infoButton);
            }

            @Override
            public void onToggle(boolean enable) {

            }

            @Override
            public void onSubmit(String domain, String tag, String event) {
                try {
                    if (getVpaidView().feedback.reporter.submit(getContext(), domain, tag, event, campaign, "0"))
                        closeAdFromBridge(false, false);
                } catch (Throwable throwable) {
                    Logger.logException(throwable);
                }
            }
        });

    }


    private Context getContext() {
        return context;
    }
    private VpaidView getVpaidView() {
        return vpaidView;
    }
    private PlayerListener getAdCallback() {
        return adCallback;
    }

    // Starts the VPAID web view only once.
    public void startPlayback(ActionWebView webViewVPAID) {
        if (webViewVPAID != null && !initialized) {
            webViewVPAID.start();
            initialized = true;
        }
    }

    /**
     * Only the script close path passes not_told as true; all other callers pass false.
     */
    private void closeAdFromBridge(final boolean finished, final boolean not_told) {

        finishAd(finished, not_told);
    }

    public final void finishAd(final boolean finished, final boolean not_told) {

        // The viewability session ends straight away, while the visible close work waits in
        // closeAdDelayed.
        ViewabilityTracker.getInstance().endSession();
        closeAdDelayed(finished, not_told);

    }


    public void hideProgress( boolean image) {

        // The image flag is ignored; the progress bar is always hidden.
        this.vpaidView.getProgressBar().setVisibility(View.GONE);
    }
    public final void closeAdDelayed(final boolean finished, final boolean not_told) {

        // A main-looper handler keeps the close work on the UI thread even when the call comes
        // from a JavaScript bridge thread.
        Handler handler =  new Handler(Looper.getMainLooper());
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The order is: dismiss feedback, stop MoatManager tracking, notify the callback,
                // send the close event. The final startVpaidPlayback does nothing once initialized
                // is true.
                getVpaidView().feedback.dismiss();
                MoatManager.getInstance().getTracker().stopWebViewAdTracking();
                getAdCallback().onPlayerStateChanged(finished, not_told);
                sendVideoEvent(VideoEvent.VIDEO_EVENT_CLOSE);
                startVpaidPlayback();
            }
        },1000);
    }

    @Override
    public void onClick(View view) {
        // Tags other than the info and skip buttons are ignored. The skip button closes the ad as
        // not finished.
        switch ((String) view.getTag()) {

            case "pokkt_tag_trigger_info_button":
                vpaidView.feedback.openFeedback(view);
                break;

            case "pokkt_tag_skip_button":
                finishAd(false,false);
                break;
        }
    }

    public class VpaidJsBridge {
        public VpaidJsBridge(Context context) {
        }

        @JavascriptInterface
        public void closeInterstitial() {
            Logger.info(" VPAIDActivity Closed");
            closeAdFromBridge(false, true);
        }

        @JavascriptInterface
        public void gratifyInterstitial() {
            Logger.info(" VPAIDActivity gratify");
            if (getConfig().isRewarded) {
                Logger.info("Interstitial is incentivised!");
               if (StringUtils.hasTracker(VideoEvent.VIDEO_EVENT_GRATIFICATION, campaign)) {
                   Logger.info("finally, Interstitial vc is " + campaign.getVirtualCurrency() + "! notify user...");
                   sendVideoEvent(VideoEvent.VIDEO_EVENT_GRATIFICATION);
                   Analytics.getInstance().getAnalyticsTracker().trackGratification(config, networkInfo, campaign.getVirtualCurrency());
               }
               else {
                   Logger.info("Not gratifying to user as there is no tracker. vc is " + VpaidInterstitialAd.this.campaign.getVirtualCurrency());
               }

            } else {
                Logger.info("Interstitial is not incentivised!");
            }
        }
    }

    @Override
    public void startAd() {
        sendVideoEvent(VideoEvent.VIDEO_EVENT_PLAY_BUTTON_CLICK);

        // The viewability script is injected into the VPAID content before loading.
        final String str = ViewabilityTracker.getInstance().injectScript(campaign.getVpaidContent(context));
        // The base URL is used only when it has text; otherwise the HTML is loaded without one.
        if (StringUtils.hasText(campaign.getBaseUrl())) {
            loadHtmlWithBaseUrl(campaign.getBaseUrl(), str);
        } else {
            loadHtml(str);
        }
        // The info button is shown only with feedback enabled, and its listener is wired before it
        // becomes visible.
        if (isFeedbackEnabled()) {
            setupFeedback();
            vpaidView.feedback.setViewVisibility("pokkt_tag_trigger_info_button", View.VISIBLE);
        } else {
            vpaidView.feedback.setViewVisibility("pokkt_tag_trigger_info_button", View.GONE);
        }
        // Called right after the load call returns; WebView loading is asynchronous, so the page
        // may not have rendered yet.
        adCallback.onPlayerStarted();
    }

    @Override
    public void onProgressTick(long mediaPosition) {
    }

    /**
     * A load failure is only logged and the ad stays open with no content.
     */
    public void loadHtml(String data) {
        try{
            vpaidView.getWebViewVPAID().loadData(data, "text/html", "UTF-8");
        }
        catch(Throwable t) {
            Logger.logException(t);
        }
    }

    public void loadHtmlWithBaseUrl(String baseUrl, String data) {
        try {
            vpaidView.getWebViewVPAID().loadDataWithBaseURL(baseUrl, data, "text/html", "UTF-8", "");
        } catch (Throwable t) {
            Logger.logException(t);
        }
    }

    public void onClickUrl(String str) {

        // Opens the URL first, then records the click in analytics.
        openUrl(str);
        Analytics.getInstance().getAnalyticsTracker().trackClick(getConfig(), networkInfo);
    }
}
