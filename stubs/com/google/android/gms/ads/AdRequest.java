package com.google.android.gms.ads;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for a Google Mobile Ads request: keeps the network extras and test devices it was
 * built with.
 */
public final class AdRequest {

    /**
     * These public fields exist only in this stub, for tests to read; the SDK's AdRequest has no
     * such fields.
     */
    public final Map<Class<?>, Bundle> networkExtras;
    public final List<String> testDevices;

    AdRequest(Map<Class<?>, Bundle> networkExtras, List<String> testDevices) {
        this.networkExtras = networkExtras;
        this.testDevices = testDevices;
    }

    public static final class Builder {
        private final Map<Class<?>, Bundle> networkExtras = new HashMap<>();
        private final List<String> testDevices = new ArrayList<>();

        public Builder addTestDevice(String deviceId) {
            testDevices.add(deviceId);
            return this;
        }

        public Builder addNetworkExtrasBundle(Class<?> adapterClass, Bundle extras) {
            networkExtras.put(adapterClass, extras);
            return this;
        }

        public AdRequest build() {
            return new AdRequest(networkExtras, testDevices);
        }
    }
}
