/*
 * One static, mutable field shared by the whole process; it stays null until an app assigns it.
 */
package player;

import playback.PlaybackEvents;

/**
 * Where an app hands the ad SDK its PlaybackEvents; none by default.
 */
public final class PlayerCallbacks {
    public static PlaybackEvents playbackEvents;
}
