/*
 * Callbacks a banner presenter fires toward its unit as the banner loads, fails, resizes or
 * unloads.
 */
package banner;

/**
 * What a banner presenter reports to its unit: resized carries 1 for expand, 2 for resize and 0
 * for close.
 */
public interface BannerListener {
    void onBannerLoaded();

    void onBannerUnloaded();

    void onBannerResized(int status);

    void onBannerLoadFailed(String error);
}
