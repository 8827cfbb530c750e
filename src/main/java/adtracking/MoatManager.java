/*
 * Keeps one process-wide MoatAdTracker, created lazily by createTracker and rebuilt only while the
 * current one is disabled.
 */
package adtracking;

import android.content.Context;

import measurement.MeasurementSdk;
import campaign.AdCampaign;

public class MoatManager {

    public MoatAdTracker tracker;

    public static MoatManager instance;

    /**
     * Synchronized so concurrent first calls create a single instance.
     */
    public static synchronized MoatManager getInstance() {
        if (instance == null) {
            instance = new MoatManager();
        }
        return instance;
    }


    public MoatAdTracker getTracker() {
        return tracker;
    }


    public void initialize(Context ctx) {
        MeasurementSdk.getInstance().initialize(ctx.getApplicationContext(), "SamplePartner", "8.0.0");
    }

    /**
     * An enabled tracker is kept even when a different campaign is passed; only a missing or
     * disabled one is replaced.
     */
    public void createTracker(AdCampaign ad) {
        if (tracker == null) {
            tracker = new MoatAdTracker(ad);
        } else if (!tracker.enabled) {
            tracker = new MoatAdTracker(ad);
        }

    }


}
