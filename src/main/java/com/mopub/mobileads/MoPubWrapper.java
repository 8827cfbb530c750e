/*
 * Static helpers for the mediation custom events. They check that the ad SDK is on the classpath
 * and of the supported major version, validate server extras, and carry GDPR flags from the extras
 * into the SDK. initGDPR must run before setGDPR for the extras to take effect.
 */
package com.mopub.mobileads;

import android.text.TextUtils;

import com.pokkt.PokktAds;

import java.util.Map;

/**
 * What the MoPub custom events share: whether the ad SDK is present and of the version they were
 * written for, the server extras they need, and the GDPR consent MoPub passes in those extras.
 */
public final class MoPubWrapper {

    /** The ad SDK major version these custom events were written for. */
    public static final String SUPPORTED_SDK_MAJOR = "8";

    private static boolean gdprApplicable;
    /**
     * Without extras, GDPR is not applicable and consent counts as given.
     */
    private static boolean gdprConsentGiven = true;

    public static boolean isPokktSDKAvailable() {
        try {
            // Looked up by name, so a missing SDK gives false instead of a class loading error.
            Class.forName("com.pokkt.PokktAds");
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }

    public static boolean isPokktSDKVersionCompatible() {
        // Only the part before the first dot is compared, e.g. "8.1.0" is compatible and "9.0.0"
        // is not.
        return PokktAds.getSDKVersion().split("\\.")[0].equals(SUPPORTED_SDK_MAJOR);
    }

    public static boolean extrasAreValid(Map<String, String> serverExtras) {
        return serverExtras != null && serverExtras.containsKey("POKKT_APP_ID") && serverExtras.containsKey("POKKT_SEC_KEY");
    }

    /** Reads POKKT_GDPR_APPLICABLE and POKKT_GDPR_CONSENT ("true"/"false"); absent keys keep the last values. */
    public static void initGDPR(Map<String, String> serverExtras) {
        String applicable = serverExtras.get("POKKT_GDPR_APPLICABLE");
        String consent = serverExtras.get("POKKT_GDPR_CONSENT");
        // Trimmed and compared case-insensitively: " TRUE " counts as true, while "yes" counts as
        // false.
        if (!TextUtils.isEmpty(applicable)) gdprApplicable = applicable.trim().equalsIgnoreCase("true");
        if (!TextUtils.isEmpty(consent)) gdprConsentGiven = consent.trim().equalsIgnoreCase("true");
    }

    public static void setGDPR() {
        PokktAds.setDataAccessConsent(new PokktAds.ConsentInfo(gdprApplicable, gdprConsentGiven));
    }
}
