package com.pokkt.sdk;

import com.pokkt.sdk.adnetworks.AdFormat;

import java.io.Serializable;
import java.util.Objects;

/**
 * Stand-in for the ad network SDK's ad request description: format, screen and size. Two configs
 * are equal when they ask for the same ad.
 */
public class AdConfig implements Serializable, Cloneable {

    public AdFormat adFormat;
    public boolean isRewarded;
    public boolean isFullScreen;
    public String screenId;
    public int sWidth;
    public int sHeight;
    public boolean audioEnabled = true;

    public AdConfig(String screenId, AdFormat adFormat) {
        this.screenId = screenId;
        this.adFormat = adFormat;
    }

    public boolean isAudioEnabled() {
        return audioEnabled;
    }

    public String toStringForLog() {
        return "[" + adFormat + (isRewarded ? " rewarded" : "") + " screen " + screenId + "]";
    }

    @Override
    public AdConfig clone() {
        try {
            return (AdConfig) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof AdConfig)) return false;
        AdConfig other = (AdConfig) o;
        return isRewarded == other.isRewarded && isFullScreen == other.isFullScreen && sWidth == other.sWidth
                && sHeight == other.sHeight && adFormat == other.adFormat && Objects.equals(screenId, other.screenId);
    }

    @Override
    public int hashCode() {
        return Objects.hash(adFormat, isRewarded, isFullScreen, screenId, sWidth, sHeight);
    }
}
