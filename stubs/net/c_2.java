package net;

import android.app.Activity;

/**
 * Stand-in for the Moat analytics SDK, called by its obfuscated names (see README); it sends
 * nothing.
 */
public class c_2 {
    public static final c_2 a = new c_2();

    public static c_2 a() {
        return a;
    }

    /** Starts the SDK. */
    public void b(e_2 options, Activity activity) {
    }
}
