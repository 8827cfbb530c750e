/*
 * Runs one video ad on an Android screen. It builds a VideoAdLayout and answers the video view's
 * callbacks for preparation, progress, buffering, completion and errors. Those callbacks become
 * control visibility changes, tracking URL requests, analytics events and a final close reported
 * to adHost. Controls are addressed by string tags that updateViewByTag and setViewVisibility map
 * to views of the layout, and tracking URLs come from the trackers map keyed by VideoEvent, which
 * setupSkipTime copies from the campaign. createView must run before any method that reads
 * videoLayout, and initialize must run before a close because it sets adHost. Once campaign.closed
 * is set, sendVideoEvent and fireProgressTrackers drop every later event, so anything that must be
 * reported has to be sent before resetPlayback or replayAd runs.
 */
package ads.interstitial;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.URLUtil;
import android.webkit.WebViewClient;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.pokkt.sdk.AdConfig;
import com.pokkt.sdk.PokktAdActivity;

import adtracking.AdEvent;
import adtracking.MoatManager;
import analytics.Analytics;
import campaign.AdCampaign;
import core.SdkManager;
import layout.PlayButtonView;
import layout.VideoAdLayout;
import layout.VpaidFeedback;
import logging.Logger;
import model.AdAction;
import model.SettingsStore;
import network.AdNetworkInfo;
import playback.PlaybackEvents;
import playback.PlaybackListener;
import player.PlayerCallbacks;
import player.PlayerEventListener;
import util.TrackingEvent;
import types.AdType;
import types.VideoEvent;
import types.VideoPlayerState;
import utils.AdCacheUtil;
import utils.DeviceInfo;
import utils.FileUtils;
import utils.ProgressTracker;
import util.StringUtils;
import video.VideoPlayerView;
import viewability.ViewabilityTracker;
import webview.ActionWebView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Serves as both the playback listener and the player event listener. enableOrientationListener
 * stores this instance in playerListener, and onMediaPrepared registers it with the shared
 * PlaybackEvents handler.
 */
public class VideoAdPresenter extends AdPresenter implements PlaybackListener, PlayerEventListener {
    /**
     * Counts the quartile events already sent: 0 for none, 1 after the first quartile, 2 after the
     * midpoint and 3 after the third quartile. trackQuartileProgress advances it at most one step
     * per call, and resetPlayback sets it back to 0.
     */
    public byte quartileStage = 0;
    /**
     * This ad's playback log. Entries are "0" on a stop and "1" on a resume, each followed by a
     * comma.
     */
    public StringBuilder playbackStatusLog = new StringBuilder();
    /**
     * playbackAllowed is a gate read only by resumePlayback. It is cleared by onPauseRequested and
     * by the skip dialog when tracking is disabled, and set again by allowAndResume,
     * cancelSkipAndResume and the feedback exit callback. overlayDisabled, when true, makes
     * showOverlay do nothing.
     */
    public boolean playbackAllowed = true, overlayDisabled = false;
    /**
     * Created and enabled in enableOrientationListener and disabled in onPauseAd; it keeps
     * reporting rotations until onPauseAd runs.
     */
    public OrientationTracker orientationListener;
    public PlayerEventListener playerListener;
    /**
     * Receives onPlayerStarted, onPlayerStateChanged and onPlayerClosed. It is set only by
     * initialize, so a close before initialize would dereference null.
     */
    public PlayerListener adHost;
    /**
     * Created by createView. Almost every method dereferences it without a null check, so
     * createView has to come first.
     */
    public VideoAdLayout videoLayout;
    /**
     * Holds the skip confirmation dialog built in skipAd. While it is showing, resumePlayback
     * returns early, and cancelSkipAndResume dismisses it.
     */
    public Dialog skipDialog = null;
    /**
     * impressionSent also decides whether startPlayback sends the play-button-click event, which
     * happens only before the first impression. playFromCache is set in setupSkipTime. It selects
     * the local file instead of the remote URL and turns off buffer-bar handling in several
     * methods.
     */
    public boolean impressionSent = false, playFromCache = false;

    public VideoAdPresenter(Context context, AdCampaign adCampaign, AdNetworkInfo networkInfo,
                            AdConfig adConfig) {
        super(context, adCampaign, networkInfo, adConfig);
    }

    /**
     * Replaces every occurrence of ph with String.valueOf(value). For example, ("You can skip
     * video in ## seconds", "##", 4) gives "You can skip video in 4 seconds", and a null value is
     * written as the text "null". A str without ph comes back as the same object. A null str
     * throws NullPointerException.
     */
    public static String replacePlaceholder(String str, String ph, Object value) {
        if (str.contains(ph)) {
            return str.replace(ph, String.valueOf(value));
        }

        return str;
    }

    /**
     * Static bridge used by the play button's rewind branch inside an anonymous class. It resets
     * quartiles, releases resources and marks the campaign closed.
     */
    public static void closeFromPlayer(VideoAdPresenter presenter) {
        presenter.resetPlayback();
    }

    /**
     * Static bridge used by all three skip dialog listeners (negative button, cancel and dismiss),
     * so each of them resumes playback the same way.
     */
    public static void cancelSkip(VideoAdPresenter presenter, DialogInterface dialogInterface) {
        presenter.cancelSkipAndResume(dialogInterface);
    }

    /**
     * The rest of this class treats the value as milliseconds; for example, skip offsets and
     * incentive times are multiplied or divided by 1000 against it.
     */
    public int getDuration() {
        return videoLayout.getPokktVideoView().getDuration();
    }

    public boolean isPlaybackAllowed() {
        return playbackAllowed;
    }

    /**
     * Returns 0 when the layout has not been created. The code elsewhere treats 1 as playing and 2
     * as paused, and in state 3 a play-image click rewinds and inline ads ignore click-throughs.
     */
    public int getPlayButtonState() {
        if (videoLayout != null) {
            return videoLayout.getScreenLayout().getOSPlayButton().getState();
        }
        return 0;
    }

    @Override
    public View createView() {
        // Must run before any other method, since videoLayout is read almost everywhere without a
        // null check.
        videoLayout = new VideoAdLayout(context);

        return videoLayout;
    }

    @Override
    public void onViewClick(View view) {
        // Dispatches on the view's tag. A tag that is not a String throws ClassCastException, and
        // a null tag throws NullPointerException from the String switch. Unknown tags fall to the
        // default branch and do nothing.
        switch ((String) view.getTag()) {
            case "pokkt_tag_os_play_image":
                // Only state 3 is handled here; pause and resume in the other states go through
                // the play button's own PlaybackControlListener.
                if (getPlayButtonState() == 3) {
                    videoLayout.getPokktVideoView().rewind();
                }
                break;
            case "pokkt_tag_clickthrough_button":
                // The interaction analytics event is sent only when tracking is enabled, but the
                // click tracking call below still runs whenever a click URL exists.
                if (!campaign.isTrackingDisabled()) {
                    HashMap<String, Object> properties = new HashMap<>();
                    properties.put("adUserInteraction", "interaction_type_click");
                    Analytics.getInstance().sendEvent("adUserInteraction", properties);
                }
                try {
                    String clickUrl = campaign.getClickUrl();

                    if (StringUtils.hasText(clickUrl)) {
                        Analytics.getInstance().getAnalyticsTracker().trackClick(getConfig(), getAdNetwork());
                        Logger.debug("url found, opening it...");

                        // For an inline ad that is playing, the code first checks that some
                        // activity can open the URL. If none can, it returns before pausing,
                        // opening the URL or sending either click event; otherwise it switches the
                        // play image to state 2 (paused).
                        if (!getConfig().isFullScreen && getPlayButtonState() == 1 && StringUtils.hasText(clickUrl)) {
                            try {
                                Intent intent = new Intent(Intent.ACTION_VIEW);
                                intent.setData(Uri.parse(clickUrl));

                                if (context.getPackageManager().resolveActivity(intent, 0) == null) {
                                    Logger.info("No Activity Found to handle URL " + clickUrl);
                                    return;
                                }
                                updatePlayImage(2);
                            } catch (Throwable ex) {
                                Logger.info("No Activity Found to handle URL " + clickUrl);
                                return;
                            }
                        }

                        // An inline ad in state 3 returns here, after the click was tracked but
                        // before the pause, the URL opening and both video click events.
                        if (!getConfig().isFullScreen && getPlayButtonState() == 3) {
                            return;
                        }

                        // Playback is paused before the URL opens, so the ad does not keep running
                        // behind the browser. VIEW_CLICK is sent only when a URL was opened.
                        pausePlayback();
                        openUrl(clickUrl);
                        sendVideoEvent(VideoEvent.VIDEO_EVENT_VIEW_CLICK);
                    }
                    // CUSTOM_CLICK is sent even when the campaign has no click URL, as long as
                    // nothing above returned or threw.
                    sendVideoEvent(VideoEvent.VIDEO_EVENT_CUSTOM_CLICK);
                } catch (Throwable ex) {
                    Logger.error("Failed to open video click url", ex);
                }

                break;
            case "pokkt_tag_mute_button":
                onMuteToggled(view);
                break;
            case "pokkt_tag_skip_button":
                skipAd();
                break;
            case "pokkt_tag_replay_img_view":
                replayAd();
                break;
            default:
                break;
        }
    }

    @Override
    public void onProgressTick(long progressTime) {
        if (videoLayout.getPokktVideoView().isPlaying()) {
            final int progress = currentPosition();
            onProgressUpdate(progress, getDuration());

            if (overlayController != null) {
                overlayController.onProgress(progress);
            }
        }
    }

    /**
     * Updates the skip countdown, incentive countdown, progress bar, percentage, quartiles and
     * progress trackers for one tick. The countdown logic runs only for a rewarded ad that is not
     * closed and has a known duration. All steps share one try block, so an exception in one step
     * skips the rest of the tick and is only logged.
     */
    public void onProgressUpdate(int progress, int duration) {
        try {
            if (duration > 0 && !campaign.closed && getConfig().isRewarded) {
                int timeLeft;
                boolean showTimer;

                if (isSkippable()) {
                    // Integer division truncates the seconds. With a skip offset of 5 and progress
                    // 2300 ms, (5000 - 2300) / 1000 = 2 and the timer shows 2. Once progress
                    // passes 4000 ms the result is 0, so the timer hides and the skip button
                    // appears.
                    timeLeft = (campaign.getSkipOffset() * 1000 - progress) / 1000;
                    showTimer = timeLeft > 0;

                    setViewVisibility("pokkt_tag_skip_text", showTimer ? View.VISIBLE : View.GONE);
                    setViewVisibility("pokkt_tag_incent_text", showTimer ? View.GONE : View.VISIBLE);
                    setViewVisibility("pokkt_tag_skip_button", showTimer ? View.GONE : View.VISIBLE);

                    if (showTimer) {
                        updateViewByTag("pokkt_tag_skip_text", replacePlaceholder(getSkipTimerMessage(), "##", timeLeft));
                    } else {
                        // When the campaign has its own incentive text and time, the countdown
                        // runs to that time. With a 20 s incentive and progress 7500 ms, 20 - 7 =
                        // 13. Otherwise it counts down to the end of the video: with a 30000 ms
                        // duration, (30000 - 7500) / 1000 = 22.
                        if (StringUtils.hasText(campaign.getIncentiveText()) && campaign.getIncentiveTime() > 0) {
                            timeLeft = campaign.getIncentiveTime() - progress / 1000;
                        } else {
                            timeLeft = (duration - progress) / 1000;
                        }

                        // A negative value means the incentive time has already passed, so the
                        // incentive text is hidden instead of showing a negative count.
                        if (timeLeft >= 0) {
                            updateViewByTag("pokkt_tag_incent_text", replacePlaceholder(getIncentiveMessage(), "##", timeLeft));
                            setViewVisibility("pokkt_tag_incent_text", View.VISIBLE);
                        } else {
                            setViewVisibility("pokkt_tag_incent_text", View.GONE);
                        }
                    }
                } else {
                    setViewVisibility("pokkt_tag_skip_text", View.GONE);
                    setViewVisibility("pokkt_tag_skip_button", View.GONE);
                }
            } else {
                setViewVisibility("pokkt_tag_skip_text", View.GONE);
                setViewVisibility("pokkt_tag_skip_button", View.VISIBLE);
            }

            // The bar's maximum is set to the duration in onMediaPrepared, so the raw millisecond
            // position is the right unit. As a percentage, 7500 of 30000 gives 25.
            updateViewByTag("pokkt_tag_video_progress_bar", String.valueOf(progress));
            notifyProgress(context, (int) ((float) progress / duration * 100));
            trackQuartileProgress(progress, duration);
            fireProgressTrackers(progress);
            ProgressTracker.track(context, progress, campaign);
        } catch (Throwable t) {
            Logger.logException(t);
        }
    }

    /**
     * Picks the incentive text in this order: the campaign's text (only when its incentive time is
     * positive), the stored settings, the ad settings, and then a built-in default. Every
     * candidate is expected to carry "##" for replacePlaceholder.
     */
    public final String getIncentiveMessage() {
        String msg = "";

        if (campaign.getIncentiveTime() > 0) {
            msg = campaign.getIncentiveText();
        }
        if (!StringUtils.hasText(msg)) {
            msg = SettingsStore.getInstance(context.getApplicationContext()).getIncentiveMessage();
        }
        if (!StringUtils.hasText(msg)) {
            msg = adSettings.getIncentiveMessage();
        }
        if (!StringUtils.hasText(msg)) {
            msg = "## seconds for your reward !";
        }

        return msg;
    }

    /**
     * Uses the same fallback order as getIncentiveMessage, but without a campaign-level text.
     */
    public final String getSkipTimerMessage() {
        String msg = SettingsStore.getInstance(context.getApplicationContext()).getSkipTimerMessage();

        if (!StringUtils.hasText(msg)) {
            msg = adSettings.getSkipTimerMessage();
        }

        if (!StringUtils.hasText(msg)) {
            msg = "You can skip video in ## seconds";
        }

        return msg;
    }

    /**
     * Only five tags are handled and any other tag is ignored. The progress bar and play image
     * branches parse data as an integer, so non-numeric data throws NumberFormatException. Setting
     * the progress also makes the bar visible.
     */
    public final void updateViewByTag(String tag, String data) {
        switch (tag) {
            case "pokkt_tag_skip_text":
                videoLayout.getScreenLayout().getPokktSkipText().setText(data);
                break;
            case "pokkt_tag_video_progress_bar":
                videoLayout.getScreenLayout().getPokktVideoProgressBar().setVisibility(View.VISIBLE);
                videoLayout.getScreenLayout().getPokktVideoProgressBar().setProgress(Integer.valueOf(data));
                break;
            case "pokkt_tag_clickthrough_button":
                videoLayout.getScreenLayout().getPokktClickThroughView().setText(data);
                break;
            case "pokkt_tag_os_play_image":
                int state = Integer.parseInt(data);
                videoLayout.getScreenLayout().getOSPlayButton().setState(state);
                break;
            case "pokkt_tag_incent_text":
                videoLayout.getScreenLayout().getPokktIncentText().setText(data);
                break;
        }
    }

    /**
     * Sends at most one quartile per call and returns after the first quartile and the midpoint. A
     * jump from 0 to the end of the video therefore sends the first quartile on this tick and the
     * later ones on the following ticks. For a 30000 ms video the thresholds are 7500, 15000 and
     * 22500 ms. A duration of 0 never advances the stage.
     */
    public final void trackQuartileProgress(int progress, int duration) {
        double neededTimeOfQuartile;
        if (quartileStage == 0 && duration > 0) {
            neededTimeOfQuartile = duration * 0.25;
            if (progress >= neededTimeOfQuartile) {
                Logger.debug("Sending first quartile current time " + progress + " needed time " + (int) neededTimeOfQuartile);
                quartileStage++;
                sendVideoEvent(VideoEvent.VIDEO_EVENT_FIRSTQUARTILE);

                if (!campaign.isTrackingDisabled()) {
                    MoatManager.getInstance().getTracker().dispatchEvent(context, AdEvent.AD_EVT_FIRST_QUARTILE, progress);
                    Analytics.getInstance().sendEvent("firstQuartile", null);
                }
                return;
            }
        }

        if (quartileStage == 1 && duration > 0) {
            neededTimeOfQuartile = duration * 0.5;
            if (progress >= neededTimeOfQuartile) {
                Logger.debug("Sending mid point current time " + progress + " needed time " + (int) neededTimeOfQuartile);
                quartileStage++;
                sendVideoEvent(VideoEvent.VIDEO_EVENT_MIDPOINT);

                if (!campaign.isTrackingDisabled()) {
                    MoatManager.getInstance().getTracker().dispatchEvent(context, AdEvent.AD_EVT_MID_POINT, progress);
                    Analytics.getInstance().sendEvent("midpoint", null);
                }
                return;
            }
        }

        if (quartileStage == 2 && duration > 0) {
            neededTimeOfQuartile = duration * 0.75;
            if (progress >= neededTimeOfQuartile) {
                Logger.debug("Sending third quartile current time " + progress + " needed time " + (int) neededTimeOfQuartile);
                quartileStage++;
                sendVideoEvent(VideoEvent.VIDEO_EVENT_THIRDQUARTILE);

                if (!campaign.isTrackingDisabled()) {
                    MoatManager.getInstance().getTracker().dispatchEvent(context, AdEvent.AD_EVT_THIRD_QUARTILE, progress);
                    Analytics.getInstance().sendEvent("thirdQuartile", null);
                }
            }
        }
    }

    @Override
    public void onMuteChanged(boolean isMuted) {
        videoLayout.getScreenLayout().getPokktAudioStateButton().setChecked(isMuted);

        HashMap<String, Object> properties = new HashMap<>();
        if (!isMuted) {
            sendVideoEvent(VideoEvent.VIDEO_EVENT_MUTE);
            if (!campaign.isTrackingDisabled()) {
                properties.put("volume", 0);
                Analytics.getInstance().sendEvent("volumeChange", properties);
                MoatManager.getInstance().getTracker().setPlayerVolume(true);
            }
        } else {
            sendVideoEvent(VideoEvent.VIDEO_EVENT_UNMUTE);
            if (!campaign.isTrackingDisabled()) {
                properties.put("volume", 1);
                Analytics.getInstance().sendEvent("volumeChange", properties);
                MoatManager.getInstance().getTracker().setPlayerVolume(false);
            }
        }
    }

    /**
     * The view must be the audio CheckBox, or the cast throws. A checked box means audio on: it
     * enables audio, sends UNMUTE and reports volume 1. This analytics call is made even when
     * tracking is disabled.
     */
    public void onMuteToggled(View view) {
        VideoPlayerView videoPlayer = videoLayout.getPokktVideoView();

        videoPlayer.setAudioEnabled(((CheckBox) view).isChecked());

        HashMap<String, Object> properties = new HashMap<>();
        if (((CheckBox) view).isChecked()) {
            sendVideoEvent(VideoEvent.VIDEO_EVENT_UNMUTE);
            properties.put("volume", 1);
        } else {
            sendVideoEvent(VideoEvent.VIDEO_EVENT_MUTE);
            properties.put("volume", 0);
        }
        Analytics.getInstance().sendEvent("volumeChange", properties);
    }

    /**
     * Builds the action views first, then sets the checkbox and the player from the same
     * adSettings value so they start out in agreement. startPlayback calls this on every start, so
     * setupVideoActions relies on its own empty-container check to avoid adding duplicates.
     */
    public final void syncAudioState() {
        setupVideoActions();
        videoLayout.getScreenLayout().getPokktAudioStateButton().setChecked(adSettings.isAudioEnabled());
        videoLayout.getPokktVideoView().setAudioEnabled(adSettings.isAudioEnabled());
    }

    /**
     * Installs the callbacks only when the screen layout has a feedback layout. Opening the
     * feedback panel pauses the ad and closing it resumes, while a locked panel ignores toggles. A
     * submitted form passes the current position to submitFeedback.
     */
    public void setupFeedbackCallbacks() {
        if (videoLayout.getScreenLayout().feedbackLayout != null) {
            videoLayout.getPokktFeedbackLayout().setupFeedbackListener(new VpaidFeedback.FeedbackCallback() {
                @Override
                public void onFeedbackExit() {
                    try {
                        if (campaign.isTrackingDisabled()) {
                            // With tracking disabled, skipAd blocks playback through
                            // playbackAllowed instead of pausing. Leaving feedback re-enables
                            // playback so the resumePlayback call below can take effect.
                            setPlaybackAllowed(true);
                        }

                        if (videoLayout != null) {
                            if (videoLayout.getPokktFeedbackLayout() != null) {
                                // Re-applies the feedback layout's current action to itself before
                                // the extra action views are shown again.
                                videoLayout.getPokktFeedbackLayout().setCurrentAction(videoLayout.getPokktFeedbackLayout().currentAction);
                            }
                        }

                        setViewVisibility("pokkt_tag_extra_actions", View.VISIBLE);
                        resumePlayback();
                    } catch (Throwable t) {
                        Logger.warn("Error in feedback exit");
                    }
                }

                @Override
                public void onFeedbackToggle(boolean show) {
                    try {
                        if (videoLayout.getPokktFeedbackLayout().vpaidFeedback.locked) {
                            return;
                        }

                        if (show) {
                            setViewVisibility("pokkt_tag_extra_actions", View.GONE);
                            pausePlayback();
                        } else {
                            setViewVisibility("pokkt_tag_extra_actions", View.VISIBLE);
                            resumePlayback();
                        }
                    } catch (Throwable t) {
                        Logger.warn("Error in feedback");
                    }
                }

                @Override
                public void onFeedbackSubmit(String feedback, String followUp, String origin) {
                    submitFeedback(feedback, followUp, origin, currentPosition());
                }
            });
        }
    }

    /**
     * true resumes and false pauses. Both calls go through the guards in resumePlayback and
     * pausePlayback, so the request can be ignored.
     */
    public void setPlayingState(boolean isPlaying) {
        if (isPlaying) {
            resumePlayback();
        } else {
            pausePlayback();
        }
    }

    @Override
    public void onPauseRequested() {
        setPlaybackAllowed(false);
        pausePlayback();
    }

    public void closeVideo(boolean dismissed, boolean loaded) {
        // Runs the close sequence; the trailing comma is trimmed only when the close completed.
        // For example, a log of "0,1,0," is stored as "0,1,0", and an empty log leaves the
        // campaign's status unchanged.
        if (closeVideoInternal(dismissed, loaded)) {
            if (playbackStatusLog.length() > 0) { // Remove the last comma set in the playback status
                String logResult = playbackStatusLog.toString().substring(0, playbackStatusLog.length() - 1);
                campaign.setPlaybackStatus(logResult);
            }
        }
        Logger.debug("Video Closed");
    }

    public boolean closeVideoInternal(boolean dismissed, boolean loaded) {
        // Without a campaign the host is still told about the close, so it can tear down its
        // screen. The method returns false, which tells closeVideo to skip the status update.
        if (campaign == null) {
            Logger.warn("this is weird");
            adHost.onPlayerStateChanged(dismissed, loaded);
            return false;
        }

        // The stop event and the end of ad tracking are sent only for a campaign that is not
        // already closed and has tracking enabled.
        if (!campaign.closed && !campaign.isTrackingDisabled()) {
            MoatManager.getInstance().getTracker().dispatchEvent(context, AdEvent.AD_EVT_STOPPED, currentPosition());
            MoatManager.getInstance().getTracker().stopAdTracking();
        }

        stopTracking();

        if (config.isFullScreen) {
            clearFeedbackLayout();
        }

        // Each action's web view is released and detached from its action, so a later close or
        // replay does not touch a released view.
        if (campaign != null && campaign.getActions().size() > 0) {
            for (AdAction action : campaign.getActions()) {
                if (action.getWebView() != null) {
                    action.getWebView().release();
                    action.setWebView(null);
                }
            }
        }

        // For other networks, the cached video file is deleted unless the ad counts as external.
        // For the own network, an incentive ad can reward a partial watch. With a 20 s incentive
        // and a position of 21500 ms, 21 >= 20 gratifies; at 19000 ms it does not.
        if (!networkInfo.isOwnNetwork()) {
            try {
                if (!StringUtils.isExternalAd(campaign, networkInfo)) {
                    FileUtils.deleteFile(campaign.getLocalPath(context, networkInfo.getCacheDirectory()));
                }
            } catch (Throwable t) {
                Logger.error("Close Failed Non Primary", t);
            }
        } else if (!campaign.isGratified() && StringUtils.hasText(campaign.getIncentiveText()) && campaign.getIncentiveTime() > 0) {
            if (currentPosition() / 1000 >= campaign.getIncentiveTime()) {
                Logger.debug("Gratify user for watching only " + campaign.getIncentiveTime());
                gratifyUser();
            } else {
                Logger.debug("Not Gratifying. User watched " + currentPosition() + " seconds out of " + campaign.getIncentiveTime());
            }
        }

        if (playbackStatusLog.length() > 0) { // Remove the last comma set in the playback status
            String logResult = playbackStatusLog.toString().substring(0, playbackStatusLog.length() - 1);
            campaign.setPlaybackStatus(logResult);
        }

        // The playback status is stored before CLOSE is sent. sendVideoEvent also writes the
        // playback log into any close tracker that contains the placeholder.
        if (getConfig().isFullScreen) {
            sendVideoEvent(VideoEvent.VIDEO_EVENT_CLOSE);
        }

        // The host is notified last, after tracking, cleanup and events, so it sees the final
        // campaign state.
        adHost.onPlayerStateChanged(dismissed, loaded);

        return true;
    }

    /**
     * impressionSent makes these six events, the viewability start and onPlayerStarted happen once
     * per presenter. Hiding the buffer bar still runs on every call.
     */
    public void sendImpressionEvents() {
        if (!impressionSent) {
            sendVideoEvent(VideoEvent.VIDEO_EVENT_IMPRESSION);
            sendVideoEvent(VideoEvent.VIDEO_EVENT_START);
            sendVideoEvent(VideoEvent.VIDEO_EVENT_LOADED);
            sendVideoEvent(VideoEvent.VIDEO_EVENT_CREATIVE_VIEW);
            sendVideoEvent(VideoEvent.VIDEO_EVENT_PUBLISHER_VIEWABLE_IMPRESSION);
            sendVideoEvent(VideoEvent.VIDEO_EVENT_VENDOR_VIEWABLE_IMPRESSION);

            // A closed campaign still gets its events passed to sendVideoEvent, which drops them
            // itself. The viewability tracker, the host's onPlayerStarted and the tracker start
            // event are skipped here for a closed campaign.
            if (!campaign.closed) {
                if (campaign.getViewabilityUrl() != null) {
                    new ViewabilityTracker(context.getApplicationContext(), campaign.getViewabilityUrl()).start();
                }
                adHost.onPlayerStarted();

                if (!campaign.isTrackingDisabled()) {
                    MoatManager.getInstance().getTracker().dispatchEvent(context, AdEvent.AD_EVT_START, currentPosition());
                }
            }
        }

        // Only a streamed video used the buffer bar, so only then is it swapped for the progress
        // bar once playback is prepared.
        if (!playFromCache) {
            Logger.debug("Prepared. Hide Buffering Dialog.");

            setViewVisibility("pokkt_tag_buffer_progress_bar", View.GONE);
            setViewVisibility("pokkt_tag_video_progress_bar", View.VISIBLE);
        }

        // Set after the block even when the campaign was closed, so the once-only events are never
        // retried on a later call.
        impressionSent = true;
    }

    /**
     * Sends COMPLETE, then either shows the replay screen or closes. A fullscreen ad in video
     * replay mode shows the replay and skip buttons and hides the other overlay controls. Any
     * other fullscreen ad and every inline ad closes with loaded set to true.
     */
    public void onVideoComplete() {
        sendVideoEvent(VideoEvent.VIDEO_EVENT_COMPLETE);

        if (getConfig().isFullScreen) {
            if (campaign.getReplayMode() == AdCampaign.ReplayMode.REPLAY_MODE_VIDEO) {
                setViewVisibility("pokkt_tag_replay_image_view", View.VISIBLE);
                // On the replay screen the skip button acts as the way out, and onBackPressed also
                // closes when the replay image is visible.
                setViewVisibility("pokkt_tag_skip_button", View.VISIBLE);

                if (campaign.isTrackingDisabled()) {
                    videoLayout.getScreenLayout().getImgIcon360().setVisibility(View.GONE);
                }

                setViewVisibility("pokkt_tag_mute_button", View.GONE);
                setViewVisibility("pokkt_tag_trigger_info_button", View.GONE);
                setViewVisibility("pokkt_tag_skip_text", View.GONE);
                setViewVisibility("pokkt_tag_clickthrough_button", View.GONE);
                setViewVisibility("pokkt_tag_incent_text", View.GONE);
                setViewVisibility("pokkt_tag_extra_actions", View.GONE);
                setViewVisibility("pokkt_tag_video_progress_bar", View.GONE);
            } else {
                closeVideo(false, true);
            }
        }

        if (!getConfig().isFullScreen) {
            closeVideo(false, true);
        }
    }

    @Override
    public void onCompletion() {
        if (videoLayout.getPokktVideoView().finished) {
            closeVideo(false, false);
        } else {
            if (!campaign.isTrackingDisabled()) {
                MoatManager.getInstance().getTracker().dispatchEvent(context, AdEvent.AD_EVT_COMPLETE, getDuration());
            }

            if (getConfig().isFullScreen) {
                // gratifyUser ignores a campaign that is already gratified, so a partial-watch
                // reward from closeVideoInternal is not repeated.
                gratifyUser();
                videoLayout.getPokktVideoView().suspend();
            }

            if (!campaign.isTrackingDisabled()) {
                Analytics.getInstance().sendEvent("complete", null);
            }
            stopTracking();

            onVideoComplete();
        }
    }

    @Override
    public void onBufferingUpdate(int currentFramePosition) {
        if (currentFramePosition < 100) {
            Logger.debug("Buffering Started");
            if (!campaign.isTrackingDisabled()) {
                Analytics.getInstance().sendEvent("bufferStart", null);
            }
            setViewVisibility("pokkt_tag_buffer_progress_bar", View.VISIBLE);
            stopTracking();
        } else if (currentFramePosition == 100) {
            Logger.debug("Buffering End");
            if (!campaign.isTrackingDisabled()) {
                Analytics.getInstance().sendEvent("bufferFinish", null);
            }
            setViewVisibility("pokkt_tag_buffer_progress_bar", View.GONE);
            setViewVisibility("pokkt_tag_video_progress_bar", View.VISIBLE);

            sendProgressTick(getRemainingTime(), 3);
        }
    }

    @Override
    public void onInfo(int extra) {
        if (extra == MediaPlayer.MEDIA_INFO_BUFFERING_START) {
            Logger.debug("Buffering Started");
            if (!campaign.isTrackingDisabled()) {
                Analytics.getInstance().sendEvent("bufferStart", null);
            }
            setViewVisibility("pokkt_tag_buffer_progress_bar", View.VISIBLE);
            stopTracking();
        } else if (extra == MediaPlayer.MEDIA_INFO_BUFFERING_END) {
            Logger.debug("Buffering End");
            if (!campaign.isTrackingDisabled()) {
                Analytics.getInstance().sendEvent("bufferFinish", null);
            }
            setViewVisibility("pokkt_tag_buffer_progress_bar", View.GONE);
            setViewVisibility("pokkt_tag_video_progress_bar", View.VISIBLE);
            sendProgressTick(getRemainingTime(), 3);
        }

    }

    @Override
    public void onAdError(String s) {
        videoLayout.getPokktVideoView().suspend();
        stopTracking();
        onPlaybackError();
    }

    @Override
    public void onMediaPrepared(MediaPlayer mediaPlayer) {
        if (!campaign.isTrackingDisabled()) {
            sendStartEvents();
            MoatManager.getInstance().getTracker().startAdTracking(context, videoLayout, getAdTrackingInfo(), mediaPlayer.getDuration());
        }
        videoLayout.setAspectRatio((float) mediaPlayer.getVideoWidth() / mediaPlayer.getVideoHeight(), false);
        resumePlayback();

        // playerListener is set in enableOrientationListener, so without initialize this
        // registration is skipped.
        if (playerListener != null) {
            PlaybackEvents eventHandler = PlayerCallbacks.playbackEvents;

            if (eventHandler != null) {
                eventHandler.register(playerListener);
            }
        }

        sendImpressionEvents();
        videoLayout.getScreenLayout().getPokktVideoProgressBar().setMax(getDuration());
        startPlayback(mediaPlayer);
    }

    /**
     * The failure report goes to a background thread and the UI teardown to the UI thread. context
     * must be an Activity, or the cast throws ClassCastException. After the UI runnable, campaign
     * is null: pausePlayback and isSkippable check for that, but most other methods do not.
     */
    public void onPlaybackError() {
        if (!playFromCache) {
            Logger.debug("Error. Hide Buffering Dialog.");
            setViewVisibility("pokkt_tag_buffer_progress_bar", View.GONE);
        }

        if (campaign != null) {
            // Read now: the ui runnable below clears campaign, possibly before this one runs.
            final AdCampaign failedCampaign = campaign;
            StringUtils.runInBackground(new Runnable() {
                @Override
                public void run() {
                    Context applicationContext = context.getApplicationContext();
                    StringUtils.reportAdFailure(applicationContext, failedCampaign, failedCampaign.getFailureUrl(), networkInfo);
                }
            });
            ((Activity) context).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The play-error event is sent before campaign is cleared, since
                    // sendVideoEvent reads campaign.closed. Only fullscreen ads are closed here,
                    // but the host's onPlayerClosed is always called.
                    sendVideoEvent(VideoEvent.VIDEO_EVENT_PLAY_ERROR);
                    if (getConfig().isFullScreen) {
                        closeVideo(false, false);
                    }

                    adHost.onPlayerClosed();
                    campaign = null;
                }
            });
        }
    }

    /**
     * Builds one web view container per campaign action, but only when the action container is
     * still empty. This stops repeated startPlayback calls from adding duplicates. Each container
     * is either placed freely with its own size and position, or given the default size for the
     * action strip.
     */
    public final void setupVideoActions() {
        if (campaign.getActions() != null && campaign.getActions().size() >= 1
                && videoLayout.getScreenLayout().getPokktVideoAction().getChildCount() <= 0) {
            for (AdAction action : campaign.getActions()) {
                RelativeLayout actionLayout = new RelativeLayout(context);
                ActionWebView webView = new ActionWebView(context);
                webView.setWebViewClient(new WebViewClient());
                actionLayout.addView(webView);

                // The labelled block lets a sized action jump past applyDefaultActionLayout with
                // break. Every other path, including a parse failure, falls through to the default
                // size.
                positioned:
                {
                    // An action with its own size is placed freely on the screen layout
                    if (StringUtils.hasText(action.getHeight()) && StringUtils.hasText(action.getWidth())) {
                        try {
                            // Width, height and numeric positions are parsed as plain integers and
                            // used directly as pixel sizes and coordinates; for example, a
                            // horizontal position of "120" sets X to 120. "Right" and "bottom"
                            // align to the parent edge instead of setting a coordinate.
                            int width = Integer.parseInt(action.getWidth());
                            int height = Integer.parseInt(action.getHeight());
                            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, height);
                            actionLayout.setLayoutParams(params);

                            if ("Left".equalsIgnoreCase(action.getHorizontalPosition())) {
                                actionLayout.setX(0.0F);
                            } else if ("Right".equalsIgnoreCase(action.getHorizontalPosition())) {
                                params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                            } else if (StringUtils.hasText(action.getHorizontalPosition())) {
                                actionLayout.setX(Integer.parseInt(action.getHorizontalPosition()));
                            } else {
                                actionLayout.setX(0.0F);
                            }

                            if ("top".equalsIgnoreCase(action.getVerticalPosition())) {
                                actionLayout.setY(0.0F);
                            } else if ("bottom".equalsIgnoreCase(action.getVerticalPosition())) {
                                params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                            } else if (StringUtils.hasText(action.getVerticalPosition())) {
                                actionLayout.setY(Integer.parseInt(action.getVerticalPosition()));
                            } else {
                                actionLayout.setY(0.0F);
                            }
                            break positioned;
                        } catch (Throwable t) {
                            Logger.error("Could not parse icon width: " + action.getWidth() + " height : " + action.getHeight(), t);
                            // Clearing width and height makes addActionView put this container in
                            // the action strip, which matches the default layout params applied
                            // below.
                            action.setWidth("");
                            action.setHeight("");
                        }
                    }
                    applyDefaultActionLayout(actionLayout);
                }
                loadAction(action, webView, actionLayout);
            }
        }
    }

    /**
     * Chooses the parent by the same width and height test as setupVideoActions: sized actions go
     * onto the screen layout, and the rest go into the action container. The two tests must stay
     * in agreement.
     */
    public final void addActionView(View view, AdAction action) {
        (StringUtils.hasText(action.getHeight()) && StringUtils.hasText(action.getWidth())
                ? videoLayout.getScreenLayout()
                : videoLayout.getScreenLayout().getPokktVideoAction()).addView(view);
    }

    /**
     * Action icons are 30 dp square on a phone and 48 dp on any other device type, with 5 dp side
     * margins and a 2 dp bottom margin.
     */
    public final void applyDefaultActionLayout(RelativeLayout actionLayout) {
        ViewGroup.MarginLayoutParams params;
        if (DeviceInfo.getDeviceType(context.getApplicationContext()).equalsIgnoreCase("PHONE")) {
            params = new LinearLayout.LayoutParams(StringUtils.dpToPx(context, 30), StringUtils.dpToPx(context, 30));
        } else {
            params = new LinearLayout.LayoutParams(StringUtils.dpToPx(context, 48), StringUtils.dpToPx(context, 48));
        }
        params.setMargins(StringUtils.dpToPx(context, 5), 0, StringUtils.dpToPx(context, 5), StringUtils.dpToPx(context, 2));
        actionLayout.setLayoutParams(params);
    }

    /**
     * An action without content adds no view and gets no web view, and only the warning is logged.
     * HTML content that is not a valid URL is loaded inline as markup; anything else is loaded as
     * a URL.
     */
    public final void loadAction(final AdAction action, ActionWebView webView, RelativeLayout actionLayout) {
        if (action != null && StringUtils.hasText(action.getContent())) {
            if (StringUtils.hasText(action.getContent())) {
                if (action.getMimeType().contains("html") && !URLUtil.isValidUrl(action.getContent())) {
                    webView.loadData(action.getContent(), "text/html", "UTF-8");
                } else {
                    webView.loadUrl(action.getContent());
                }
                action.setWebView(webView);
                addActionView(actionLayout, action);
                // On finger-up the action is opened and its click URL sent to openUrl. Returning
                // false leaves the touch to the web view's own handling.
                webView.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        try {
                            if (event.getAction() == MotionEvent.ACTION_UP) {
                                StringUtils.openAction(context.getApplicationContext(), action);
                                openUrl(action.getClickUrl());
                            }
                        } catch (Exception e) {
                            Logger.error("Could not open video action", e);
                        }
                        return false;
                    }
                });
            }
            return;
        }
        Logger.warn("Action url is wrong");
    }

    /**
     * Normalises the skip offset in seconds. -1 becomes 0 (no skip). 0 takes the default skip time
     * when skipping is allowed and the default is positive, for example 0 becomes 5. Any positive
     * value is kept. isSkippable later requires a value above 0.
     */
    public void setupSkipTime() {
        if (campaign.getSkipOffset() != -1) {
            if (campaign.getSkipOffset() == 0) {
                if (adSettings.getShouldAllowSkip() && adSettings.getDefaultSkipTime() > 0) {
                    campaign.setSkipOffset(adSettings.getDefaultSkipTime());
                    Logger.debug("video skip time is set to default skip time: " + campaign.getSkipOffset());
                } else {
                    Logger.debug("Skip is disabled");
                }
            } else {
                Logger.debug("video skip time is set to skip time: " + campaign.getSkipOffset());
            }
        } else {
            campaign.setSkipOffset(0);
            Logger.debug("Skip is disabled");
        }

        // Any exception, including a null video URL, is logged and leaves playFromCache false, so
        // the video then streams from the URL.
        try {
            playFromCache = FileUtils.isCached(context.getApplicationContext(), campaign.getVideoUrl().trim(), networkInfo.getCacheDirectory(), FileUtils.getStorageDir());
        } catch (Exception e1) {
            Logger.logException(e1);
        }

        // sendVideoEvent and fireProgressTrackers read this map, and both return early while it is
        // null.
        trackers = campaign.getTrackingList();
    }

    /**
     * adHost is assigned before anything else so that a close triggered during setup can reach it.
     */
    public void initialize(PlayerListener listener) {
        this.adHost = listener;

        setupSkipTime();
        enableOrientationListener();
    }

    public final void enableOrientationListener() {
        playerListener = this;
        orientationListener = new OrientationTracker(context);
        orientationListener.enable();
    }

    /**
     * Links the player view back to this presenter for both playback callbacks and direct
     * presenter calls.
     */
    public void bindVideoView() {
        videoLayout.getPokktVideoView().setPlaybackListener(this);
        videoLayout.getPokktVideoView().setPresenter(this);
    }

    /**
     * Marking the campaign closed makes sendVideoEvent and fireProgressTrackers drop every later
     * event, including events sent for the playback that follows.
     */
    public final void resetPlayback() {
        quartileStage = 0;
        releaseResources();
        campaign.closed = true;
    }

    @Override
    public void onBackPressed() {
        if (campaign.closed) {
            campaign.dismissed = true;
            closeVideo(true, false);
        } else if (videoLayout.getScreenLayout().getImgViewReplay().getVisibility() == View.VISIBLE) {
            campaign.dismissed = true;
            closeVideo(true, true);
        } else if (isSkippable() && campaign.getSkipOffset() >= 0) {
            if (currentPosition() > 0 && getDuration() > 0) {
                if (currentPosition() >= campaign.getSkipOffset() * 1000) {
                    skipAd();
                }
            }
        }
    }

    /**
     * The branding button shows only for the own network and only when a branding URL is stored.
     */
    public void updateBrandingButton() {
        int visibility = View.GONE;
        if (networkInfo.isOwnNetwork() && StringUtils.hasText(SettingsStore.getInstance(context.getApplicationContext()).getBrandingUrl())) {
            visibility = View.VISIBLE;
        }

        setViewVisibility("pokkt_tag_branding_button", visibility);
    }

    /**
     * An inline ad in state 3 returns before touching any control. Otherwise the buffer bar shows
     * only when streaming. Mute types other than -1, 0 and 1 leave the mute button unchanged.
     */
    public void updateControlVisibility() {
        if (!getConfig().isFullScreen && (getPlayButtonState() == 3)) {
            return;
        } else {
            if (!playFromCache) {
                setViewVisibility("pokkt_tag_buffer_progress_bar", View.VISIBLE);
            } else {
                setViewVisibility("pokkt_tag_buffer_progress_bar", View.GONE);
            }
        }
        // -1 hides the mute button, 0 follows the ad settings, 1 always shows it
        int muteType = SettingsStore.getInstance(context.getApplicationContext()).getMuteType();
        if (muteType != -1) {
            switch (muteType) {
                case 1:
                    setViewVisibility("pokkt_tag_mute_button", View.VISIBLE);
                    break;

                case 0:
                    setViewVisibility("pokkt_tag_mute_button", adSettings.getShouldAllowMute() ? View.VISIBLE : View.GONE);
                    break;
            }
        } else {
            setViewVisibility("pokkt_tag_mute_button", View.GONE);
        }

        if (isFeedbackEnabled()) {
            setViewVisibility("pokkt_tag_trigger_info_button", View.VISIBLE);
        } else {
            setViewVisibility("pokkt_tag_trigger_info_button", View.GONE);
        }

        // The play image is visible only for inline ads. The check against the ad activity below
        // can show it again for a fullscreen ad once that activity reports the video done with the
        // play option on.
        if (!getConfig().isFullScreen) {
            setViewVisibility("pokkt_tag_os_play_image", View.VISIBLE);
        } else {
            setViewVisibility("pokkt_tag_os_play_image", View.GONE);
        }

        if (context instanceof PokktAdActivity) {
            PokktAdActivity adActivity = (PokktAdActivity) context;

            if (adActivity.showOsPlay) {
                if (adActivity.videoDone) {
                    setViewVisibility("pokkt_tag_os_play_image", View.VISIBLE);
                }
            }
        }

        if (StringUtils.hasText(campaign.getClickUrl())) {
            setViewVisibility("pokkt_tag_clickthrough_button", View.VISIBLE);
        } else {
            setViewVisibility("pokkt_tag_clickthrough_button", View.GONE);
        }
    }

    /**
     * Installs the click listeners first, then the play button's control listener, which ignores
     * every action while the feedback panel is showing. Type 1 pauses and sets state 2, and type 2
     * resumes and sets state 1.
     */
    public void setupPlayButtonListener() {
        setupClickListeners();
        videoLayout.getScreenLayout().getOSPlayButton().setPlaybackControl(new PlayButtonView.PlaybackControlListener() {
            @Override
            public void onControlAction(int type) {
                if (videoLayout.getPokktFeedbackLayout().isShowing()) {
                    return;
                }

                switch (type) {
                    case 1:
                        videoLayout.getPokktVideoView().pause();
                        videoLayout.getScreenLayout().getOSPlayButton().setState(2);
                        break;
                    case 2:
                        videoLayout.getPokktVideoView().resume();
                        videoLayout.getScreenLayout().getOSPlayButton().setState(1);
                        onViewClick(videoLayout.getScreenLayout().getOSPlayButton());
                        break;

                    case 3:
                        // Type 3 rewinds and restores the controls for a fresh run, then sets
                        // state 1 before resetPlayback. The final onViewClick therefore sees state
                        // 1 and does not rewind a second time.
                        videoLayout.getPokktVideoView().rewind();
                        if (StringUtils.hasText(campaign.getClickUrl())) {
                            setViewVisibility("pokkt_tag_clickthrough_button", View.VISIBLE);
                        }
                        int muteType = SettingsStore.getInstance(context).getMuteType();
                        if (muteType != -1) {
                            switch (muteType) {
                                case 0:
                                    // This branch reads the mute permission from the SDK-wide
                                    // settings, while updateControlVisibility reads it from
                                    // adSettings.
                                    setViewVisibility("pokkt_tag_mute_button", SdkManager.getInstance().getSettings().getShouldAllowMute() ? View.VISIBLE : View.GONE);
                                    break;
                                case 1:
                                    setViewVisibility("pokkt_tag_mute_button", View.VISIBLE);
                                    break;
                            }
                        } else {
                            setViewVisibility("pokkt_tag_mute_button", View.GONE);
                        }

                        if (networkInfo.isOwnNetwork() && StringUtils.hasText(SettingsStore.getInstance(context).getBrandingUrl())) {
                            setViewVisibility("pokkt_tag_branding_button", View.VISIBLE);
                        } else {
                            setViewVisibility("pokkt_tag_branding_button", View.GONE);
                        }
                        setViewVisibility("pokkt_tag_video_progress_bar", View.VISIBLE);
                        setViewVisibility("pokkt_tag_tv_total_duration", View.VISIBLE);
                        videoLayout.getScreenLayout().setBackgroundColor(Color.TRANSPARENT);

                        if (isFeedbackEnabled()) {
                            setViewVisibility("pokkt_tag_trigger_info_button", View.VISIBLE);
                        } else {
                            setViewVisibility("pokkt_tag_trigger_info_button", View.GONE);
                        }

                        videoLayout.getScreenLayout().getOSPlayButton().setState(1);
                        closeFromPlayer(VideoAdPresenter.this);
                        onViewClick(videoLayout.getScreenLayout().getOSPlayButton());
                        break;
                }
            }
        });
    }

    /**
     * Every listener routes through onViewClick, which dispatches on the view's tag. The
     * click-through listener also ignores taps while the feedback panel is showing. Feedback
     * callbacks are installed at the end.
     */
    public void setupClickListeners() {
        videoLayout.getScreenLayout().getPokktSkipButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Logger.debug("video skip requested! confirming...");
                onViewClick(v);
            }
        });
        videoLayout.getScreenLayout().getPokktAudioStateButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onViewClick(v);
            }
        });

        videoLayout.getScreenLayout().getPokktClickThroughView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (videoLayout.getPokktFeedbackLayout().isShowing()) {
                    return;
                }
                onViewClick(v);
            }
        });
        videoLayout.getScreenLayout().getImgViewReplay().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onViewClick(v);
            }
        });
        setupFeedbackCallbacks();
    }

    /**
     * Starts analytics view tracking and sends three events: loaded (skippable flag and skip
     * offset), start (duration, with volume 1), and a player state change that is always reported
     * as fullscreen.
     */
    public final void sendStartEvents() {
        Analytics.getInstance().startViewTracking(videoLayout.getPokktVideoView(), campaign.getTrackingInfo(), videoLayout.getSubViews());
        HashMap<String, Object> properties = new HashMap<>();
        properties.put("is_skippable", isSkippable());
        properties.put("skip_offset", campaign.getSkipOffset());
        Analytics.getInstance().sendEvent("loaded", properties);
        properties = new HashMap<>();
        properties.put("duration", getDuration());
        properties.put("volume", 1);
        Analytics.getInstance().sendEvent("start", properties);
        properties = new HashMap<>();
        properties.put("playerStateChange", "player_state_fullscreen");
        Analytics.getInstance().sendEvent("playerStateChange", properties);
    }

    @Override
    public void startPlayback() {
        if (!impressionSent) {
            sendVideoEvent(VideoEvent.VIDEO_EVENT_PLAY_BUTTON_CLICK);
        }
        try {
            if (campaign == null) {
                onAdError("adCampaign is null");
                return;
            }
            updateControlVisibility();
            syncAudioState();
            if (StringUtils.hasText(campaign.getOverlayUrl()) && campaign.getOverlayScale() > 0.0F) {
                showOverlay(campaign.getOverlayUrl(), campaign.getOverlayText());
            }
            String videoUrl;
            if (!playFromCache) {
                videoUrl = campaign.getVideoUrl();
                Uri uri = Uri.parse(videoUrl);
                videoLayout.getPokktVideoView().setVideoURI(uri);
                videoLayout.getPokktVideoView().start();
                if (!campaign.isTrackingDisabled()) {
                    MoatManager.getInstance().getTracker().dispatchEvent(context, AdEvent.AD_EVT_PLAYING, currentPosition());
                }
            } else {
                videoUrl = campaign.getLocalPath(context.getApplicationContext(), networkInfo.getCacheDirectory());
                Logger.debug("videoUrl: " + videoUrl);
                File f = new File(videoUrl);
                // A missing cached file sends FILE_ERROR and closes, and execution still continues
                // to the caching step below.
                if (!f.exists()) {
                    Logger.debug("Video File does not exist");
                    sendVideoEvent(VideoEvent.VIDEO_EVENT_FILE_ERROR);
                    closeVideo(false, false);
                } else {
                    Uri uri = Uri.parse(videoUrl);
                    videoLayout.getPokktVideoView().setVideoURI(uri);
                    videoLayout.getPokktVideoView().start();
                    if (!campaign.isTrackingDisabled()) {
                        MoatManager.getInstance().getTracker().dispatchEvent(context, AdEvent.AD_EVT_PLAYING, currentPosition());
                    }
                }
            }
            // Cache the campaign on a background thread
            if (networkInfo.isOwnNetwork()) {
                StringUtils.runInBackground(new Runnable() {
                    @Override
                    public void run() {
                        AdCacheUtil.cache(context, campaign);
                    }
                });
            }
        } catch (Throwable t) {
            Logger.error("getVideoURL Failed !", t);
            sendVideoEvent(VideoEvent.VIDEO_EVENT_FILE_ERROR);
            if (!playFromCache) {
                Logger.debug("Error. Hide Buffering Dialog.");
                setViewVisibility("pokkt_tag_buffer_progress_bar", View.GONE);
            }
            closeVideo(false, false);
        }
    }

    /**
     * A confirm type of -1 never asks. Type 1 follows the rule in its comment. Any other value
     * skips the question once the incentive time has been watched, and otherwise asks only for
     * rewarded ads whose settings request confirmation. With a 15 s incentive and a position of
     * 16000 ms, 16 >= 15, so no dialog is shown. An exception counts as no confirmation.
     */
    public final boolean shouldConfirmSkip() {
        try {
            int skipType = SettingsStore.getInstance(context.getApplicationContext()).getSkipConfirmType();
            if (skipType == -1) {
                return false;
            }
            if (skipType == 1) {
                // Confirm unless the incentive time has already been watched
                return !StringUtils.hasText(campaign.getIncentiveText()) || campaign.getIncentiveTime() <= 0
                        || currentPosition() / 1000 < campaign.getIncentiveTime();
            }
            if (StringUtils.hasText(campaign.getIncentiveText()) && campaign.getIncentiveTime() > 0
                    && currentPosition() / 1000 >= campaign.getIncentiveTime()) {
                return false;
            }
            return getConfig().isRewarded && adSettings.getShouldSkipConfirm();
        } catch (Throwable t) {
            Logger.logException(t);
            return false;
        }
    }

    public void skipAd() {
        // A player view that reports ready closes as dismissed and loaded straight away, before
        // any of the skip checks below.
        if (isVideoReady()) {
            campaign.dismissed = true;
            closeVideo(false, true);
        } else {
            // non-rewarded video can be skipped instantly
            if (!getConfig().isRewarded) {
                campaign.dismissed = true;
                sendVideoEvent(VideoEvent.VIDEO_EVENT_SKIP);
                if (!campaign.isTrackingDisabled()) {
                    MoatManager.getInstance().getTracker().dispatchEvent(context, AdEvent.AD_EVT_SKIPPED, currentPosition());
                    Analytics.getInstance().sendEvent("skipped", null);
                }

                closeVideo(false, false);
                return;
            }

            // already closed, lets finish the ad
            if (campaign.closed) {
                campaign.dismissed = true;
                closeVideo(false, false);
                return;
            }

            if (!isSkippable()) {
                Logger.debug("Ad cannot be skipped");
                return;
            }

            // Before the dialog appears, the video is paused either through the player subclass or
            // through pausePlayback. Each label falls back from the stored settings to the ad
            // settings to a built-in text.
            if (shouldConfirmSkip()) {
                // When tracking is disabled, this instance must be a VideoAdPlayer, or the
                // cast throws ClassCastException.
                if (campaign.isTrackingDisabled()) {
                    ((VideoAdPlayer) this).pauseMediaPlayer();
                } else {
                    pausePlayback();
                }

                AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
                String skipMsg = SettingsStore.getInstance(context.getApplicationContext()).getSkipConfirmMessage();

                if (!StringUtils.hasText(skipMsg)) {

                    skipMsg = adSettings.getSkipConfirmMessage();
                    if (!StringUtils.hasText(skipMsg)) {
                        skipMsg = "Skipping this ad will earn you NO rewards. Are you sure?";
                    }
                }
                alertDialog.setMessage(skipMsg);
                String yesMsg = SettingsStore.getInstance(context.getApplicationContext()).getSkipConfirmYesLabel();

                if (!StringUtils.hasText(yesMsg)) {

                    yesMsg = adSettings.getSkipConfirmYesLabel();
                    if (!StringUtils.hasText(yesMsg)) {
                        yesMsg = "Yes";
                    }
                }
                String noMsg = SettingsStore.getInstance(context.getApplicationContext()).getSkipConfirmNoLabel();

                if (!StringUtils.hasText(noMsg)) {

                    noMsg = adSettings.getSkipConfirmNoLabel();
                    if (!StringUtils.hasText(noMsg)) {
                        noMsg = "No";
                    }
                }

                // Confirming sends the skip events and closes as not loaded. Android also calls
                // the dismiss listener after a button click, so cancelSkipAndResume runs once the
                // dialog closes on either button.
                alertDialog.setPositiveButton(yesMsg, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Logger.debug("video skip confirmed!");

                        sendVideoEvent(VideoEvent.VIDEO_EVENT_SKIP);
                        if (!campaign.isTrackingDisabled()) {
                            MoatManager.getInstance().getTracker().dispatchEvent(context, AdEvent.AD_EVT_SKIPPED, currentPosition());
                            Analytics.getInstance().sendEvent("skipped", null);
                        }
                        skipDialog.dismiss();
                        campaign.dismissed = true;

                        closeVideo(false, false);
                    }
                });

                alertDialog.setNegativeButton(noMsg, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        cancelSkip(VideoAdPresenter.this, dialog);
                    }
                });
                alertDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialogInterface) {
                        cancelSkip(VideoAdPresenter.this, dialogInterface);
                    }
                });
                alertDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialogInterface) {
                        cancelSkip(VideoAdPresenter.this, dialogInterface);
                    }
                });
                skipDialog = alertDialog.create();
                // A tap outside cannot close the dialog, but Back still cancels it, which runs
                // cancelSkip.
                skipDialog.setCanceledOnTouchOutside(false);

                // With tracking disabled, clearing playbackAllowed stops resumePlayback from
                // restarting the video while the dialog is up; with tracking enabled the video is
                // paused.
                if (campaign.isTrackingDisabled()) {
                    setPlaybackAllowed(false);
                } else {
                    pausePlayback();
                }
                skipDialog.show();
            } else {
                // Without confirmation the skip closes immediately. The analytics skipped event is
                // not sent on this path.
                sendVideoEvent(VideoEvent.VIDEO_EVENT_SKIP);
                if (!campaign.isTrackingDisabled()) {
                    MoatManager.getInstance().getTracker().dispatchEvent(context, AdEvent.AD_EVT_SKIPPED, currentPosition());
                }
                closeVideo(false, false);
            }
        }
    }

    /**
     * Cancels the dialog passed in and dismisses the stored one as well, so that resumePlayback's
     * dialog check passes. Playback is re-allowed only when tracking is disabled, because that is
     * the only case in which skipAd blocked it.
     */
    public final void cancelSkipAndResume(DialogInterface dialogInterface) {
        dialogInterface.cancel();

        if (skipDialog != null) {
            skipDialog.dismiss();
        }
        Logger.debug("video skip rejected! resuming video...");

        if (campaign.isTrackingDisabled()) {
            setPlaybackAllowed(true);
        }
        resumePlayback();
    }

    @Override
    public void onPlaybackStopped() {
        if (!getConfig().isFullScreen) {
            return;
        }
        videoLayout.getScreenLayout().getPokktIdleText().setText(SettingsStore.getInstance(context.getApplicationContext()).getIdleText());

        if (videoLayout.getPokktVideoView().isPlaying()) {
            if ("0".equals(campaign.getRecordingMode())) {
                Logger.debug("Stopped PlayBack No Recording No Action");
            } else if ("1".equals(campaign.getRecordingMode())) {
                Logger.debug("Stopped PlayBack Only Recording");
                appendPlaybackStatus("0");
            } else if ("2".equals(campaign.getRecordingMode())) {
                Logger.debug("Stopped PlayBack Recording and Taking Action");
                appendPlaybackStatus("0");
                setViewVisibility("pokkt_tag_device_idle", View.VISIBLE);
                pausePlayback();
            }
        }
    }

    /**
     * Drops a status equal to the last entry, so repeated stops or resumes are logged once. For
     * example, "0,1," plus "1" stays unchanged, while "0," plus "1" becomes "0,1,". The check
     * reads the character just before the trailing comma.
     */
    public final void appendPlaybackStatus(String status) {
        if (playbackStatusLog.length() > 0) {
            if (playbackStatusLog.charAt(playbackStatusLog.length() - 1) == ',') {
                String str = playbackStatusLog.substring(playbackStatusLog.length() - 2, playbackStatusLog.length() - 1);
                if (status.equals(str)) {
                    return;
                }
            }
        }
        playbackStatusLog.append(status).append(",");
    }

    @Override
    public void onPlaybackResumed() {
        if (!getConfig().isFullScreen) {
            return;
        }
        setViewVisibility("pokkt_tag_device_idle", View.GONE);
        if (videoLayout != null) {
            if (videoLayout.getPokktFeedbackLayout() != null) {
                if (!videoLayout.getPokktFeedbackLayout().isShowing() && !videoLayout.getPokktVideoView().isPlaying()) {
                    if (campaign != null) {
                        if ("0".equals(campaign.getRecordingMode())) {
                            Logger.debug("Started PlayBack No Recording No Action");
                        } else if ("1".equals(campaign.getRecordingMode())) {
                            Logger.debug("Started PlayBack Only Recording");
                            appendPlaybackStatus("1");
                        } else if ("2".equals(campaign.getRecordingMode())) {
                            Logger.debug("Started PlayBack Recording and Tacking Action");
                            appendPlaybackStatus("1");
                            setViewVisibility("pokkt_tag_device_idle", View.GONE);
                            resumePlayback();
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns early while the feedback panel is showing, while an overlay is active, when an
     * inline ad is not in play state 1, while the skip dialog is showing, or when playback is not
     * allowed. Only after all of these checks does it set the player state to play.
     */
    public void resumePlayback() {
        if (videoLayout.getPokktFeedbackLayout() != null) {
            if (videoLayout.getPokktFeedbackLayout().isShowing()) {
                return;
            }
        }

        if (overlayController != null && overlayController.isActive()) {
            return;
        }

        if (!getConfig().isFullScreen) {
            if (getPlayButtonState() != 1) {
                return;
            }
        }

        if (skipDialog != null && skipDialog.isShowing()) {
            return;
        }

        if (!isPlaybackAllowed()) {
            return;
        }
        videoLayout.getPokktVideoView().setVideoPlayerState(VideoPlayerState.VIDEO_PLAYER_PLAY);

        // The buffer bar is hidden here only for streamed video that is already playing; otherwise
        // the buffering callbacks decide.
        if (!playFromCache) {
            if (videoLayout.getPokktVideoView().isPlaying()) {
                setViewVisibility("pokkt_tag_buffer_progress_bar", View.GONE);
            }
        }
    }

    public void allowAndResume() {
        setPlaybackAllowed(true);
        resumePlayback();
    }

    /**
     * Does nothing after onPlaybackError has cleared the campaign. A PAUSE event is sent each time
     * the player is playing or set to play when this is called.
     */
    public void pausePlayback() {
        if (campaign == null) {
            return;
        }

        if (videoLayout.getPokktVideoView().isPlaying() || (videoLayout.getPokktVideoView().playerState == VideoPlayerState.VIDEO_PLAYER_PLAY)) {
            videoLayout.getPokktVideoView().setVideoPlayerState(VideoPlayerState.VIDEO_PLAYER_PAUSE);
            sendVideoEvent(VideoEvent.VIDEO_EVENT_PAUSE);
        }
    }

    public boolean isVideoReady() {
        return videoLayout.getPokktVideoView().isReady();
    }

    /**
     * Marks analytics inactive, releases resources and closes the campaign before relaunching the
     * ad activity with the campaign, the config and the network info. The flags reuse an existing
     * instance at the top or clear the activities above it. A launch failure is logged as an ad
     * error.
     */
    public final void replayAd() {
        Analytics.getInstance().setActive(false);
        releaseResources();
        clearFeedbackLayout();
        campaign.closed = true;

        try {
            Intent videoIntent = new Intent(context, PokktAdActivity.class);

            videoIntent.putExtra("AD_CAMPAIGN", campaign);
            videoIntent.putExtra("AD_CONFIG", getConfig());
            videoIntent.putExtra("AD_NETWORK_INFO", networkInfo);
            videoIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP
                    | Intent.FLAG_ACTIVITY_NEW_TASK
                    | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(videoIntent);
        } catch (Exception e) {
            SdkManager.getInstance().logAdError(getConfig(), "error showing ad: " + getConfig().toStringForLog() + ", message: " + e.getMessage(), getAdNetwork());
            Logger.logException(e);
        }
    }

    /**
     * Any failure while resetting or emptying the feedback layout is logged and swallowed, so
     * close and replay still continue.
     */
    public void clearFeedbackLayout() {
        try {
            if (videoLayout.getPokktFeedbackLayout() != null) {
                videoLayout.getPokktFeedbackLayout().reset();
                videoLayout.getPokktFeedbackLayout().removeAllViews();
            }
        } catch (Throwable throwable) {
            Logger.logException(throwable);
        }
    }

    /**
     * Shows the overlay and hands its view to analytics unless overlayDisabled is set.
     */
    public final void showOverlay(String url, String text) {
        if (!overlayDisabled) {
            videoLayout.showOverlayView(url, text, this);
            Analytics.getInstance().trackOverlay(videoLayout.getOverlayView());
        }
    }

    @Override
    public void onInactive() {
        PlaybackEvents eventHandler = PlayerCallbacks.playbackEvents;

        if (eventHandler != null) {
            eventHandler.onPause();
        }
        pausePlayback();
    }

    @Override
    public void onAdReleased() {
        // Not Implemented
    }

    @Override
    public void onAdHidden() {
        // Not Implemented
    }

    @Override
    public void onActive() {
        PlaybackEvents eventHandler = PlayerCallbacks.playbackEvents;

        if (eventHandler != null) {
            eventHandler.onResume();
        }
        resumePlayback();
    }

    @Override
    public void onPlaybackFinished() {
        try {
            sendProgressTick(getDuration() - currentPosition(), 3);
            setViewVisibility("pokkt_tag_buffer_progress_bar", View.GONE);
        } catch (Throwable t) {
            Logger.logException(t);
            ((PokktAdActivity) context).showAdType(AdType.AD_TYPE_END_CARD, false, false);
        }
    }

    @Override
    public PlayerProvider.JsInterface createJsInterface() {
        // Not Implemented
        return null;
    }

    @Override
    public void onPaused() {
        if (!campaign.isTrackingDisabled()) {
            Analytics.getInstance().sendEvent("pause", null);
            MoatManager.getInstance().getTracker().dispatchEvent(context, AdEvent.AD_EVT_PAUSED, currentPosition());
        }
        if (!getConfig().isFullScreen) {
            videoLayout.getScreenLayout().getOSPlayButton().setState(2);
        }
        stopTracking();
    }

    @Override
    public void onResume() {
        if (!campaign.isTrackingDisabled()) {
            Analytics.getInstance().sendEvent("resume", null);
            MoatManager.getInstance().getTracker().dispatchEvent(context, AdEvent.AD_EVT_PLAYING, currentPosition());
        }
        if (!getConfig().isFullScreen) {
            videoLayout.getScreenLayout().getOSPlayButton().setState(1);
        }
    }

    /**
     * Releases the shared playback handler and stops orientation updates. The player is suspended
     * only when tracking is enabled. Analytics is released last.
     */
    public void onPauseAd() {
        PlaybackEvents eventHandler = PlayerCallbacks.playbackEvents;
        if (eventHandler != null) {
            eventHandler.onRelease();
        }

        if (orientationListener != null) {
            orientationListener.disable();
        }

        if (campaign != null) {
            if (!campaign.isTrackingDisabled()) {
                videoLayout.getPokktVideoView().suspend();
            }
        }
        Analytics.getInstance().release();
    }

    /**
     * Returns without effect for a missing or already gratified campaign. A rewarded ad is
     * reported only when the campaign has a gratification tracker. Every path that does not throw
     * then marks the campaign gratified, so it is not rewarded twice. If an exception occurs, the
     * flag stays unset.
     */
    public void gratifyUser() {
        Logger.info("gratifying the user...");

        try {
            if (campaign == null || campaign.isGratified()) {
                Logger.warn("------------------------------");
                if (campaign != null) {
                    Logger.warn("video is gratified: " + campaign.isGratified());
                    Logger.warn("video is incentivised and vc is: " + campaign.getTrackerVc());
                }
                Logger.warn("------------------------------");
                return;
            }

            Logger.info("video playback completed but not yet gratified! checking if incentivised...");

            if (getConfig().isRewarded) {
                Logger.info("video is incentivised!");

                if (StringUtils.hasTracker(VideoEvent.VIDEO_EVENT_GRATIFICATION, campaign)) {
                    sendVideoEvent(VideoEvent.VIDEO_EVENT_GRATIFICATION);
                    Logger.info("finally, video vc is " + campaign.getTrackerVc() + "! notify user...");

                    Analytics.getInstance().getAnalyticsTracker().trackGratification(config, networkInfo, campaign.getTrackerVc());
                } else {
                    String str = "Not gratifying to user as there no trackervc is :" + campaign.getTrackerVc();
                    Logger.info(str);
                }
            } else {
                String str = "video is not incentivised!";
                Logger.info(str);
            }
            campaign.setGratified(true);
        } catch (Throwable t) {
            Logger.error("Ad Gratify Failed", t);
        }
    }

    /**
     * Also stores the result in remainingTime. For a 30000 ms video at 7500 ms this is 22500.
     */
    public long getRemainingTime() {
        return remainingTime = (getDuration() - currentPosition());
    }

    /**
     * setupSkipTime turns -1 into 0, so only a positive offset counts as skippable. A null
     * campaign is not skippable.
     */
    public boolean isSkippable() {
        return campaign != null && campaign.getSkipOffset() > 0;
    }

    public void setPlaybackAllowed(boolean playbackAllowed) {
        this.playbackAllowed = playbackAllowed;
    }

    public int currentPosition() {
        return videoLayout.getPokktVideoView().getCurrentPosition();
    }

    @Override
    public void sendVideoEvent(VideoEvent event) {
        if (campaign.closed) {
            return;
        }
        Map<String, List<TrackingEvent>> eventTrackers = trackers;
        if (eventTrackers == null) {
            return;
        }

        List<TrackingEvent> eventList = eventTrackers.get(event.getKey());
        if (eventList == null || eventList.isEmpty()) {
            return;
        }

        if (event == VideoEvent.VIDEO_EVENT_CLOSE) {
            // Playback status has to be replaced in the close event
            for (int index = 0; index < eventList.size(); index++) {
                TrackingEvent trackingEvent = eventList.get(index);
                if (trackingEvent != null && StringUtils.hasText(trackingEvent.getContent())) {
                    String content = trackingEvent.getContent().trim();
                    if (content.contains("[VIDEO_PLAYBACK_STATUS]")) {
                        content = content.replace("[VIDEO_PLAYBACK_STATUS]", playbackStatusLog);
                        trackingEvent.setContent(content);
                        eventList.set(index, trackingEvent);
                    }
                }
            }
        }
        fireTrackers(eventList);
    }

    /**
     * Fires each progress tracker once the position reaches its offset, skipping trackers whose
     * offset is -1000.0. For offsets of 5000 and 15000, a tick at 6000 ms fires only the first.
     * Each fired tracker is marked so it is not repeated, and the ones due on a tick are sent
     * together.
     */
    public final void fireProgressTrackers(int progress) {
        if (campaign.closed) {
            return;
        }
        if (trackers == null) {
            return;
        }

        List<TrackingEvent> eventList = trackers.get(VideoEvent.VIDEO_EVENT_PROGRESS.getKey());
        if (eventList == null || eventList.isEmpty()) {
            return;
        }

        List<TrackingEvent> mFiredProgressTrackers = new ArrayList<>();
        for (int index = 0; index < eventList.size(); index++) {
            TrackingEvent event = eventList.get(index);
            if (event != null && event.getOffset() != null && event.getOffset().doubleValue() != -1000.0) {
                if (!event.isFired()) {
                    if (progress >= event.getOffset().intValue()) {
                        trackers.get(VideoEvent.VIDEO_EVENT_PROGRESS.getKey()).get(index).setFired(true);
                        event.setFired(true);
                        mFiredProgressTrackers.add(event);
                    }
                }
            }
        }
        fireTrackers(mFiredProgressTrackers);
    }

    /**
     * Passes the state as text to updateViewByTag, which parses it back into an integer for the
     * play button.
     */
    public void updatePlayImage(int state) {
        updateViewByTag("pokkt_tag_os_play_image", Integer.toString(state));
    }

    /**
     * Sends the position to the feedback layout in seconds; for example, 12345 ms becomes
     * "12.345". Only a successful submit counts as a skip: it hides the pop-up, marks the campaign
     * dismissed and closes as not loaded. A failed submit changes nothing.
     */
    public void submitFeedback(String feedback, String followup, String actionString, int time) {
        try {

            boolean success = videoLayout.getPokktFeedbackLayout().vpaidFeedback
                    .submit(context, feedback, followup, actionString, campaign, String.valueOf((float) (time * 0.001)));
            if (success) {
                sendVideoEvent(VideoEvent.VIDEO_EVENT_SKIP);
                if (!campaign.isTrackingDisabled()) {
                    MoatManager.getInstance().getTracker().dispatchEvent(context, AdEvent.AD_EVT_SKIPPED, time);
                }
                setViewVisibility("pokkt_tag_info_pop_up", View.GONE);
                campaign.dismissed = true;

                closeVideo(false, false);
            }
        } catch (Throwable t) {
            Logger.logException(t);
        }
    }

    /**
     * Unknown tags are ignored, and any exception is logged. The skip text, incentive text and
     * skip button are always hidden for inline ads. In fullscreen they animate only when their
     * visibility actually changes: the skip text pulses, the incentive text swaps in for the skip
     * text or is hidden by the layout, and the skip button fades in over 1000.
     */
    public void setViewVisibility(String tag, int visibility) {
        try {
            switch (tag) {
                case "pokkt_tag_clickthrough_button":
                    videoLayout.getScreenLayout().getPokktClickThroughView().setVisibility(visibility);
                    break;
                case "pokkt_tag_skip_text":
                    if (!config.isFullScreen) {
                        videoLayout.getScreenLayout().getPokktSkipText().setVisibility(View.GONE);
                    } else if (visibility != videoLayout.getScreenLayout().getPokktSkipText().getVisibility()) {
                        videoLayout.getScreenLayout().getPokktSkipText().setVisibility(visibility);
                        if (visibility == View.VISIBLE) {
                            videoLayout.pulse(videoLayout.getScreenLayout().getPokktSkipText());
                        }
                    }
                    break;
                case "pokkt_tag_incent_text":
                    if (!config.isFullScreen) {
                        videoLayout.getScreenLayout().getPokktIncentText().setVisibility(View.GONE);
                    } else {
                        if (visibility != videoLayout.getScreenLayout().getPokktIncentText().getVisibility()) {
                            if (visibility == View.VISIBLE) {
                                videoLayout.swapViews(videoLayout.getScreenLayout().getPokktSkipText(),
                                        videoLayout.getScreenLayout().getPokktIncentText());
                            } else {
                                videoLayout.hideView(videoLayout.getScreenLayout().getPokktIncentText());
                            }
                        }
                    }
                    break;
                case "pokkt_tag_video_progress_bar":
                    videoLayout.getScreenLayout().getPokktVideoProgressBar().setVisibility(visibility);
                    break;
                case "pokkt_tag_buffer_progress_bar":
                    videoLayout.getScreenLayout().getPokktVideoBufferProgress().setVisibility(visibility);
                    break;
                case "pokkt_tag_skip_button":
                    if (!config.isFullScreen) {
                        videoLayout.getScreenLayout().getPokktSkipButton().setVisibility(View.GONE);
                    } else {
                        if (visibility != videoLayout.getScreenLayout().getPokktSkipButton().getVisibility()) {
                            videoLayout.getScreenLayout().getPokktSkipButton().setVisibility(visibility);

                            if (visibility == View.VISIBLE) {
                                videoLayout.fadeIn(videoLayout.getScreenLayout().getPokktSkipButton(), 1000);
                            }
                        }
                    }
                    break;
                case "pokkt_tag_mute_button":
                    videoLayout.getScreenLayout().getPokktAudioStateButton().setVisibility(visibility);
                    break;

                case "pokkt_tag_trigger_info_button":
                case "pokkt_tag_info_pop_up":
                    videoLayout.getPokktFeedbackLayout().setViewVisibility(tag, visibility);
                    break;

                case "pokkt_tag_extra_actions":
                    videoLayout.getScreenLayout().getPokktVideoAction().setVisibility(visibility);
                    break;
                case "pokkt_tag_device_idle":
                    videoLayout.getScreenLayout().getPokktIdleText().setVisibility(visibility);
                    break;
                case "pokkt_tag_os_play_image":
                    videoLayout.getScreenLayout().getOSPlayButton().setVisibility(visibility);
                    break;
                case "pokkt_tag_replay_image_view":
                    videoLayout.getScreenLayout().getImgViewReplay().setVisibility(visibility);
                    break;
                case "pokkt_tag_branding_button":
                    videoLayout.getScreenLayout().getPokktBrandingButton().setVisibility(visibility);
                    break;
            }
        } catch (Throwable t) {
            Logger.logException(t);
        }
    }

    /**
     * Reports display rotation changes to the shared playback handler. It compares the display's
     * rotation, not the raw sensor angle, so the many orientation callbacks collapse into one
     * event per rotation change.
     */
    public class OrientationTracker extends OrientationEventListener {
        /**
         * Starts at -1 so that the first valid reading is always reported.
         */
        public int lastRotation = -1;

        public OrientationTracker(Context context) {
            super(context);
        }

        @Override
        public void onOrientationChanged(int orientation) {
            // Readings with an unknown orientation, such as a device lying flat, are ignored.
            if (orientation == ORIENTATION_UNKNOWN) {
                return;
            }

            WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            int rotation = wm.getDefaultDisplay().getRotation();

            if (rotation != lastRotation) {
                lastRotation = rotation;

                PlaybackEvents eventHandler = PlayerCallbacks.playbackEvents;

                if (eventHandler != null) {
                    eventHandler.onRotationChanged(rotation);
                }
            }
        }
    }
}
