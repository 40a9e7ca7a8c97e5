/*
 * Static wrapper over the app's default SharedPreferences, giving typed get and put calls for int,
 * String and boolean values. init must run before any other method, because every accessor reads
 * the prefs field it sets.
 */
package com.pririnex.dictionary.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class AppPreferences {
    private static SharedPreferences prefs;

    public static void init(Context context) {
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
    }

    public static void putInt(String key, int value) {
        prefs.edit().putInt(key, value).apply();
    }

    /**
     * Each getter's second argument is the default returned when the key is absent; puts use
     * apply, so they return before the disk write finishes.
     */
    public static int getInt(final String key, int value) {
        return prefs.getInt(key, value);
    }

    public static void putString(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }

    public static String getString(String key, String value) {
        return prefs.getString(key, value);
    }

    public static void putBoolean(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }

    public static boolean getBoolean(String key, boolean value) {
        return prefs.getBoolean(key, value);
    }
}
