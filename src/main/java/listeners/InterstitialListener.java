/*
 * Five callbacks without arguments, one for each interstitial event the controller reports.
 */
package listeners;

/**
 * What an MRAID interstitial hears from its controller.
 */
public interface InterstitialListener {
    void onAdShown();

    void onAdDismissed();

    void onAdClicked();

    void onAdClosed();

    void onAdFinished();
}
