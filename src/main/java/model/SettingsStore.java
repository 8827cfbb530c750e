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
        if (instance == null) instance = new SettingsStore(context.getApplicationContext());
        return instance;
    }

    public String getSkipMessage() {
        return preferences.getString("skip_message", "");
    }
}
