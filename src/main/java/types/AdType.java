/*
 * Two plain constants with no data; the host picks what to show by comparing them.
 */
package types;

/**
 * What the ad host shows: the ad itself or the end card after it.
 */
public enum AdType {
    AD_TYPE_VIDEO, AD_TYPE_END_CARD
}
