/*
 * All five methods are abstract, so an app's implementation must supply each one, even those it
 * ignores.
 */
package playback;

import player.PlayerEventListener;

/**
 * What an app that shows video ads may hear about them (set in PlayerCallbacks.playbackEvents):
 * the ad registers itself to take the app's requests, then reports pauses, resumes, its release
 * and rotations.
 */
public interface PlaybackEvents {
    void register(PlayerEventListener ad);

    void onPause();

    void onResume();

    void onRelease();

    void onRotationChanged(int rotation);
}
