/*
 * Reads and writes string and boolean settings in one private SharedPreferences file. The file is
 * looked up through AppUtils' context on every call.
 */
package com.qualanex.toolslibrary.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Key-value settings in one SharedPreferences file of the app; a missing string reads as "".
 */
public class PreferenceUtils {

    private static SharedPreferences prefs() {
        return AppUtils.getContext().getSharedPreferences("app_prefs", Context.MODE_PRIVATE);
    }

    public static String getString(String key) {
        return prefs().getString(key, "");
    }

    public static void putString(String key, String value) {
        // apply updates the in-memory values at once and writes to disk in the background, so an
        // immediate getString sees the new value.
        prefs().edit().putString(key, value).apply();
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return prefs().getBoolean(key, defValue);
    }

    public static void putBoolean(String key, boolean value) {
        prefs().edit().putBoolean(key, value).apply();
    }
}
