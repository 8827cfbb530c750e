/*
 * Plays an interstitial video ad through a MediaPlayer drawn onto a 360-degree GL surface, with
 * motion and touch panning and image hotspots placed in the scene. initVrPlayer builds the VR
 * library, creates the player, wires its listeners and calls startPlayback, which resolves a
 * streamed or cached video and prepares it asynchronously; the prepared listener then sets the
 * prepared flag and onPlayerPrepared starts playback. The muted and prepared flags, savedVolume
 * and lastPosition are shared between the mute button, the system music-stream volume watched by a
 * content observer, and pause and resume across activity lifecycle calls. Starts, pauses,
 * completion and errors go to an ad-event tracker and to the inherited presenter callbacks.
 */
package ads.interstitial;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.opengl.GLSurfaceView;
import android.os.Handler;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.View;

import adtracking.AdEvent;
import adtracking.MoatManager;

import com.pokkt.sdk.AdConfig;
import com.pokkt.sdk360ext.md360director.vrlib.MD360DirectorFactory;
import com.pokkt.sdk360ext.md360director.vrlib.MDVRLibrary;
import com.pokkt.sdk360ext.md360director.vrlib.model.MDHotspotBuilder;
import com.pokkt.sdk360ext.md360director.vrlib.model.MDPosition;
import com.pokkt.sdk360ext.md360director.vrlib.plugins.MDHotspotPlugin;

import view.VideoContainerView;

import utils.AdCacheUtil;
import util.StringUtils;

import network.AdNetworkInfo;

import logging.Logger;

import types.VideoEvent;

import observer.VolumeObserver;

import hotspot.HotspotData;
import hotspot.HotspotItem;

import campaign.AdCampaign;

import image.ImageLoader;

import java.io.File;
import java.io.IOException;
import java.util.List;

public class VideoAdPlayer extends VideoAdPresenter {

    /**
     * True while the player's own volume is zero; onMuteToggled flips it, and onPlaybackStarted
     * reads it to choose volume 0 or 1.
     */
    public boolean muted = false;
    /**
     * Set only by the prepared listener and cleared by stopAndRelease; getDuration,
     * startMediaPlayer and the touch listener do nothing useful until it is true.
     */
    public boolean prepared = false;
    /**
     * Set by the completion listener and reset in onPlayerPrepared; isVideoReady returns it.
     */
    public boolean completed = false;
    public AudioManager audioManager;
    /**
     * Music-stream volume read from the AudioManager; closeVideo restores it, and unmuting raises
     * it to at least 3.
     */
    public int savedVolume;
    public MediaPlayer mediaPlayer;
    /**
     * Position in milliseconds saved at pause; startMediaPlayer seeks back to it, and
     * currentPosition uses it as a floor.
     */
    public int lastPosition;

    /**
     * Null until initVrPlayer; the touch listener and addHotspot use it without a null check, so
     * they rely on initVrPlayer having run first.
     */
    public MDVRLibrary vrLibrary;
    /**
     * Created in initialize, registered in onActivityResume and unregistered in onActivityPause.
     */
    public VolumeObserver volumeObserver;



    public VideoAdPlayer(Context context, AdCampaign campaign, AdNetworkInfo networkInfo, AdConfig adConfig) {
        super(context, campaign, networkInfo, adConfig);
    }


    public void onCleanup() {
    }


    @Override
    public void onMuteToggled(View widget) {
        try {
            if (muted) {
                Logger.debug("UnMute The Player");
                sendVideoEvent(VideoEvent.VIDEO_EVENT_UNMUTE);
                setMediaVolume(1, 1);
                // A saved level of 0 would leave the unmuted video silent, so it is raised; for
                // example, 0 becomes 3 while 7 stays 7.
                if(savedVolume<3)
                    savedVolume = 3;
                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, savedVolume, 0);
                muted = false;
                updateAudioButton(false);
                MoatManager.getInstance().getTracker().setPlayerVolume(muted);
            } else {
                Logger.debug("Mute The Player");
                sendVideoEvent(VideoEvent.VIDEO_EVENT_MUTE);
                setMediaVolume(0, 0);
                muted = true;
                updateAudioButton(true);
                MoatManager.getInstance().getTracker().setPlayerVolume(muted);
            }
        } catch (Throwable t) {
            Logger.error("Mute Failed");
        }
    }

    @Override
    public void closeVideo(boolean askUser, boolean auto) {
        // The stream volume is restored only when closeVideoInternal returns true and an
        // AudioManager was obtained.
        if (closeVideoInternal(askUser, auto) && audioManager != null) {
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, savedVolume, 0);
        }
        Logger.debug("Video Closed");
    }

    @Override
    public View createView() {
        // Kept in videoLayout because nearly every other method reaches its controls through it,
        // so this must run before them.
        videoLayout = new VideoContainerView(context);
        return videoLayout;
    }

    @Override
    public void updateControlVisibility() {
        // The AudioManager is fetched only once, and on that first call the mute state follows the
        // music stream (0 means muted); a config with audio disabled forces muted on every call,
        // overriding that. Only the flag and button change here; onPlaybackStarted applies the
        // volume.
        super.updateControlVisibility();
        if (audioManager == null) {
            audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            if (audioManager != null) {
                savedVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                if (savedVolume == 0) {
                    muted = true;
                    updateAudioButton(true);
                } else {
                    muted = false;
                    updateAudioButton(false);
                }
            }
        }

        if (!config.isAudioEnabled()) {
            muted = true;
            updateAudioButton(true);
        }
    }





    @Override
    public void onPauseRequested() {
        // Playback is disallowed first so that startMediaPlayer refuses to restart it until
        // allowAndResume.
        setPlaybackAllowed(false);
        pauseMediaPlayer();
    }

    @Override
    public void setupPlayButtonListener() {
        // Requires mediaPlayer and videoLayout to be set; initVrPlayer calls this right after
        // creating the player.
        mediaPlayer.setOnInfoListener(new MediaPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(MediaPlayer mediaPlayer, int what, int extra) {
                reportMediaInfo(what);
                // Returning true marks every info event as handled.
                return true;
            }
        });

        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mediaPlayer) {
                // The prepared flag is set before onPlayerPrepared, so getDuration returns the
                // real length when the progress bar maximum is set there.
                prepared = true;
                onPlayerPrepared(mediaPlayer);

            }

        });

        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                completed = true;
                // Dispatched before the field is cleared, so getDuration still reads the real
                // length from the player.
                MoatManager.getInstance().getTracker().dispatchEvent(context, AdEvent.AD_EVT_COMPLETE, getDuration());
                if (mediaPlayer == null) {
                    return;
                }
                mediaPlayer.stop();
                mediaPlayer.release();
                // Nulling the field makes isMediaPlaying, currentPosition and setMediaVolume treat
                // the player as gone; prepared stays true.
                VideoAdPlayer.this.mediaPlayer = null;
                stopTracking();
                finishPlayback();
            }
        });
        videoLayout.getPokktPlayerContainer().setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Touches are consumed but ignored until the video is prepared; after that they go
                // to the VR library for panning.
                if (!prepared) return true;
                vrLibrary.forceTouchEvent(motionEvent);
                return true;
            }
        });

        mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
                Logger.error("Media Player Error. what : " + what + " extra : " + extra);
                Logger.error("error playing video media, try again later!");
                if (mediaPlayer != null) {
                    mediaPlayer.stop();
                    mediaPlayer.release();
                    VideoAdPlayer.this.mediaPlayer = null;
                }
                stopTracking();
                failPlayback();
                // Returning true tells MediaPlayer the error was handled, so it does not also call
                // the completion listener and playback is not counted as finished.
                return true;
            }
        });


        setupClickListeners();
    }

    @Override
    public void onAdHidden() {
    }

    @Override
    public void allowAndResume() {
        setPlaybackAllowed(true);
    }

    @Override
    public int currentPosition() {
        if (mediaPlayer != null) {
            // Takes the larger of the saved and live positions: with lastPosition 12000 and a
            // freshly restarted player reporting 0, it returns 12000; it returns 0 when there is
            // no player.
            return lastPosition > mediaPlayer.getCurrentPosition() ? lastPosition : mediaPlayer.getCurrentPosition();
        }
        return 0;
    }



    public final MDVRLibrary createVrLibrary(final Activity activity) {
        // Normal display mode with motion-plus-touch interaction, drawn on the GL view from
        // videoLayout; once the surface is ready it is attached to mediaPlayer if one exists, and
        // the unsupported-mode and pitch/yaw callbacks do nothing.
        return MDVRLibrary.with(activity)
                .displayMode(MDVRLibrary.DISPLAY_MODE_NORMAL)
                .interactiveMode(MDVRLibrary.INTERACTIVE_MODE_MOTION_WITH_TOUCH)
                .asVideo(new MDVRLibrary.IOnSurfaceReadyCallback() {
                    @Override
                    public void onSurfaceReady(Surface surface) {
                        if (mediaPlayer != null) mediaPlayer.setSurface(surface);
                    }
                })
                .ifNotSupport(new MDVRLibrary.INotSupportCallback() {
                    @Override
                    public void onNotSupport(int mode) {

                    }
                })
                .directorFactory(new MD360DirectorFactory() {
                    @Override
                    protected void onPitchRangeSet(double pitchDegree) {

                    }

                    @Override
                    protected void onYawRangeSet(double yawDegree) {
                    }
                })
                .build((GLSurfaceView) (videoLayout.get360PokktVideoView()));
    }


    public final void prepareVideo(Uri uri) throws IOException {
        // Returns silently without a player; prepareAsync returns at once and the prepared
        // listener continues the flow, while an IOException from setDataSource reaches
        // startPlayback, which calls failPlayback.
        if(mediaPlayer == null)
            return;

        // Hotspot images start loading before the video source is set, and each one is added
        // whenever its own load finishes.
        loadHotspots();
        mediaPlayer.setDataSource(context, uri);
        mediaPlayer.prepareAsync();
    }

    @Override
    public long getRemainingTime() {
        // For example, a 30000 ms video at position 12000 leaves 18000; before preparation
        // getDuration is 0.
        remainingTime = getDuration() - currentPosition();
        return remainingTime;
    }

    public final void addHotspot(HotspotData hotspot) {

        // Pixel coordinates and latitude/longitude fix the hotspot's look-at position; the bitmap
        // is handed over through a provider as a 4 by 4 unit hotspot, and clicks are only logged.
        double hotspotX = hotspot.getPixelX();
        double hotspotY = hotspot.getPixelY();
        double latitude = hotspot.getLatitude();
        double longitude = hotspot.getLongitude();
        String id = hotspot.getId();
        Bitmap b = hotspot.getBitmap();

        MDPosition position = MDPosition.newInstance();

        position.setPixelX(hotspotX);
        position.setPixelY(hotspotY);
        position.calculateLookAt(latitude, longitude);

        MDHotspotBuilder builder = MDHotspotBuilder.create()
                .size(4f, 4f)
                .provider(new MDVRLibrary.IBitmapProvider() {
                    @Override
                    public void onProvideBitmap(BitmapCallback callback) {
                        callback.onBitmapReady(b);
                    }

                    @Override
                    public void onBitmapLoaded(Bitmap listener) {
                        // The bitmap is recycled once the library reports it loaded, so it cannot
                        // be used again after that.
                        b.recycle();
                    }
                })
                .position(position)
                .listenClick(new MDVRLibrary.ITouchPickListener() {
                    @Override
                    public void onHotspotHit(MDHotspotBuilder builder, MotionEvent event) {
                        Logger.debug("From View Builder");

                    }
                });
        MDHotspotPlugin plugin = new MDHotspotPlugin(builder);
        vrLibrary.addPlugin(plugin);

    }

    public void onOrientationChanged(Activity activity) {
        if (vrLibrary != null) {
            vrLibrary.onOrientationChanged(activity);
        }
    }

    @Override
    public int getDuration() {
        // MediaPlayer has no valid duration before preparation, so 0 is returned until then;
        // values are milliseconds.
        if (mediaPlayer != null && prepared) {
            return mediaPlayer.getDuration();
        } else return 0;
    }

    @Override
    public boolean isVideoReady() {
        // True only after playback has finished, and until a player is prepared again.
        return completed;
    }

    public final void setMediaVolume(int left, int right) {
        // Does nothing without a player; callers pass 0 or 1, which become the float gains.
        if (mediaPlayer == null) {
            return;
        }
        mediaPlayer.setVolume(left, right);
    }

    @Override
    public void pausePlayback() {
        // The pause event is sent only if the video was actually playing, so repeated calls send
        // it once.
        if (isMediaPlaying()) {
            pauseMediaPlayer();
            sendVideoEvent(VideoEvent.VIDEO_EVENT_PAUSE);
        }
    }

    public void onActivityPause(Activity activity) {

        // Playback is disallowed after pausing so resume attempts stay blocked until
        // onActivityResume, and volume changes stop being observed while in the background.
        pauseMediaPlayer();
        setPlaybackAllowed(false);
        context.getContentResolver().unregisterContentObserver(volumeObserver);


        if (vrLibrary != null) {
            vrLibrary.onPause(activity);
        }
    }

    public final void onPlayerPrepared(MediaPlayer mediaPlayer) {

        // completed is reset because a newly prepared video has not finished yet.
        completed = false;
        this.mediaPlayer = mediaPlayer;
        // Aspect ratio is width over height; a 1920 by 1080 video gives about 1.78.
        videoLayout.setAspectRatio(
                (float) this.mediaPlayer.getVideoWidth() / (float) this.mediaPlayer.getVideoHeight(),
                false
        );
        // Starts the video and sends impression events, so every preparation counts as a start.
        onPlaybackStarted();

        if (vrLibrary != null) {
            vrLibrary.notifyPlayerChanged();
        }
    }

    public void onActivityResume(Activity activity) {

        // Playback must be allowed before resumePlayback, or startMediaPlayer would refuse to
        // start.
        setPlaybackAllowed(true);
        videoLayout.getScreenLayout().getImgIcon360().setVisibility(View.VISIBLE);
        if (vrLibrary != null) {
            vrLibrary.onResume(activity);
        }
        resumePlayback();
        // Watches all system settings (descendants included), and syncVolumeState re-reads the
        // music volume on any change.
        context.getContentResolver().registerContentObserver(
                Settings.System.CONTENT_URI, true, volumeObserver);
        videoLayout.getPokktSurfaceholder().setFormat(PixelFormat.OPAQUE);

    }

    public final void updateAudioButton(boolean mute) {

        // The button is checked when sound is on, so it is the inverse of mute.
        if (mute)
            videoLayout.getScreenLayout().getPokktAudioStateButton().setChecked(false);
        else
            videoLayout.getScreenLayout().getPokktAudioStateButton().setChecked(true);
    }

    @Override
    public void resumePlayback() {
        // While the feedback layout or skip dialog is showing, the video stays paused.
        if (videoLayout.getPokktFeedbackLayout() != null && videoLayout.getPokktFeedbackLayout().isShowing())
            return;
        if (skipDialog != null && skipDialog.isShowing()) {
            return;
        }

        startMediaPlayer();
        // For streamed video, the buffering spinner is hidden once playback is actually running.
        if (!playFromCache) {
            if (isMediaPlaying())
                setViewVisibility("pokkt_tag_buffer_progress_bar", View.GONE);
        }
    }


    public void initVrPlayer(Activity activity) {
        // The VR library is rebuilt on each call, but the player is created and started only once.
        vrLibrary = createVrLibrary(activity);

        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
            setupPlayButtonListener();
            startPlayback();
        }
        if (vrLibrary != null) {
            // Video size changes are forwarded so the VR texture matches the frame size.
            mediaPlayer.setOnVideoSizeChangedListener(new MediaPlayer.OnVideoSizeChangedListener() {

                @Override
                public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
                    vrLibrary.onTextureResize(width, height);
                }
            });
        }
    }

    @Override
    public void startPlayback() {
        // The play-button-click event is sent only before the impression has gone out.
        if (!impressionSent) {
            sendVideoEvent(VideoEvent.VIDEO_EVENT_PLAY_BUTTON_CLICK);
        }
        try {
            if (campaign == null) {
                failPlayback();
                return;
            }

            updateControlVisibility();
            String videoUrl;
            // Streamed ads prepare from the campaign URL; cached ads prepare from the local path,
            // and a missing file sends a file error and closes the ad instead of reporting a
            // failure.
            if (!playFromCache) {
                videoUrl = campaign.getVideoUrl();
                prepareVideo(Uri.parse(videoUrl));
            } else {
                videoUrl = campaign.getCachedVideoPath(context.getApplicationContext(), adSettings.getCacheType());
                Logger.debug("videoUrl: " + videoUrl);
                if (!(new File(videoUrl).exists())) {
                    Logger.debug("Video File does not exist");
                    sendVideoEvent(VideoEvent.VIDEO_EVENT_FILE_ERROR);
                    closeVideo(false, false);
                } else {
                    prepareVideo(Uri.parse(videoUrl));
                }
            }
            // Runs whether or not preparation started, including after the missing-file close.
            if (adSettings.isCachingEnabled()) {
                StringUtils.runInBackground(new Runnable() {
                    @Override
                    public void run() {
                        AdCacheUtil.cache(context, campaign);
                    }
                });
            }
        } catch (IOException e) {
            Logger.logException("Video Player Initialization Failed !", e);
            Logger.debug("Cannot play this Ad");
            failPlayback();
        } catch (Throwable e) {
            Logger.logException("getVideoURL Failed !", e);
            sendVideoEvent(VideoEvent.VIDEO_EVENT_FILE_ERROR);
            closeVideo(false, false);
        }

    }

    public final void reportMediaInfo(int what) {
        // Forwards the info code to the inherited onInfo handler.
        onInfo(what);
    }


    public void releaseVr() {
        if (vrLibrary != null)
            vrLibrary.onDestroy();
    }



    public final boolean isMediaPlaying() {
        return mediaPlayer != null && mediaPlayer.isPlaying();
    }


    public final void finishPlayback() {
        // The user is rewarded before the completion callback runs.
        gratifyUser();
        onVideoComplete();
    }

    public final void failPlayback() {
        onPlaybackError();
    }


    @Override
    public void onProgressTick(long progress) {
        // Position and duration are read from the player, and updates are sent only while it is
        // playing.
        if (isMediaPlaying()) {
            onProgressUpdate(currentPosition(), getDuration());
        }
    }

    public final void onPlaybackStarted() {

        // The start event goes out only before the impression is sent, so it is reported once per
        // impression.
        if (!impressionSent) {
            MoatManager.getInstance().getTracker().dispatchEvent(context, AdEvent.AD_EVT_START, currentPosition());
        }

        // resumePlayback starts the player only when playback is allowed and no dialog is open.
        resumePlayback();
        sendImpressionEvents();
        int volume;
        if (muted)
            volume = 0;
        else
            volume = 1;
        // A newly prepared player starts at full volume, so the stored mute state is applied here.
        setMediaVolume(volume, volume);

        // The progress bar uses milliseconds, matching getDuration.
        videoLayout.getScreenLayout().getPokktVideoProgressBar().setMax(getDuration());
    }

    @Override
    public void initialize(PlayerListener listener) {
        // Must run before onActivityResume, which registers the observer created here; new
        // Handler() binds the observer to the calling thread's looper.
        this.adHost = listener;
        setupSkipTime();
        volumeObserver = new VolumeObserver(new Handler(), new VolumeObserver.VolumeObserverCallback() {
            @Override
            public void onVolumeChanged() {
                syncVolumeState();
            }
        });
    }

    public final void syncVolumeState() {
        // Any positive stream level unmutes the player and zero mutes it, so changing the device
        // volume overrides the mute button; nothing happens before updateControlVisibility has
        // obtained the AudioManager.
        try {
            if (audioManager != null) {
                savedVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                Logger.verbose("Audio Current value " + savedVolume);
                if (savedVolume > 0) {
                    Logger.debug("UnMute The Player");
                    setMediaVolume(1, 1);
                    muted = false;
                    updateAudioButton(muted);
                } else if (savedVolume == 0) {
                    Logger.debug("Mute The Player");
                    setMediaVolume(0, 0);
                    muted = true;
                    updateAudioButton(muted);
                }
            }
        } catch (Exception ex){
            Logger.logException("Setting observer failed", ex);
        }
    }

    public void pauseMediaPlayer(){
        // The position is saved and the pause event is sent even when the player was not playing.
        if (mediaPlayer != null){
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
            }
            stopTracking();
            lastPosition = currentPosition();
            MoatManager.getInstance().getTracker().dispatchEvent(context, AdEvent.AD_EVT_PAUSED, lastPosition);
        }
    }

    public void stopAndRelease() {
        // Releases the player and clears prepared, so a new player must be prepared again;
        // lastPosition ends at 0, so the next playback starts from the beginning.
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
            lastPosition = currentPosition();
            mediaPlayer.release();
            prepared = false;
            mediaPlayer = null;
        }
        lastPosition = 0;
    }

    public final void loadHotspots() {
        // Requires a campaign with a non-null hotspot list; its offsets are read once and shared
        // by every hotspot.
        List<HotspotItem> hotspots = campaign.getHotspots();
        double offsetX = campaign.getOffsetX();
        double offsetY = campaign.getOffsetY();
        for (final HotspotItem item : hotspots) {
            String url = item.getImageUrl();
            Context appContext = context.getApplicationContext();
            ImageLoader.ImageLoadCallback callback = new ImageLoader.ImageLoadCallback() {
                @Override
                public void onLoaded(Bitmap bitmap) {
                    HotspotData hotspot = new HotspotData();
                    hotspot.setId(item.getId());
                    hotspot.setPositionX(item.getPositionX());
                    hotspot.setPositionY(item.getPositionY());
                    hotspot.setBitmap(bitmap);
                    hotspot.setOffsetX(offsetX);
                    hotspot.setOffsetY(offsetY);
                    addHotspot(hotspot);
                }

                @Override
                public void onError(String error) {
                    Logger.error("HotSpot Error = " + error);
                }
            };

            // Each image loads asynchronously; a failed load is only logged, and that hotspot is
            // left out.
            new ImageLoader(appContext, url, callback).load();
        }
    }


    public final void startMediaPlayer() {
        // Starts only when there is a player, playback is allowed and the video is prepared; a
        // pause at 12000 ms resumes there via the seek.
        if (mediaPlayer != null && isPlaybackAllowed() && prepared) {
            sendProgressTick(getDuration() - currentPosition(), 3);
            startPlayback(mediaPlayer);
            if(lastPosition > 0)
                mediaPlayer.seekTo(lastPosition);
            mediaPlayer.start();
            MoatManager.getInstance().getTracker().dispatchEvent(context, AdEvent.AD_EVT_PLAYING, lastPosition);
        }
    }
}
