/*
 * Routes VAST log messages to a replaceable Logger. Without one, each message goes by reflection
 * to a static method of the SDK logger class named after the level. Any failure of that call is
 * written to Android's log under the "VAST" tag instead. Category overloads add a "[category] "
 * prefix, and every message gets a "[VAST] " prefix. Verbose, debug and info pass only in debug
 * mode or when Android logging is enabled for the "VAST" tag at that level.
 */
package com.belbelix.sdk.vast.util;

import android.util.Log;

/**
 * Logging facade for the VAST module; forwards to the SDK logger via reflection by default
 */
public final class VASTLog {
    private VASTLog() {
    }

    private static void logMessage(final String logType, final String message) {
        try {
            // The class and method are looked up on every call. A missing class, a missing method
            // or an exception thrown by the logger all land in the catch.
            buildLoggerCall(logType, message).invoke();
        } catch (final Exception ex) {
            Log.e("VAST", "Failed to log", ex);
        }
    }

    private static void logException(final String logType, final String message, final Throwable throwable) {
        try {
            // The extra Throwable parameter means the target must be a (String, String[],
            // Throwable) method.
            buildLoggerCall(logType, message)
                    .addParam(Throwable.class, throwable)
                    .invoke();
        } catch (final Exception ex) {
            Log.e("VAST", "Failed to log", ex);
        }
    }

    /**
     * Calls a static method of com.belbelix.sdk.logger.Logger named by logType, e.g. "warn", with
     * signature (String, String[]). The array argument is always null.
     */
    private static ReflectionHelper.MethodInvoker buildLoggerCall(final String logType, final String message) throws ClassNotFoundException {
        // The null target plus a target class makes the invoker call the method statically.
        return new ReflectionHelper.MethodInvoker(null, logType)
                .withTargetClass(Class.forName("com.belbelix.sdk.logger.Logger"))
                .addParam(String.class, message)
                .addParam(String[].class, null);
    }

    /**
     * Each level passes its own name as logType, so "warn" calls the SDK logger's warn method.
     */
    private static final Logger defaultLogger = new Logger() {
        @Override
        public void verbose(String message) {
            logMessage("verbose", message);
        }

        @Override
        public void debug(String message) {
            logMessage("debug", message);
        }

        @Override
        public void info(String message) {
            logMessage("info", message);
        }

        @Override
        public void warn(String message) {
            logMessage("warn", message);
        }

        @Override
        public void error(String message) {
            logMessage("error", message);
        }

        @Override
        public void error(String message, Throwable throwable) {
            logException("error", message, throwable);
        }
    };

    /**
     * Null selects the reflective default; setLogger(null) restores it.
     */
    private static Logger logger;

    private static Logger currentLogger() {
        return logger == null ? defaultLogger : logger;
    }

    public static void setLogger(final Logger l) {
        logger = l;
    }

    public static void v(final String category, final String message) {
        // Example: v("Player", "start") becomes "[Player] start", which reaches the logger as
        // "[VAST] [Player] start".
        v("[" + category + "] " + message);
    }

    public static void d(final String category, final String message) {
        d("[" + category + "] " + message);
    }

    public static void i(final String category, final String message) {
        i("[" + category + "] " + message);
    }

    public static void w(final String category, final String message) {
        w("[" + category + "] " + message);
    }

    public static void e(final String category, final String message) {
        e("[" + category + "] " + message);
    }

    public static void e(final String category, final String message, final Throwable throwable) {
        e("[" + category + "] " + message, throwable);
    }

    public static void v(final String message) {
        // The "[VAST] " prefix is only built once the level check passes.
        if (debugMode || Log.isLoggable("VAST", Log.VERBOSE)) {
            currentLogger().verbose("[VAST] " + message);
        }
    }

    public static void d(final String message) {
        if (debugMode || Log.isLoggable("VAST", Log.DEBUG)) {
            currentLogger().debug("[VAST] " + message);
        }
    }

    public static void i(final String message) {
        if (debugMode || Log.isLoggable("VAST", Log.INFO)) {
            currentLogger().info("[VAST] " + message);
        }
    }

    public static void w(final String message) {
        // Warnings and errors skip the debug-mode and isLoggable filter and are always sent.
        currentLogger().warn("[VAST] " + message);
    }

    public static void e(final String message) {
        currentLogger().error("[VAST] " + message);
    }

    public static void e(final String message, final Throwable throwable) {
        currentLogger().error("[VAST] " + message, throwable);
    }

    public static boolean isDebugMode() {
        return debugMode;
    }

    public static void setDebugMode(boolean isDebugMode) {
        debugMode = isDebugMode;
    }

    private static boolean debugMode = false;

    public interface Logger {
        void verbose(String message);

        void debug(String message);

        void info(String message);

        void warn(String message);

        void error(String message);

        void error(String message, Throwable throwable);
    }
}
