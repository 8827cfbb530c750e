/*
 * Every method is abstract and none carries data except the mute flag, so an ad must implement all
 * eight, even those it ignores.
 */
package player;

/**
 * What a video ad takes from its host and from the app: pause requests, leaving and coming back
 * to the screen, the device going idle and back, muting, and being hidden or released.
 */
public interface PlayerEventListener {
    void onPauseRequested();

    void onInactive();

    void onActive();

    void onPlaybackStopped();

    void onPlaybackResumed();

    void onMuteChanged(boolean isMuted);

    void onAdHidden();

    void onAdReleased();
}
