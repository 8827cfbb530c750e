/*
 * Gates reporting on the public locked flag: while it is set, submit refuses; otherwise it writes
 * one log line built from its arguments.
 */
package vpaid;

import android.content.Context;

import campaign.AdCampaign;
import logging.Logger;

/**
 * Sends a user's feedback on an ad to the ad network; its servers are not reachable here, so the
 * report is logged. The reported ad is closed, so submit answers true; while locked (a report
 * being sent) it answers false.
 */
public class FeedbackReporter {

    public boolean locked;

    public boolean submit(Context context, String domain, String tag, String event, AdCampaign campaign, String position) {
        if (locked) return false;
        // The campaign must not be null, since its id is read unconditionally.
        Logger.info("feedback on ad " + campaign.getId() + " at " + position + ": " + domain + " " + tag + " " + event);
        return true;
    }
}
