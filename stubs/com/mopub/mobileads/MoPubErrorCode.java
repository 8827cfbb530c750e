package com.mopub.mobileads;

/**
 * Stand-in for MoPub's error codes that custom events report.
 */
public enum MoPubErrorCode {
    NO_FILL, ADAPTER_CONFIGURATION_ERROR, UNSPECIFIED, VIDEO_PLAYBACK_ERROR
}
