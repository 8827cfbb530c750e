/*
 * Base for interstitials shown through an MRAID controller, with the host's PlayerListener fixed
 * at construction.
 */
package ads.interstitial;

import android.content.Context;

import com.pokkt.sdk.AdConfig;

import campaign.AdCampaign;
import listeners.InterstitialListener;
import network.AdNetworkInfo;

/**
 * An interstitial shown by an MraidAdController, reporting to its host through a PlayerListener.
 * Closing the creative finishes the ad.
 */
public abstract class MraidAdBase extends AdPresenter implements InterstitialListener {

    /**
     * Not set by the constructor, so it stays null until assigned.
     */
    public MraidAdController mraidController;
    public final PlayerListener playerListener;

    public MraidAdBase(Context context, PlayerListener playerListener, AdCampaign campaign, AdNetworkInfo networkInfo, AdConfig config) {
        super(context, campaign, networkInfo, config);
        this.playerListener = playerListener;
    }

    @Override
    public void onAdClosed() {
        // The ticker is cancelled first, so no tick or reward callback fires after the creative
        // closes.
        stopTracking();
        onAdFinished();
    }
}
