/*
 * Static text, tracking, threading and display helpers shared by the ad code; none of them keeps
 * state.
 */
package util;

import android.content.Context;

import campaign.AdCampaign;
import logging.Logger;
import model.AdAction;
import types.VideoEvent;
import net.UrlFetcher;
import network.AdNetworkInfo;

public final class StringUtils {

    public static boolean isEmpty(String text) {
        // Whitespace counts as text here, unlike in hasText: a single space is not empty.
        return text == null || text.length() == 0;
    }

    /** True for text with something other than whitespace. */
    public static boolean hasText(String text) {
        return text != null && text.trim().length() > 0;
    }

    /** A campaign whose video the app provided as a local file, which the SDK must not delete. */
    public static boolean isExternalAd(AdCampaign campaign, AdNetworkInfo network) {
        // The url alone decides: file:/sdcard/a.mp4 counts and an http url does not; a null video
        // url throws.
        return campaign.getVideoUrl().startsWith("file:");
    }

    /** Whether the campaign has a tracking url for the event. */
    public static boolean hasTracker(VideoEvent event, AdCampaign campaign) {
        // Stops at the first tracking url with non-blank text and skips blank entries.
        for (TrackingEvent trackingEvent : campaign.getTrackingEvents(event)) {
            if (hasText(trackingEvent.getContent())) return true;
        }
        return false;
    }

    public static void runInBackground(Runnable task) {
        // Starts a new, unpooled thread on every call.
        new Thread(task).start();
    }

    /** Tells the ad server, through the campaign's failure url, that the ad could not play. */
    public static void reportAdFailure(Context context, AdCampaign campaign, String failureUrl, AdNetworkInfo network) {
        // A null or blank url sends nothing; otherwise surrounding whitespace is trimmed before
        // the fetch.
        if (hasText(failureUrl)) {
            Logger.info("reporting failure of ad " + campaign.getId());
            UrlFetcher.fetch(failureUrl.trim());
        }
    }

    public static int dpToPx(Context context, int dp) {
        // Rounds to the nearest pixel: 10 dp at density 2.625 is 26.25, which gives 26 px.
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    /** Reports that a video's action was opened. */
    public static void openAction(Context context, AdAction action) {
        Logger.info("action opened: " + action.getClickUrl());
    }
}
