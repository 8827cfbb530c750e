/*
 * Serializable holder of six identifier strings with getter and setter pairs; values start as ""
 * and stay non-null unless the public fields are assigned directly.
 */
package adtracking;

import java.io.Serializable;

import util.StringUtils;

/**
 * Fields start as "" and setters trim and ignore input that fails StringUtils.hasText, so a blank
 * value never overwrites a stored one through a setter.
 */
public class MoatData  implements Serializable {
    /**
     * Explicit, so the deserialization check compares this value instead of one computed from the
     * class shape.
     */
    public static final long serialVersionUID = 7L;

    /**
     * Public and non-final: assigning these directly bypasses the setters' trimming and text
     * check.
     */
    public String adSlotId = "";
    public String adUnitId = "";
    public String campaignId = "";
    public String creativeId = "";
    public String placementId = "";
    public String zoneId = "";

    public String getCreativeId() {
        return creativeId;
    }

    public void setCreativeId(String creativeId) {
        // Example: " abc " is stored as "abc".
        if(StringUtils.hasText(creativeId))
        this.creativeId = creativeId.trim();
    }

    public String getCampaignId() {
        return campaignId;
    }

    public void setCampaignId(String campaignId) {
        if(StringUtils.hasText(campaignId))
        this.campaignId = campaignId.trim();
    }

    public String getZoneId() {
        return zoneId;
    }

    public void setZoneId(String zoneId) {
        if(StringUtils.hasText(zoneId))
        this.zoneId = zoneId.trim();
    }

    public String getAdSlotId() {
        return adSlotId;
    }

    public void setAdSlotId(String adSlotId) {
        if(StringUtils.hasText(adSlotId))
        this.adSlotId = adSlotId.trim();
    }

    public String getPlacementId() {
        return placementId;
    }

    public void setPlacementId(String placementId) {
        if(StringUtils.hasText(placementId))
        this.placementId = placementId.trim();
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void setAdUnitId(String adUnitId) {
        if(StringUtils.hasText(adUnitId))
        this.adUnitId = adUnitId.trim();
    }
}
