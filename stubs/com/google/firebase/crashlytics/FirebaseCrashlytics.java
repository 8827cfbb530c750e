package com.google.firebase.crashlytics;

/**
 * Stand-in for Firebase Crashlytics: no crash reports are collected.
 */
public final class FirebaseCrashlytics {

    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();

    public static FirebaseCrashlytics getInstance() {
        return INSTANCE;
    }
}
