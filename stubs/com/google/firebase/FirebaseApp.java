package com.google.firebase;

import android.content.Context;

/**
 * Stand-in for FirebaseApp: keeps the application context for the other Firebase stand-ins.
 */
public final class FirebaseApp {

    private static FirebaseApp instance;

    private final Context applicationContext;

    private FirebaseApp(Context applicationContext) {
        this.applicationContext = applicationContext;
    }

    public static FirebaseApp initializeApp(Context context) {
        instance = new FirebaseApp(context.getApplicationContext());
        return instance;
    }

    /**
     * Returns null before initializeApp here, where Firebase throws IllegalStateException for an
     * uninitialised default app.
     */
    public static FirebaseApp getInstance() {
        return instance;
    }

    public Context getApplicationContext() {
        return applicationContext;
    }
}
