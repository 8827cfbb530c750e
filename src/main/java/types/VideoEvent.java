/*
 * Maps each tracked ad event to the text key looked up among a campaign's tracking urls; each
 * constant's key is fixed and read through getKey.
 */
package types;

/**
 * The ad events that fire tracking urls; the key is the event's name among the campaign's
 * tracking urls (the VAST tracking event name).
 */
public enum VideoEvent {
    VIDEO_EVENT_IMPRESSION("impression"),
    VIDEO_EVENT_CREATIVE_VIEW("creativeView"),
    VIDEO_EVENT_LOADED("loaded"),
    VIDEO_EVENT_START("start"),
    VIDEO_EVENT_FIRSTQUARTILE("firstQuartile"),
    VIDEO_EVENT_MIDPOINT("midpoint"),
    VIDEO_EVENT_THIRDQUARTILE("thirdQuartile"),
    VIDEO_EVENT_COMPLETE("complete"),
    VIDEO_EVENT_PROGRESS("progress"),
    VIDEO_EVENT_MUTE("mute"),
    VIDEO_EVENT_UNMUTE("unmute"),
    VIDEO_EVENT_PAUSE("pause"),
    VIDEO_EVENT_SKIP("skip"),
    VIDEO_EVENT_CLOSE("close"),
    /**
     * Here the key differs from the constant's wording: the view click looks up clickTracking.
     */
    VIDEO_EVENT_VIEW_CLICK("clickTracking"),
    VIDEO_EVENT_CUSTOM_CLICK("customClick"),
    VIDEO_EVENT_PLAY_BUTTON_CLICK("playButtonClick"),
    VIDEO_EVENT_GRATIFICATION("gratification"),
    VIDEO_EVENT_FILE_ERROR("fileError"),
    VIDEO_EVENT_PLAY_ERROR("playError"),
    VIDEO_EVENT_PUBLISHER_VIEWABLE_IMPRESSION("publisherViewableImpression"),
    VIDEO_EVENT_VENDOR_VIEWABLE_IMPRESSION("vendorViewableImpression");

    private final String key;

    VideoEvent(String key) {
        this.key = key;
    }

    /**
     * Returns the key exactly as given, such as firstQuartile for VIDEO_EVENT_FIRSTQUARTILE.
     */
    public String getKey() {
        return key;
    }
}
