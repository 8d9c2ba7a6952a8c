/*
 * Keeps one static application Context for helpers that have none of their own. getContext returns
 * null until init has run.
 */
package com.qualanex.toolslibrary.utils;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Holds the application context (set by App.onCreate) for the library's helpers.
 */
public class AppUtils {

    private static Context context;

    public static void init(Context context) {
        AppUtils.context = context.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }

    /**
     * If the package manager cannot find the app's own package, this returns an empty string
     * instead of throwing.
     */
    public static String getVersionName() {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
