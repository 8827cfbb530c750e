/*
 * Every method is abstract, so a presenter must handle each event; onInfo receives only the info
 * code, and onAdError receives a text message rather than the player's codes.
 */
package playback;

import android.media.MediaPlayer;

/**
 * What a video player view reports to its presenter.
 */
public interface PlaybackListener {
    void onMediaPrepared(MediaPlayer mediaPlayer);

    void onCompletion();

    void onBufferingUpdate(int percent);

    void onInfo(int what);

    void onAdError(String error);

    void onPaused();

    void onResume();

    /** A seek finished, so progress updates restart. */
    void onPlaybackFinished();
}
