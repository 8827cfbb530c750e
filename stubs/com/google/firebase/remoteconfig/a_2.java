package com.google.firebase.remoteconfig;

/**
 * Stand-in for the Remote Config entry point (a_2.l = FirebaseRemoteConfig.getInstance).
 */
public final class a_2 {

    private static final FirebaseRemoteConfig INSTANCE = new FirebaseRemoteConfig();

    public static FirebaseRemoteConfig l() {
        return INSTANCE;
    }
}
