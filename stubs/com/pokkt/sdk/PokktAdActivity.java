package com.pokkt.sdk;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import ads.interstitial.AdPresenter;
import ads.interstitial.MraidInterstitialAd;
import ads.interstitial.VideoAdPlayer;
import ads.interstitial.VideoAdPresenter;
import ads.interstitial.PlayerListener;
import ads.interstitial.VpaidInterstitialAd;
import adtracking.MoatManager;
import analytics.Analytics;
import campaign.AdCampaign;
import com.pokkt.sdk.adnetworks.AdFormat;
import network.AdNetworkInfo;
import types.AdType;

/**
 * Stand-in for the ad network SDK's full-screen ad activity, the host of the interstitial and
 * video presenters: it builds the presenter for the campaign in its extras (AD_CAMPAIGN,
 * AD_CONFIG, AD_NETWORK_INFO), shows its view with the tagged views' clicks going to it, starts
 * it, passes on the lifecycle, and finishes when the ad closes.
 */
public class PokktAdActivity extends Activity implements PlayerListener {

    public static final String AD_CAMPAIGN = "AD_CAMPAIGN";
    public static final String AD_CONFIG = "AD_CONFIG";
    public static final String AD_NETWORK_INFO = "AD_NETWORK_INFO";

    public boolean isFrozen;
    public boolean showOsPlay;
    public boolean videoDone;
    public AdPresenter presenter;
    public boolean started;
    public boolean completed;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Analytics.getActivityManager().setCurrentActivity(this);
        AdCampaign campaign = (AdCampaign) getIntent().getSerializableExtra(AD_CAMPAIGN);
        AdConfig config = (AdConfig) getIntent().getSerializableExtra(AD_CONFIG);
        AdNetworkInfo network = (AdNetworkInfo) getIntent().getSerializableExtra(AD_NETWORK_INFO);
        if (campaign == null) {
            finish();
            return;
        }
        MoatManager.getInstance().initialize(this);
        MoatManager.getInstance().createTracker(campaign);
        if (campaign.getVpaidContent(this).length() > 0) {
            presenter = new VpaidInterstitialAd(this, this, campaign, network, config);
        } else if (campaign.getAdFormat() == AdFormat.INTERSTITIAL) {
            presenter = new MraidInterstitialAd(this, this, campaign, network, config);
        } else {
            showVideo(campaign, network, config);
            return;
        }
        View view = presenter.createView();
        bindClicks(view);
        setContentView(view);
        presenter.startAd();
    }

    /** A video ad, in the SDK's order; a campaign without tracking is a 360 video. */
    private void showVideo(AdCampaign campaign, AdNetworkInfo network, AdConfig config) {
        MoatManager.getInstance().getTracker().prepareAd(campaign);
        VideoAdPresenter video = campaign.isTrackingDisabled()
                ? new VideoAdPlayer(this, campaign, network, config)
                : new VideoAdPresenter(this, campaign, network, config);
        presenter = video;
        IntentFilter idle = new IntentFilter(Intent.ACTION_SCREEN_OFF);
        idle.addAction(Intent.ACTION_USER_PRESENT);
        registerReceiver(idleReceiver, idle);
        video.initialize(this);
        setContentView(video.createView());
        if (video instanceof VideoAdPlayer) {
            ((VideoAdPlayer) video).initVrPlayer(this);
        } else {
            video.bindVideoView();
            video.setupPlayButtonListener();
            video.startPlayback();
        }
    }

    /** The device going idle (screen off) and back (unlocked) stops and resumes a video ad. */
    private final BroadcastReceiver idleReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            VideoAdPresenter video = (VideoAdPresenter) presenter;
            if (Intent.ACTION_SCREEN_OFF.equals(intent.getAction())) video.onPlaybackStopped();
            else video.onPlaybackResumed();
        }
    };

    /** The end card after a video; there is none here, so the ad closes. */
    public void showAdType(AdType adType, boolean animate, boolean fromUser) {
        if (adType == AdType.AD_TYPE_END_CARD) {
            videoDone = true;
            onPlayerClosed();
        }
    }

    private void bindClicks(View view) {
        if (view.getTag() instanceof String && ((String) view.getTag()).startsWith("pokkt_tag_") && !view.hasOnClickListeners()) {
            view.setOnClickListener(presenter);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) bindClicks(((ViewGroup) view).getChildAt(i));
        }
    }

    @Override
    public void onBackPressed() {
        presenter.onBackPressed();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (presenter instanceof VideoAdPlayer) ((VideoAdPlayer) presenter).onActivityResume(this);
        else if (presenter instanceof VideoAdPresenter) ((VideoAdPresenter) presenter).onActive();
        else if (presenter != null) presenter.onResume();
    }

    @Override
    protected void onPause() {
        if (presenter instanceof VideoAdPlayer) ((VideoAdPlayer) presenter).onActivityPause(this);
        else if (presenter instanceof VideoAdPresenter) ((VideoAdPresenter) presenter).onInactive();
        else if (presenter != null) presenter.onPause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        if (presenter instanceof VideoAdPresenter) {
            unregisterReceiver(idleReceiver);
            ((VideoAdPresenter) presenter).onPauseAd();
        }
        if (presenter instanceof VideoAdPlayer) {
            ((VideoAdPlayer) presenter).releaseVr();
            ((VideoAdPlayer) presenter).stopAndRelease();
        }
        super.onDestroy();
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        if (presenter instanceof VideoAdPlayer) ((VideoAdPlayer) presenter).onOrientationChanged(this);
    }

    @Override
    public void onPlayerStateChanged(boolean isPlaying, boolean videoCompleted) {
        completed = videoCompleted;
        onPlayerClosed();
    }

    @Override
    public void onPlayerStarted() {
        started = true;
    }

    @Override
    public void onPlayerClosed() {
        finish();
    }
}
