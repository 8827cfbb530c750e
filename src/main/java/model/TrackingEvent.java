/*
 * Wraps one VAST ad, fixed at construction, so tracking code can reach it through getAd.
 */
package model;

import util.VastAd;

/**
 * Tracking of one VAST ad; its Moat settings come from the ad's analytics extension.
 */
public class TrackingEvent extends AdBase {

    private final VastAd ad;

    public TrackingEvent(VastAd ad) {
        this.ad = ad;
    }

    public VastAd getAd() {
        return ad;
    }
}
