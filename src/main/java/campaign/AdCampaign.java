/*
 * Mutable model of one ad as served, filled field by field and read by presenters and loaders
 * through the getters. Strings default to empty and lists to new empty ones, so getters return
 * non-null values unless a field was set to null; viewabilityUrl alone starts null. Tracking urls
 * live in trackingMap, filled by addTracking and read by getTrackingEvents. The closed, finished
 * and gratified flags record playback as it goes.
 */
package campaign;

import android.content.Context;

import com.pokkt.sdk.adnetworks.AdFormat;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import hotspot.HotspotItem;
import model.AdAction;
import model.AdBase;
import types.VideoEvent;
import util.TrackingEvent;
import utils.FileUtils;

/**
 * One ad as the ad server sent it: its format, creative (markup, html or video), click and tracking
 * urls, skip and reward rules, and the state of its playback.
 */
public class AdCampaign extends AdBase {

    public String id = "";
    /**
     * A campaign is a video ad unless its format is set otherwise.
     */
    public AdFormat adFormat = AdFormat.VIDEO;
    /** Banner markup, interstitial html and VPAID html; any may be empty. */
    public String markup = "";
    public String content = "";
    public String vpaidContent = "";
    public String baseUrl = "";
    public String clickUrl = "";
    /** Milliseconds between banner refreshes; -1000 turns refreshing off. */
    public long refreshInterval = 60000;
    /** Milliseconds before the ad may be skipped or closed. */
    public long skipDelay;
    public double virtualCurrency;
    public boolean feedbackEnabled;
    public boolean trackingDisabled;
    /** Tracking urls by event key (VideoEvent.getKey()). */
    public HashMap<String, List<TrackingEvent>> trackingMap = new HashMap<>();
    /** Scripts of the viewability vendors, and of the session (measurement) vendors. */
    public ArrayList<String> verificationResources = new ArrayList<>();
    public ArrayList<String> trackingResources = new ArrayList<>();

    /** The video and what it shows around it. */
    public String videoUrl = "";
    /** Seconds before the video may be skipped: -1 never, 0 the player's default. */
    public int skipOffset;
    /** The reward text and the seconds of watching that earn it (0: the whole video). */
    public String incentiveText = "";
    public int incentiveTime;
    public ArrayList<AdAction> actions = new ArrayList<>();
    public ReplayMode replayMode = ReplayMode.REPLAY_MODE_NONE;
    /** Idle handling: "0" nothing, "1" record stops and resumes, "2" record them and pause. */
    public String recordingMode = "0";
    public String failureUrl = "";
    public String viewabilityUrl;
    public String overlayUrl = "";
    public String overlayText = "";
    public float overlayScale;
    public ArrayList<HotspotItem> hotspots = new ArrayList<>();
    public double offsetX;
    public double offsetY;

    /** Set once the ad was closed or dismissed by the user, and once it has been watched to its end or closed. */
    public boolean closed;
    /**
     * dismissed and finished are plain public flags with no accessors, read and written directly.
     */
    public boolean dismissed;
    public boolean finished;
    public boolean gratified;
    public String playbackStatus = "";
    public int lastProgress;

    public enum ReplayMode { REPLAY_MODE_NONE, REPLAY_MODE_VIDEO }

    public String getId() { return id; }
    public AdFormat getAdFormat() { return adFormat; }
    /**
     * The context is not used here; the stored markup is returned as is, and the same holds for
     * content and vpaidContent below.
     */
    public String getMarkup(Context context) { return markup; }
    public String getContent(Context context) { return content; }
    public String getVpaidContent(Context context) { return vpaidContent; }
    public String getBaseUrl() { return baseUrl; }
    public String getClickUrl() { return clickUrl; }
    public long getRefreshInterval() { return refreshInterval; }
    public long getSkipDelay() { return skipDelay; }
    public double getVirtualCurrency() { return virtualCurrency; }
    public boolean isFeedbackEnabled() { return feedbackEnabled; }
    public boolean isTrackingDisabled() { return trackingDisabled; }
    /**
     * The held lists are returned, not copies, so changes made through them alter the campaign.
     */
    public List<String> getVerificationResources() { return verificationResources; }
    public List<String> getTrackingResources() { return trackingResources; }

    public List<TrackingEvent> getTrackingEvents(VideoEvent event) {
        List<TrackingEvent> events = trackingMap.get(event.getKey());
        // A missing key gives a new empty list that is not stored, so adding to it changes
        // nothing; callers can iterate without a null check.
        return events != null ? events : new ArrayList<>();
    }

    public void addTracking(VideoEvent event, TrackingEvent trackingEvent) {
        // The list for a key is created on first use and keeps duplicates. For example, two
        // impression urls added for the same event are both fired.
        trackingMap.computeIfAbsent(event.getKey(), key -> new ArrayList<>()).add(trackingEvent);
    }

    public Map<String, List<TrackingEvent>> getTrackingList() { return trackingMap; }

    /** What the viewability vendors need to measure the ad. */
    public List<String> getTrackingInfo() { return verificationResources; }

    public String getVideoUrl() { return videoUrl; }
    public int getSkipOffset() { return skipOffset; }
    /**
     * Overwrites the served value, e.g. with -1 so the video is never skippable.
     */
    public void setSkipOffset(int skipOffset) { this.skipOffset = skipOffset; }
    public String getIncentiveText() { return incentiveText; }
    public int getIncentiveTime() { return incentiveTime; }
    public List<AdAction> getActions() { return actions; }
    public ReplayMode getReplayMode() { return replayMode; }
    public String getRecordingMode() { return recordingMode; }
    public String getFailureUrl() { return failureUrl; }
    public String getViewabilityUrl() { return viewabilityUrl; }
    public String getOverlayUrl() { return overlayUrl; }
    public String getOverlayText() { return overlayText; }
    public float getOverlayScale() { return overlayScale; }
    public List<HotspotItem> getHotspots() { return hotspots; }
    public double getOffsetX() { return offsetX; }
    public double getOffsetY() { return offsetY; }
    public boolean isGratified() { return gratified; }
    public void setGratified(boolean gratified) { this.gratified = gratified; }
    public void setPlaybackStatus(String playbackStatus) { this.playbackStatus = playbackStatus; }
    /** The reward, as its tracker reports it. */
    public double getTrackerVc() { return virtualCurrency; }

    /** Where this network caches the video. */
    public String getLocalPath(Context context, String cacheDirectory) {
        // The path comes from FileUtils.cacheFile for videoUrl in the given directory, with cache
        // type 0.
        return FileUtils.cacheFile(context, videoUrl, cacheDirectory, 0).getPath();
    }

    public String getCachedVideoPath(Context context, int cacheType) {
        // Unlike getLocalPath, the directory name is fixed and the cache type is the caller's.
        return FileUtils.cacheFile(context, videoUrl, "pokkt", cacheType).getPath();
    }
}
