/*
 * Wraps the platform video view and keeps the prepared MediaPlayer, so duration, position, volume
 * and play state come from it directly. Every player callback is forwarded to the
 * PlaybackListener, which must be set before the video prepares. setVideoPlayerState is the path
 * that reports play and pause, while start, pause and rewind act without reporting.
 */
package video;

import android.content.Context;
import android.media.MediaPlayer;
import android.widget.VideoView;

import ads.interstitial.VideoAdPresenter;
import playback.PlaybackListener;
import types.VideoPlayerState;

/**
 * The video of an ad: a VideoView that reports to its PlaybackListener, restarts its presenter's
 * progress ticks on a resume, answers duration and position from its prepared player, mutes,
 * rewinds, and remembers that it played to the end.
 */
public class VideoPlayerView extends VideoView {

    public VideoPlayerState playerState = VideoPlayerState.VIDEO_PLAYER_PAUSE;
    /** Set once the video has played to its end. */
    public boolean finished;
    /**
     * Null until the video prepares, so the overrides below answer 0 or false until then.
     */
    private MediaPlayer player;
    private boolean audioEnabled = true;
    private PlaybackListener listener;
    private VideoAdPresenter presenter;

    public VideoPlayerView(Context context) {
        super(context);
        setOnPreparedListener(mediaPlayer -> {
            player = mediaPlayer;
            // Applies a mute requested before preparation, because setAudioEnabled could only
            // store the flag at that point.
            applyVolume();
            // asked to play before it was ready
            if (playerState == VideoPlayerState.VIDEO_PLAYER_PLAY && !mediaPlayer.isPlaying()) mediaPlayer.start();
            // Every completed seek, including the one from rewind, is reported as
            // onPlaybackFinished.
            mediaPlayer.setOnSeekCompleteListener(mp -> listener.onPlaybackFinished());
            mediaPlayer.setOnBufferingUpdateListener((mp, percent) -> listener.onBufferingUpdate(percent));
            listener.onMediaPrepared(mediaPlayer);
        });
        setOnCompletionListener(mediaPlayer -> {
            listener.onCompletion();
            // Set after the listener runs, so the listener still sees false during onCompletion.
            finished = true;
        });
        setOnErrorListener((mediaPlayer, what, extra) -> {
            listener.onAdError("media error " + what + " " + extra);
            // Returning true marks the error as handled, so the view does not go on to call the
            // completion listener.
            return true;
        });
        setOnInfoListener((mediaPlayer, what, extra) -> {
            listener.onInfo(what);
            // Returning false leaves the view's own info handling in place.
            return false;
        });
    }

    public void setPlaybackListener(PlaybackListener listener) {
        this.listener = listener;
    }

    public void setPresenter(VideoAdPresenter presenter) {
        this.presenter = presenter;
    }

    public void setAudioEnabled(boolean enabled) {
        audioEnabled = enabled;
        applyVolume();
    }

    private void applyVolume() {
        if (player != null) player.setVolume(audioEnabled ? 1 : 0, audioEnabled ? 1 : 0);
    }

    public boolean isReady() {
        return finished;
    }

    @Override
    public int getDuration() {
        return player != null ? player.getDuration() : 0;
    }

    @Override
    public int getCurrentPosition() {
        return player != null ? player.getCurrentPosition() : 0;
    }

    @Override
    public boolean isPlaying() {
        return player != null && player.isPlaying();
    }

    @Override
    public void start() {
        super.start();
        // Also starts the kept player if it is not already playing, so a start after preparation
        // takes effect at once.
        if (player != null && !player.isPlaying()) player.start();
    }

    @Override
    public void pause() {
        super.pause();
        if (player != null && player.isPlaying()) player.pause();
    }

    @Override
    public void seekTo(int position) {
        super.seekTo(position);
        if (player != null) player.seekTo(position);
    }

    /** Plays or pauses; a pause is reported, a play after a pause as a resume. */
    public void setVideoPlayerState(VideoPlayerState state) {
        // A repeated request is ignored, so listeners hear each resume or pause once.
        if (state == playerState) return;
        playerState = state;
        if (state == VideoPlayerState.VIDEO_PLAYER_PLAY) {
            start();
            listener.onResume();
            // a resumed video ticks again from where it is
            if (player != null) presenter.startPlayback(player);
        } else {
            pause();
            listener.onPaused();
        }
    }

    public void rewind() {
        seekTo(0);
        start();
        // Sets the state directly rather than through setVideoPlayerState, so no resume is
        // reported.
        playerState = VideoPlayerState.VIDEO_PLAYER_PLAY;
    }
}
