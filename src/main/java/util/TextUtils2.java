package util;

import campaign.AdCampaign;
import types.VideoEvent;

/**
 * Text checks of the ad SDK (the same as StringUtils').
 */
public final class TextUtils2 {

    public static boolean hasText(String text) {
        return StringUtils.hasText(text);
    }

    public static boolean isNotEmpty(String text) {
        return StringUtils.hasText(text);
    }

    /** Whether the campaign has a tracking url for the event. */
    public static boolean hasTracker(VideoEvent event, AdCampaign campaign) {
        for (TrackingEvent trackingEvent : campaign.getTrackingEvents(event)) {
            if (hasText(trackingEvent.getContent())) return true;
        }
        return false;
    }
}
