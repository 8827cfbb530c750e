/*
 * Reads ad display settings from one private preferences file that other code writes. Every getter
 * reads the stored value afresh on each call, and a key that was never written gives its default,
 * an empty string or 0. One instance is shared across the process, and the first getInstance call
 * creates it.
 */
package model;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The ad SDK's settings from its server (messages shown on ads), kept in the "pokkt_settings"
 * preferences; an empty message means the ad's own default.
 */
public final class SettingsStore {

    private static SettingsStore instance;
    private final SharedPreferences preferences;

    private SettingsStore(Context context) {
        preferences = context.getSharedPreferences("pokkt_settings", Context.MODE_PRIVATE);
    }

    public static synchronized SettingsStore getInstance(Context context) {
        // Keeps the application context rather than the caller's, so the shared instance does not
        // hold an activity alive; synchronized so two first calls cannot build two instances.
        if (instance == null) instance = new SettingsStore(context.getApplicationContext());
        return instance;
    }

    public String getSkipMessage() {
        return preferences.getString("skip_message", "");
    }

    public String getSkipTimerMessage() {
        return preferences.getString("skip_timer_message", "");
    }

    public String getIncentiveMessage() {
        return preferences.getString("incentive_message", "");
    }

    public String getIdleText() {
        return preferences.getString("idle_text", "");
    }

    public String getBrandingUrl() {
        return preferences.getString("branding_url", "");
    }

    /** Mute button: -1 never, 0 when the player settings allow muting, 1 always. */
    public int getMuteType() {
        // An unset key gives 0, the player-settings case.
        return preferences.getInt("mute_type", 0);
    }

    /** Skip confirmation: -1 never, 1 before the reward is earned, 0 as the player settings say. */
    public int getSkipConfirmType() {
        // An unset key gives 0, so the player settings decide.
        return preferences.getInt("skip_confirm_type", 0);
    }

    public String getSkipConfirmMessage() {
        return preferences.getString("skip_confirm_message", "");
    }

    public String getSkipConfirmYesLabel() {
        return preferences.getString("skip_confirm_yes", "");
    }

    public String getSkipConfirmNoLabel() {
        return preferences.getString("skip_confirm_no", "");
    }
}
