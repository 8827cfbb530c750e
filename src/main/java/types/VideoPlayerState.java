/*
 * Only two requests; VideoPlayerView starts in the pause state and ignores a request equal to its
 * current state.
 */
package types;

/**
 * What the video player is asked to do.
 */
public enum VideoPlayerState {
    VIDEO_PLAYER_PLAY, VIDEO_PLAYER_PAUSE
}
