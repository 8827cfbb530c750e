package com.google.firebase.remoteconfig;

import android.content.res.XmlResourceParser;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import org.xmlpull.v1.XmlPullParser;

import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.Executors;

import com.google.firebase.FirebaseApp;

/**
 * Stand-in for Firebase Remote Config. The "server" is a properties file (UTF-8) named by the
 * system property setlotto.remoteconfig; without it a fetch fails, as offline, and the defaults stay.
 */
public final class FirebaseRemoteConfig {

    public static final String SERVER_PROPERTY = "setlotto.remoteconfig";

    private final Map<String, String> defaults = new HashMap<>();
    private final Map<String, String> active = new HashMap<>();
    private volatile Map<String, String> fetched;

    private static final FirebaseRemoteConfig INSTANCE = new FirebaseRemoteConfig();

    private FirebaseRemoteConfig() {
    }

    public static FirebaseRemoteConfig getInstance() {
        return INSTANCE;
    }

    /** Reads a defaults xml: defaultsMap / entry / key, value. */
    public Task<Void> setDefaultsAsync(int resourceId) {
        try (XmlResourceParser parser = FirebaseApp.getInstance().getApplicationContext().getResources().getXml(resourceId)) {
            String tag = null, key = null;
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG) {
                    tag = parser.getName();
                } else if (event == XmlPullParser.TEXT && "key".equals(tag)) {
                    key = parser.getText().trim();
                } else if (event == XmlPullParser.TEXT && "value".equals(tag)) {
                    defaults.put(key, parser.getText().trim());
                } else if (event == XmlPullParser.END_TAG) {
                    if ("value".equals(tag) && key != null && !defaults.containsKey(key)) defaults.put(key, "");
                    tag = null;
                }
            }
            return Tasks.forResult(null);
        } catch (Exception e) {
            return Tasks.forException(e);
        }
    }

    public String getString(String key) {
        if (active.containsKey(key)) return active.get(key);
        if (defaults.containsKey(key)) return defaults.get(key);
        return "";
    }

    /** The fetch interval is not kept: every fetch asks the server. */
    public Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings configSettings) {
        return Tasks.forResult(null);
    }

    public Task<Void> fetch() {
        return Tasks.call(Executors.newSingleThreadExecutor(), () -> {
            String path = System.getProperty(SERVER_PROPERTY);
            // A missing server fails the fetch with an IOException here, where Firebase fails a
            // fetch with a FirebaseRemoteConfigException subclass.
            if (path == null) throw new java.io.IOException("remote config server not reachable");
            Properties values = new Properties();
            try (Reader reader = new InputStreamReader(new FileInputStream(path), StandardCharsets.UTF_8)) {
                values.load(reader);
            }
            Map<String, String> result = new HashMap<>();
            for (String name : values.stringPropertyNames()) result.put(name, values.getProperty(name));
            fetched = result;
            return null;
        });
    }

    public Task<Boolean> activate() {
        Map<String, String> values = fetched;
        if (values == null) return Tasks.forResult(false);
        active.clear();
        active.putAll(values);
        fetched = null;
        // The task returned here is already complete, while Firebase completes it later, after the
        // activated values are stored.
        return Tasks.forResult(true);
    }
}
