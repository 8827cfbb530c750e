/*
 * Checks each message against one static threshold before writing it under a fixed tag. Errors and
 * exceptions bypass the threshold and are always written.
 */
package logging;

import android.util.Log;

/**
 * The ad SDK's log: Android's log under one tag.
 */
public final class Logger {

    public static final String TAG = "PokktSDK";

    /** The lowest Android log priority written (Log.VERBOSE ... Log.ERROR). */
    private static int logLevel = Log.DEBUG;

    public static int getLogLevel() {
        return logLevel;
    }

    public static void verbose(String message) {
        // Written only if the threshold is at or below the message's priority. With the default
        // DEBUG threshold, verbose messages are dropped and all others are kept.
        if (logLevel <= Log.VERBOSE) Log.v(TAG, message);
    }

    public static void debug(String message) {
        if (logLevel <= Log.DEBUG) Log.d(TAG, message);
    }

    public static void info(String message) {
        if (logLevel <= Log.INFO) Log.i(TAG, message);
    }

    public static void warn(String message) {
        if (logLevel <= Log.WARN) Log.w(TAG, message);
    }

    public static void error(String message) {
        Log.e(TAG, message);
    }

    public static void error(String message, Throwable throwable) {
        Log.e(TAG, message, throwable);
    }

    public static void logException(Throwable throwable) {
        // String.valueOf writes "null" when the throwable has no message.
        Log.e(TAG, String.valueOf(throwable.getMessage()), throwable);
    }

    public static void logException(String message, Throwable throwable) {
        Log.e(TAG, message, throwable);
    }
}
