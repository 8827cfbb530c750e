/*
 * Stores the ad ids, listeners, volume and each dispatched event in public fields. Tracking starts
 * only with a non-empty id map, and listeners are called at once from the calling method.
 */
package net;

import android.view.View;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the Moat analytics SDK; it keeps what it is told and sends nothing.
 */
public class ReactiveVideoTracker {
    public final ReactiveVideoTrackerPlugin plugin;
    public TrackerListener listener;
    public VideoTrackerListener videoListener;
    public Map<String, String> adIds;
    public boolean tracking;
    public double volume = MoatAdEvent.VOLUME_UNMUTED;
    public final List<MoatAdEvent> events = new ArrayList<>();

    ReactiveVideoTracker(ReactiveVideoTrackerPlugin plugin) {
        this.plugin = plugin;
    }

    public void setListener(TrackerListener listener) {
        this.listener = listener;
    }

    /** Track a video ad of the given duration shown in the view; false without ad ids. */
    public boolean trackVideoAd(Map<String, String> adIds, int duration, View view) {
        this.adIds = adIds;
        tracking = adIds != null && !adIds.isEmpty();
        if (listener != null) {
            if (tracking) listener.onTrackingStarted("video");
            else listener.onTrackingFailedToStart("no ad ids");
        }
        return tracking;
    }

    public void setVideoListener(VideoTrackerListener videoListener) {
        this.videoListener = videoListener;
    }

    public void dispatchEvent(MoatAdEvent event) {
        events.add(event);
        if (videoListener != null) videoListener.onVideoEventReported(event.type);
    }

    public void setPlayerVolume(double volume) {
        this.volume = volume;
    }

    public void stopTracking() {
        tracking = false;
        if (listener != null) listener.onTrackingStopped("video");
    }

    public void removeVideoListener() {
        videoListener = null;
    }

    public void removeListener() {
        listener = null;
    }
}
