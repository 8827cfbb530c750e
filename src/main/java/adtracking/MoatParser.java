/*
 * Copies analytics settings from ad JSON or an ad model into an AdBase or TrackingEvent, only when
 * the analytics field equals "MOATANALYTICS". Both paths parse the analytics data string with
 * parseMoatData and attach the resulting map only when it is non-empty.
 */
package adtracking;

import util.StringUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import logging.Logger;
import model.AdBase;
import model.TrackingEvent;

public class MoatParser {
    /**
     * Returns only the level, slicer and zMoatVASTIDs entries that pass StringUtils.hasText; JSON
     * that does not parse is logged and yields an empty map, never null.
     */
    public static Map<String, String> parseMoatData(String str) {

        Logger.debug("Moat Analytics Data "+str);

        Map<String, String> levels = new HashMap<>();
        try {
            // Malformed JSON throws here and the catch below returns the still-empty map.
            JSONObject adTracker = new JSONObject(str);

            // optString gives "" for a missing key, so absent keys fail hasText and are left out
            // of the map.
            String level1 = adTracker.optString("level1");
            if (StringUtils.hasText(level1))
                levels.put("level1", level1);

            String level2 = adTracker.optString("level2");
            if (StringUtils.hasText(level2))
                levels.put("level2", level2);

            String level3 = adTracker.optString("level3");
            if (StringUtils.hasText(level3))
                levels.put("level3", level3);

            String level4 = adTracker.optString("level4");
            if (StringUtils.hasText(level4))
                levels.put("level4", level4);


            String slicer1 = adTracker.optString("slicer1");
            if (StringUtils.hasText(slicer1))
                levels.put("slicer1", slicer1);

            String slicer2 = adTracker.optString("slicer2");
            if (StringUtils.hasText(slicer2))
                levels.put("slicer2", slicer2);

            String adIds = adTracker.optString("zMoatVASTIDs");
            if (StringUtils.hasText(adIds))
                levels.put("zMoatVASTIDs", adIds);

        } catch (Exception e) {
            Logger.error("Failed To Parse Moat Data !", e);
        }
        return levels;
    }

    public static void applyMoatJson(AdBase ad, JSONObject json) {
        String trackApi = json.optString("analytics").trim();
        // The comparison is exact after trimming, so a value in other letter case does not match.
        if ("MOATANALYTICS".equals(trackApi)) {
            // The key is stored even when empty; only the params depend on analytics_data.
            ad.setMoatKey(json.optString("analytics_key").trim());

            String moatJson = json.optString("analytics_data").trim();
            if (StringUtils.hasText(moatJson)) {
                Map<String, String> moatParams = parseMoatData(moatJson);
                // When every entry is blank or parsing fails, setMoatParams is not called and the
                // ad keeps any params it had.
                if (moatParams.size() > 0)
                    ad.setMoatParams(moatParams);
            } else {
                Logger.info("MOAT data is Empty");

            }
        }
    }

    /**
     * Works from the ad's already-read analytics fields rather than raw JSON; calling equals on
     * the literal keeps a null analytics value from throwing.
     */
    public static void applyMoatToAd(TrackingEvent trackingEvent){
        if ("MOATANALYTICS".equals(trackingEvent.getAd().analytics)) {

            trackingEvent.setMoatKey(trackingEvent.getAd().analyticsKey);

            String moatJson = trackingEvent.getAd().analyticsData;

            if (StringUtils.hasText(moatJson)) {
                Map<String, String> moatParams = parseMoatData(moatJson);

                if (!moatParams.isEmpty()){
                    // A non-blank vastIds overrides any parsed zMoatVASTIDs, but cannot by itself
                    // produce params when the parsed map is empty.
                    if(StringUtils.hasText(trackingEvent.getAd().vastIds)){
                        moatParams.put("zMoatVASTIDs", trackingEvent.getAd().vastIds);
                    }

                    trackingEvent.setMoatParams(moatParams);
                }
            }
        } else {
            Logger.info("MOAT data is Empty");

        }
    }
}
