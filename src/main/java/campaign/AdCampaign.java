package campaign;

import android.content.Context;

import com.pokkt.sdk.adnetworks.AdFormat;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import model.AdBase;
import types.VideoEvent;
import util.TrackingEvent;

/**
 * One ad as the ad server sent it: its format, creative (markup, html or video), click and tracking
 * urls, skip and reward rules, and the state of its playback.
 */
public class AdCampaign extends AdBase {

    public String id = "";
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

    /** Set once the ad was closed by the user, and once it has been watched to its end or closed. */
    public boolean closed;
    public boolean finished;

    public String getId() { return id; }
    public AdFormat getAdFormat() { return adFormat; }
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
    public List<String> getVerificationResources() { return verificationResources; }
    public List<String> getTrackingResources() { return trackingResources; }

    public List<TrackingEvent> getTrackingEvents(VideoEvent event) {
        List<TrackingEvent> events = trackingMap.get(event.getKey());
        return events != null ? events : new ArrayList<>();
    }

    public void addTracking(VideoEvent event, TrackingEvent trackingEvent) {
        trackingMap.computeIfAbsent(event.getKey(), key -> new ArrayList<>()).add(trackingEvent);
    }

    public Map<String, List<TrackingEvent>> getTrackingMap() { return trackingMap; }
}
