package com.google.firebase.remoteconfig;

/**
 * Stand-in for FirebaseRemoteConfigSettings and its Builder.
 */
public final class FirebaseRemoteConfigSettings {

    /** Fetches are not throttled here, so the interval is not kept. */
    public static final class Builder {
        /**
         * Negative values pass here, while Firebase throws IllegalArgumentException.
         */
        public Builder setMinimumFetchIntervalInSeconds(long seconds) {
            return this;
        }

        public FirebaseRemoteConfigSettings build() {
            return new FirebaseRemoteConfigSettings();
        }
    }
}
