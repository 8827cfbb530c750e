/*
 * Fulfils the IGA service interface by passing each call to the Analytics singleton: asset fetches
 * and click tracking go straight through.
 */
package app.iga;

import igadata.IgaDataSender;

import com.pokkt.igaservice.IGAServiceProvider;

import analytics.Analytics;

/**
 * Forwards IGA service calls to the SDK.
 */

@SuppressWarnings("WeakerAccess")
public class IgaServiceBridge implements IGAServiceProvider {

    @Override
    public void fetchAssets(String assetsUrl) {
        Analytics.getInstance().fetchAssets(assetsUrl);
    }

    @Override
    public void trackFUClick(int adType, String adId) {
        Analytics.getInstance().trackClick(adType, adId);
    }

    @Override
    public void updateIGAData(String payload) {
        // Payloads arriving before Analytics holds a context are silently dropped.
        if (Analytics.getInstance().getContext() != null) {
            IgaDataSender.sendData(Analytics.getInstance().getContext(), payload);
        }
    }
}
