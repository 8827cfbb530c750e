package campaign;

import model.AdBase;

/**
 * One ad as the ad server sent it: its format, creative (markup or video), click and tracking
 * urls, skip and reward rules, and the state of its playback.
 */
public class AdCampaign extends AdBase {

    /** Set once the ad has been watched to its end or closed. */
    public boolean finished;
}
