package com.belbelix.sdk.logger;

import android.util.Log;

/**
 * The SDK's log. VASTLog and MRAIDLog reach these methods by reflection, with the signature
 * (String, String[]) and, for errors with a cause, (String, String[], Throwable). The strings
 * after the message are its format arguments.
 */
public final class Logger {

    private static final String TAG = "BelbelixSDK";

    private Logger() {
    }

    public static void verbose(String message, String... args) {
        Log.v(TAG, format(message, args));
    }

    public static void debug(String message, String... args) {
        Log.d(TAG, format(message, args));
    }

    public static void info(String message, String... args) {
        Log.i(TAG, format(message, args));
    }

    public static void warn(String message, String... args) {
        Log.w(TAG, format(message, args));
    }

    public static void error(String message, String... args) {
        Log.e(TAG, format(message, args));
    }

    public static void error(String message, String[] args, Throwable throwable) {
        Log.e(TAG, format(message, args), throwable);
    }

    private static String format(String message, String[] args) {
        return args == null || args.length == 0 ? message : String.format(message, (Object[]) args);
    }
}
