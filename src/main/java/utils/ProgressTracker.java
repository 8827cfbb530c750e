/*
 * Stores the furthest position reached: with lastProgress at 5000, a report of 3000 leaves it at
 * 5000.
 */
package utils;

import android.content.Context;

import campaign.AdCampaign;

/**
 * Keeps how far into its video a campaign has been watched.
 */
public final class ProgressTracker {

    public static void track(Context context, int progressMs, AdCampaign campaign) {
        if (progressMs > campaign.lastProgress) campaign.lastProgress = progressMs;
    }
}
