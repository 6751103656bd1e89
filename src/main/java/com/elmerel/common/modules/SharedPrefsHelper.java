package com.elmerel.common.modules;

import android.content.SharedPreferences;

import java.util.HashSet;
import java.util.Set;

/**
 * Static access to the app's preferences file (LOGIN_DATA), set once by the Application with
 * init. Writes are applied at once; commit writes them to disk synchronously.
 */
public class SharedPrefsHelper {

    private static SharedPreferences preferences;

    /**
     * Keys of values that belong to the current user's data and are dropped with it.
     */
    private static final Set<String> preferencesToRemove = new HashSet<>();

    public static void init(SharedPreferences sharedPreferences) {
        preferences = sharedPreferences;
    }

    public static String getString(String key, String defaultValue) {
        return preferences.getString(key, defaultValue);
    }

    public static String getStringOrEmpty(String key) {
        return preferences.getString(key, "");
    }

    public static void putString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public static boolean getBoolean(String key, boolean defaultValue) {
        return preferences.getBoolean(key, defaultValue);
    }

    public static void putBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    public static int getInt(String key, int defaultValue) {
        return preferences.getInt(key, defaultValue);
    }

    /**
     * The stored int, or -1 when none is stored.
     */
    public static int getIntOrSentinel(String key) {
        return preferences.getInt(key, -1);
    }

    public static void putInt(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }

    public static long getLong(String key, long defaultValue) {
        return preferences.getLong(key, defaultValue);
    }

    public static void putLong(String key, long value) {
        preferences.edit().putLong(key, value).apply();
    }

    /**
     * Adds one to the stored count (0 when none is stored) and returns the new count.
     */
    public static synchronized int incrementCounter(String key) {
        int count = preferences.getInt(key, 0) + 1;
        preferences.edit().putInt(key, count).apply();
        return count;
    }

    /**
     * Adds delta to the stored int (0 when none is stored) and returns the new value.
     */
    public static synchronized int incrementAndGet(String key, int delta) {
        int value = preferences.getInt(key, 0) + delta;
        preferences.edit().putInt(key, value).apply();
        return value;
    }

    /**
     * Counts favourite clicks; the star tip shows while the count is below 2.
     */
    public static int incrementFavoriteClickCounter() {
        return incrementCounter("favorite_click_counter");
    }

    /**
     * Counts reverse searches; the reverse-translate tip shows while the count is below 2.
     */
    public static int incrementReverseTranslateTipCounter() {
        return incrementCounter("PREF_SHOW_REVERSE_TRANSLATE_TIP");
    }

    public static boolean contains(String key) {
        return preferences.contains(key);
    }

    public static void commit() {
        preferences.edit().commit();
    }

    public static void addPreferenceToRemove(String key) {
        synchronized (preferencesToRemove) {
            preferencesToRemove.add(key);
        }
    }
}
