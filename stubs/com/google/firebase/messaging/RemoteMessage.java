package com.google.firebase.messaging;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for an FCM message: the data pairs and the sender ("from").
 */
public final class RemoteMessage {

    private final Map<String, String> data = new HashMap<>();
    private final String from;

    public RemoteMessage(Bundle bundle) {
        for (String key : bundle.keySet()) {
            Object value = bundle.get(key);
            // Keeps google.- and gcm.-prefixed keys, which FCM's getData leaves out.
            if (!"from".equals(key) && value instanceof String) data.put(key, (String) value);
        }
        from = bundle.getString("from");
    }

    public Map<String, String> getData() {
        return data;
    }

    public String getFrom() {
        return from;
    }
}
