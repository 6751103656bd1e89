/*
 * Routes MRAID log messages to a pluggable Logger. By default, each call is forwarded by
 * reflection to static methods of an external Logger class looked up by name. Every message gets a
 * "[MRAID] " prefix, and the tag overloads first wrap it as "[tag] msg", so d("Web", "ready")
 * emits "[MRAID] [Web] ready". Verbose, debug and info messages pass only when debug mode is on or
 * Android reports the "MRAID" tag loggable at that level, while warn and error messages always
 * pass. All state lives in static fields shared by every caller.
 */
package com.belbelix.sdk.mraid.internal;

import android.util.Log;

import com.belbelix.sdk.mraid.util.Reflection;
import com.belbelix.sdk.mraid.util.Reflector;

/**
 * Logging for MRAID
 */
public final class MRAIDLog {

    public interface Logger{
        void verbose(String message);
        void debug(String message);
        void info(String message);
        void warn(String message);
        void error(String message);
        void error(String message, Throwable throwable);
    }

    /**
     * Forwards each level to the static method of the same name on
     * com.belbelix.sdk.logger.Logger, with the message and a null String[].
     */
    private static final Logger defaultLogger = new Logger() {
        @Override
        public void verbose(String message) {
            invokeLogger("verbose", message);
        }

        @Override
        public void debug(String message) {
            invokeLogger("debug", message);
        }

        @Override
        public void info(String message) {
            invokeLogger("info", message);
        }

        @Override
        public void warn(String message) {
            invokeLogger("warn", message);
        }

        @Override
        public void error(String message) {
            invokeLogger("error", message);
        }

        @Override
        public void error(String message, Throwable throwable) {
            invokeErrorLogger("error", message, throwable);
        }
    };

    /**
     * When true, getLevel reports VERBOSE and v, d and i log regardless of the Android per-tag
     * level.
     */
    private static boolean debugEnabled = false;
    /**
     * Null means the default reflective logger is used, as chosen in activeLogger.
     */
    private static Logger customLogger;

    private MRAIDLog() { }

    /**
     * A failure such as a missing class or a missing (String, String[]) method is caught and
     * written to the Android log instead, so it does not reach the caller.
     */
    private static void invokeLogger(String method, String message) {
        try {
            buildLoggerCall(method, message).invoke();
        }
        catch (Exception e) {
            Log.e("MRAID", "Failed to log", e);
        }
    }

    private static void invokeErrorLogger(String method, String message, Throwable t) {
        try {
            // The Throwable is appended after the String and String[] arguments, so the signature
            // looked up is (String, String[], Throwable).
            buildLoggerCall(method, message).withArg(Throwable.class, t).invoke();
        }
        catch (Exception e) {
            Log.e("MRAID", "Failed to log", e);
        }
    }

    private static Reflection.MethodCall buildLoggerCall(String method, String message)
        throws ClassNotFoundException {
        // The class is resolved with Class.forName on every call, and the null target together
        // with onClass makes the call static, with the null String[] as its second argument.
        return Reflector.call(null, method)
                .onClass(Class.forName("com.belbelix.sdk.logger.Logger"))
                .withArg(String.class, message)
                .withArg(String[].class, null);
    }

    private static Logger activeLogger() {
        return customLogger == null ? defaultLogger : customLogger;
    }

    /**
     * Passing null restores the default logger.
     */
    public static void setLogger(Logger logger) {
        customLogger = logger;
    }

    /**
     * Returns the most verbose Android level at which the "MRAID" tag is loggable, checked from
     * VERBOSE down to ERROR, or -1 when none is; debug mode short-circuits to VERBOSE.
     */
    public static int getLevel() {
        if (debugEnabled) {
            return Log.VERBOSE;
        }

        if (Log.isLoggable("MRAID", Log.VERBOSE)) {
            return Log.VERBOSE;
        }
        if (Log.isLoggable("MRAID", Log.DEBUG)) {
            return Log.DEBUG;
        }
        if (Log.isLoggable("MRAID", Log.INFO)) {
            return Log.INFO;
        }
        if (Log.isLoggable("MRAID", Log.WARN)) {
            return Log.WARN;
        }
        if (Log.isLoggable("MRAID", Log.ERROR)) {
            return Log.ERROR;
        }
        return -1;
    }

    public static void v(String tag, String msg) {
        v("[" + tag + "] " + msg);
    }

    public static void v(String msg) {
        if (debugEnabled || Log.isLoggable("MRAID", Log.VERBOSE)) {
            activeLogger().verbose("[MRAID] " + msg);
        }
    }

    public static void d(String tag, String msg) {
        d("[" + tag + "] " + msg);
    }

    public static void d(String msg) {
        if (debugEnabled || Log.isLoggable("MRAID", Log.DEBUG)) {
            activeLogger().debug("[MRAID] " + msg);
        }
    }

    public static void i(String tag, String msg) {
        i("[" + tag + "] " + msg);
    }

    public static void i(String msg) {
        if (debugEnabled || Log.isLoggable("MRAID", Log.INFO)) {
            activeLogger().info("[MRAID] " + msg);
        }
    }

    public static void w(String tag, String msg) {
        w("[" + tag + "] " + msg);
    }

    /**
     * Unlike v, d and i, warnings are not gated by debug mode or the per-tag level.
     */
    public static void w(String msg) {
        activeLogger().warn("[MRAID] " + msg);
    }

    public static void e(String tag, String msg) {
        e("[" + tag + "] " + msg);
    }

    public static void e(String msg) {
        activeLogger().error("[MRAID] " + msg);
    }

    public static void e(String msg, Throwable t) {
        activeLogger().error("[MRAID] " + msg, t);
    }

    public static boolean isDebugMode() {
        return debugEnabled;
    }

    public static void setDebugMode(boolean enabled) {
        debugEnabled = enabled;
    }
}
