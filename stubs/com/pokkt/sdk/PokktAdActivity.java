package com.pokkt.sdk;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import ads.interstitial.AdPresenter;
import ads.interstitial.MraidInterstitialAd;
import ads.interstitial.PlayerListener;
import ads.interstitial.VpaidInterstitialAd;
import adtracking.MoatManager;
import analytics.Analytics;
import campaign.AdCampaign;
import com.pokkt.sdk.adnetworks.AdFormat;
import network.AdListener2;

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
    public boolean closed;
    public boolean completed;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Analytics.getActivityManager().setCurrentActivity(this);
        AdCampaign campaign = (AdCampaign) getIntent().getSerializableExtra(AD_CAMPAIGN);
        AdConfig config = (AdConfig) getIntent().getSerializableExtra(AD_CONFIG);
        AdListener2 network = (AdListener2) getIntent().getSerializableExtra(AD_NETWORK_INFO);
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
            throw new IllegalArgumentException("unsupported ad " + campaign.getAdFormat());
        }
        View view = presenter.createView();
        bindClicks(view);
        setContentView(view);
        presenter.startAd();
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
        if (presenter != null) presenter.onResume();
    }

    @Override
    protected void onPause() {
        if (presenter != null) presenter.onPause();
        super.onPause();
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
        closed = true;
        finish();
    }
}
