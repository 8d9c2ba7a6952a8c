/*
 * Looks up the platform's status_bar_height dimension by name and returns its pixel size, or 0 if
 * that resource is missing.
 */
package com.qualanex.toolslibrary.utils;

import android.content.res.Resources;

public class StatusBarUtils {

    public static int getStatusBarHeight() {
        Resources res = Resources.getSystem();
        int id = res.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }
}
