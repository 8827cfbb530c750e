/*
 * Callbacks through which a video player reports start, close and play-state changes to its host.
 */
package ads.interstitial;

public interface PlayerListener {
    void onPlayerStateChanged(boolean isPlaying, boolean videoCompleted);
    void onPlayerStarted();

    void onPlayerClosed();
}
