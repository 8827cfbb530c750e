/*
 * Holds one VAST ad as public fields that code fills in directly. Text fields start as empty
 * strings and the lists and the tracking map start empty, so readers need no null checks for them.
 * clickThrough, adParameters and the media file's optional fields start as null.
 */
package util;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A VAST InLine ad as VastBuilder writes it: tracking urls by event name, media files,
 * extensions (XML fragments), verification scripts, and the analytics extension's Moat data.
 */
public class VastAd implements Serializable {

    public String version = "3.0";
    public String id = "";
    public String title = "";
    public String clickThrough;
    public String duration = "";
    public String adParameters;
    /**
     * A LinkedHashMap, so iterating returns events in the order they were first put.
     */
    public Map<String, List<TrackingEvent>> trackingMap = new LinkedHashMap<>();
    public List<String> extensions = new ArrayList<>();
    public List<String> javaScriptResources = new ArrayList<>();
    public List<MediaFileInfo> mediaFiles = new ArrayList<>();

    /**
     * These stay empty strings, not null, when the ad has no analytics data.
     */
    public String analytics = "";
    public String analyticsKey = "";
    public String analyticsData = "";
    public String vastIds = "";

    public List<MediaFileInfo> getMediaFiles() {
        return mediaFiles;
    }

    /** One media file of the linear creative; dimensions and bitrate as written in the XML. */
    public static class MediaFileInfo implements Serializable {
        public String url;
        /**
         * Delivery defaults to progressive and type to video/mp4 unless code overwrites them.
         */
        public String delivery = "progressive";
        public String type = "video/mp4";
        /**
         * Kept as text exactly as read, so callers must parse these before any arithmetic.
         */
        public String width;
        public String height;
        public String bitrate;
        /**
         * Boxed, so null means not set, which differs from false.
         */
        public Boolean scalable;
        public Boolean maintainAspectRatio;
        public String apiFramework;

        public MediaFileInfo(String url, String width, String height, String bitrate) {
            this.url = url;
            this.width = width;
            this.height = height;
            this.bitrate = bitrate;
        }

        public String getUrl() { return url; }
        public String getDelivery() { return delivery; }
        public String getType() { return type; }
        public String getWidth() { return width; }
        public String getHeight() { return height; }
        public String getBitrate() { return bitrate; }
        public Boolean getScalable() { return scalable; }
        public Boolean getMaintainAspectRatio() { return maintainAspectRatio; }
        public String getApiFramework() { return apiFramework; }
    }
}
