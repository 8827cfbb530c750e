/*
 * Shows an MRAID interstitial through an MraidAdController in mode 2 and turns the controller's
 * listener callbacks into impression, click, countdown, reward and close handling. createView must
 * run before startAd, because it creates the controller and keeps its view in layout, which later
 * callbacks change. For a rewarded campaign with a skip delay, the close button stays hidden and a
 * countdown is shown until onRewardReady. rewardGranted, set by onRewardReady or the JavaScript
 * bridge, decides whether onAdFinished sends gratification. closeAd ends viewability, sends the
 * close event, notifies the player listener and stops sensors.
 */
package ads.interstitial;

import android.content.Context;
import android.view.View;
import android.webkit.JavascriptInterface;

import com.pokkt.sdk.AdConfig;
import com.pokkt.sdk.PokktAdActivity;
import com.pokkt.sdk.userinterface.view.layout.PokktMRAIDViewLayout;

import network.AdNetworkInfo;
import analytics.Analytics;
import campaign.AdCampaign;
import types.VideoEvent;
import logging.Logger;
import model.SettingsStore;
import util.StringUtils;
import viewability.ViewabilityTracker;

public class MraidInterstitialAd extends MraidAdBase {

    /**
     * Methods called from the creative's JavaScript. Gratifying only marks the reward; the
     * gratification event itself is sent later, in onAdFinished. Both methods end with resumeAd.
     */
    public class InterstitialJsBridge implements PlayerProvider.JsInterface {
        public InterstitialJsBridge(Context context) {
        }

        @JavascriptInterface
        public void gratifyInterstitial() {
            Logger.info(" PokktInterstitialActivity gratify");

            // The reward is marked only for a rewarded config; otherwise the call is just logged.
            if (getConfig().isRewarded) {
                Logger.info("Interstitial is incentivised!");
                rewardGranted = true;
            } else {
                Logger.info("Interstitial is not incentivised!");
            }
            mraidController.resumeAd();
        }

        @JavascriptInterface
        public void closeInterstitial() {
            Logger.info(" PokktInterstitialActivity Closed");
            mraidController.resumeAd();
        }
    }


    /**
     * Set in createView by casting the controller's view; the countdown, close button and
     * viewability code all read it.
     */
    public PokktMRAIDViewLayout layout;
    public boolean rewardGranted = false;

    public MraidInterstitialAd(Context context, PlayerListener callBack, AdCampaign inlineAsset,
                               AdNetworkInfo networkInfo, AdConfig config) {
        super(context, callBack, inlineAsset, networkInfo, config);
        adFormat = campaign.getAdFormat();
    }

    @Override
    public View createView() {
        // Inside a frozen PokktAdActivity the controller is built frozen, with the campaign id
        // plus "_1" as its id (campaign "abc" gives "abc_1") and the zone flag set to true.
        // Otherwise config.isFullScreen becomes the zone flag.
        if (context instanceof PokktAdActivity && ((PokktAdActivity) context).isFrozen) {
            String frozenId = campaign.getId() + "_1";
            mraidController = new MraidAdController(context, true, true, frozenId, 2);
        } else {
            mraidController = new MraidAdController(context, config.isFullScreen, 2);
        }

        // The listener is set before the view is taken, so every controller callback reaches this
        // presenter.
        mraidController.setListener(this);
        layout = (PokktMRAIDViewLayout) mraidController.getView();
        return layout;
    }

    @Override
    public PlayerProvider.JsInterface createJsInterface() {
        return new InterstitialJsBridge(context);
    }

    @Override
    public void onRewardReady() {
        // The countdown has ended, so the reward is marked and the countdown text is swapped for
        // the close button.
        rewardGranted = true;
        this.layout.countdownText.setVisibility(View.GONE);
        this.layout.closeButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void onBackPressed() {
        // Leaving with the back key counts as finished.
        closeAd(true);
    }
    @Override
    public void onAdFinished() {

        // Gratification needs both a granted reward and a gratification tracker on the campaign.
        // In every case the ad then closes with finished set to false.
        if (rewardGranted) {
            if (StringUtils.hasTracker(VideoEvent.VIDEO_EVENT_GRATIFICATION, this.campaign)) {
                Logger.info("finally, Interstitial vc is " + this.campaign.getVirtualCurrency() + "! notify user...");
                sendVideoEvent(VideoEvent.VIDEO_EVENT_GRATIFICATION);
                Analytics.getInstance().getAnalyticsTracker().trackGratification(config, this.networkInfo, campaign.getVirtualCurrency());
            } else {
                Logger.info("Not gratifying to user as there is no tracker. vc is " + this.campaign.getVirtualCurrency());
            }
        }
        closeAd(false);
    }

    @Override
    public void onAdShown() {
        Analytics.getInstance().getAnalyticsTracker().trackImpression(getConfig(), this.networkInfo);
        // Countdown setup: with a 5000 ms skip delay and the default text, the placeholder "##"
        // becomes 5000 / 1000 = 5, giving "You can skip ad in 5 seconds". Integer division rounds
        // down, so 5999 ms also shows 5.
        if (config.isRewarded && campaign.getSkipDelay()>0) {
            this.layout.closeButton.setVisibility(View.GONE);
            String skipString = getSkipText();
            if (skipString.contains("##"))
                skipString = skipString.replace("##", Long.toString(campaign.getSkipDelay() / 1000));
            this.layout.countdownText.setText(skipString);
            this.layout.countdownText.setVisibility(View.VISIBLE);
            this.sendProgressTick(getCampaign().getSkipDelay(), 2);
        }

        // A session with verification resources is started only when the campaign lists at least
        // one resource.
        if (campaign.getVerificationResources()!=null && campaign.getVerificationResources().size()>0) {
            ViewabilityTracker.getInstance().startSessionWithResources(this.layout.webView, campaign.getVerificationResources(), this.layout.getSubViews());
        } else {
            ViewabilityTracker.getInstance().startSession(this.layout.webView, this.layout.getSubViews());
        }
        sendVideoEvent( VideoEvent.VIDEO_EVENT_CREATIVE_VIEW);
    }

    @Override
    public void onAdDismissed() {

    }

    @Override
    public void onAdClicked() {
        sendVideoEvent(VideoEvent.VIDEO_EVENT_VIEW_CLICK);
        Analytics.getInstance().getAnalyticsTracker().trackClick(getConfig(), this.networkInfo);
    }

    @Override
    public void startAd() {
        // Loads the campaign content directly, without the URL resolution that prepareAd does.
        this.mraidController.showAd(campaign.getContent(context), campaign.getBaseUrl(), this);
    }

    @Override
    public void onProgressTick(long timeLeft) {
        // timeLeft is in milliseconds and is shown in whole seconds rounded down; 3200 shows as 3.
        String skipString = getSkipText();
        if (skipString.contains("##"))
            skipString = skipString.replace("##", Long.toString(timeLeft / 1000));
        this.layout.countdownText.setText(skipString);
        this.layout.countdownText.setVisibility(View.VISIBLE);
    }

    public String getSkipText() {
        String skipString = SettingsStore.getInstance(context.getApplicationContext()).getSkipMessage();
        // Falls back to the built-in text when the stored skip message has no text.
        skipString = !StringUtils.hasText(skipString) ? "You can skip ad in ## seconds" : skipString;
        return skipString;
    }

    public void closeAd(final boolean finished) {
        ViewabilityTracker.getInstance().endSession();
        // When not full screen the close steps run on the calling thread. When full screen,
        // context must be a PokktAdActivity and the steps are posted to its UI thread.
        if (!config.isFullScreen) {
            sendVideoEvent(VideoEvent.VIDEO_EVENT_CLOSE);
            playerListener.onPlayerStateChanged(finished, true);
            mraidController.resumeAd();
        } else {
            ((PokktAdActivity) context).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    sendVideoEvent(VideoEvent.VIDEO_EVENT_CLOSE);
                    playerListener.onPlayerStateChanged(finished, true);
                    mraidController.resumeAd();
                }
            });
        }
        // Sensors are stopped at once, even when the close steps above are still waiting on the UI
        // thread.
        mraidController.stopSensors();
    }
}
