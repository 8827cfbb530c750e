/*
 * Shows one banner campaign's markup inside an MRAID view layout that it adds to a host view
 * group, and passes MRAID lifecycle callbacks to a BannerListener as load, failure, unload and
 * numeric resize events. attachToGroup has to run first: it builds the layout, starts loading the
 * markup with this presenter as the callback target, and adds the layout to the parent. When
 * onMraidLoaded fires, the presenter sets up the feedback button and starts a session on the
 * shared SessionTracker over the layout's web view, and stopTracking later ends it. The resize
 * codes sent to the listener are 0 on close, 1 on expand and 2 on resize. The player, duration,
 * sensor and location hooks are empty or return null.
 */
package banner;

import android.content.Context;
import android.location.Location;
import android.view.View;
import android.view.ViewGroup;

import com.pokkt.sdk.AdConfig;
import com.pokkt.sdk.userinterface.view.layout.PokktMRAIDViewLayout;

import ads.interstitial.AdPresenter;
import ads.interstitial.PlayerProvider;

import mraid.MraidListener;

import analytics.Analytics;

import network.AdNetworkInfo;

import logging.Logger;

import campaign.AdCampaign;

import session.SessionTracker;

public class BannerPresenter extends AdPresenter implements MraidListener {

    /**
     * Created by attachToGroup and set back to null when it is replaced or after an accepted
     * feedback report. onMraidLoaded and setViewVisibility use it without a null check, so they
     * depend on attachToGroup having run.
     */
    public PokktMRAIDViewLayout layout = null;
    /**
     * May stay null, and every callback checks it before forwarding.
     */
    public BannerListener listener = null;
    public BannerPresenter(Context context, AdCampaign adCampaign, AdNetworkInfo networkInfo, AdConfig adConfig) {
        super(context, adCampaign, networkInfo, adConfig);
    }

    @Override
    public View createView() {
        // Returns no view because attachToGroup builds the layout and adds it straight to the
        // parent group.
        return null;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onPause() {
        Logger.info("Banner paused");
    }

    @Override
    public void onResume() {
        Logger.info("Banner Resumed");
    }

    @Override
    public void onMraidLoadFailed(PokktMRAIDViewLayout pokktMRAIDViewLayout, String error) {
        Logger.debug("banner load failed and error message is: "+error);
        if(this.listener != null)
            this.listener.onBannerLoadFailed(error);
    }

    @Override
    public void onMraidClosed(PokktMRAIDViewLayout pokktMRAIDViewLayout) {
        Logger.debug("banner closed!");
        // Code 0 tells the listener the banner has collapsed, and BannerUnit then resets its
        // resize count.
        if(this.listener != null)
            this.listener.onBannerResized(0);
    }

    @Override
    public void onMraidShown(PokktMRAIDViewLayout pokktMRAIDViewLayout) {
    }

    @Override
    public void onMraidUnloaded(PokktMRAIDViewLayout pokktMRAIDViewLayout) {
        if(this.listener != null)
            this.listener.onBannerUnloaded();
    }

    @Override
    public void onMraidReady() {
    }

    @Override
    public void onSensorChanged(String sensorType, float x, float y, float z) {
    }

    @Override
    public void onMraidLoaded(PokktMRAIDViewLayout pokktMRAIDViewLayout) {
        Logger.debug("banner loaded!");
        int visibility;
        // setupFeedback has to run before setViewVisibility, which reaches the button through
        // layout.feedback. When feedback is disabled, the info button is hidden with GONE and
        // takes no space.
        if (isFeedbackEnabled()) {
            layout.setupFeedback();
            visibility = View.VISIBLE;
        } else {
            visibility = View.GONE;
        }
        setViewVisibility("pokkt_tag_trigger_info_button", visibility);
        // A campaign with tracking resources gets a session built from them, and one without any
        // gets the default session. Both sessions cover the same web view and subviews.
        if (campaign.getTrackingResources() != null && campaign.getTrackingResources().size() > 0) {
            SessionTracker.getInstance().startSession(layout.webView, campaign.getTrackingResources(), layout.getSubViews());
        } else {
            SessionTracker.getInstance().startDefaultSession(layout.webView, layout.getSubViews());
        }
        // The listener hears about the load only after the session has started.
        if (this.listener != null) {
            this.listener.onBannerLoaded();
        }
    }

    @Override
    public void onMraidHidden() { }

    @Override
    public void onMraidExpanded(PokktMRAIDViewLayout pokktMRAIDViewLayout) {
        Logger.debug("banner expanded!");
        // Code 1 means expanded.
        if(this.listener != null)
            this.listener.onBannerResized(1);
    }

    @Override
    public boolean onMraidResized(PokktMRAIDViewLayout pokktMRAIDViewLayout, int width, int height, int offsetX, int offsetY)
    {
        // Code 2 means resized. The method returns true for every request whatever width, height
        // and offsets are asked for.
        if(this.listener != null)
            this.listener.onBannerResized(2);

        return true;
    }
    @Override
    public PlayerProvider.Marker getPlayer() {
        return null;
    }

    @Override
    public void onStop() {

    }

    @Override
    public void setViewVisibility(String tag, int visibility) {
        layout.feedback.setViewVisibility(tag, visibility);
    }

    @Override
    public void onViewClick(View _view) {
        String currentTag = (String) _view.getTag();

        // A click on the web view is tracked as an ad click, and the info button opens the
        // feedback UI. Views with any other tag are ignored.
        switch (currentTag) {
            case "pokkt_tag_mraid_web_view":
                Analytics.getInstance().getAnalyticsTracker().trackClick(getConfig(), getAdNetwork());
                break;

            case "pokkt_tag_trigger_info_button":
                if (layout != null) {
                    layout.feedback.openFeedback(_view);
                }
                break;
        }
    }

    @Override
    public void onDurationReceived(long durationMS) {

    }

    @Override
    public void sendRequest(String finalUrl, String requestBody) {
    }

    @Override
    public void onMraidEvent(String eventName, String jsonString) {

    }

    @Override
    public void onCommand(String command, String value) {

    }

    @Override
    public void onLocationChanged(Location s) {

    }

    @Override
    public void onVolumeChanged(float f) {

    }

    @Override
    public void onProgressChanged(float f) {

    }

    @Override
    public void handleAction(String key, String jsonString, String type) {
        try {
            // When the reporter accepts the submission, the ad is stopped, emptied, destroyed and
            // dropped, so a later attachToGroup builds a fresh layout. Any throwable is logged and
            // swallowed.
            if (layout.feedback.reporter.submit(context, key, jsonString, type, campaign, "0")) {
                if (layout != null) {
                    layout.stop();
                    layout.removeAllViews();
                    layout.destroy();
                    layout = null;
                }
            }
        } catch (Throwable t) {
            Logger.logException(t);
        }
    }

    public void attachToGroup(ViewGroup parentLayout)
    {
        // Tears down a layout left from an earlier attach by detaching it from its parent and
        // destroying its web view, so this presenter keeps one layout at a time.
        if(layout != null)
        {
            Logger.warn("[PokktBannerPresenter] Destroying again which suppose to be done earlier");
            layout.removeAllViews();
            if (layout.getParent() instanceof ViewGroup) ((ViewGroup) layout.getParent()).removeView(layout);
            layout.webView.destroy();
            layout = null;
        }

        layout = new PokktMRAIDViewLayout(context, true);
        layout.load(campaign.getBaseUrl(), campaign.getMarkup(context), BannerPresenter.this, 5, BannerPresenter.this);
        // The new layout takes the parent's own layout params.
        layout.setLayoutParams(parentLayout.getLayoutParams());
        parentLayout.addView(layout);
    }

    public void setListener(BannerListener listener) {
        this.listener = listener;
    }

    public void stopTracking()
    {
        // Ends whatever session the singleton tracker currently holds.
        SessionTracker.getInstance().endSession();
    }
}
