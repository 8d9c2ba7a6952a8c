/*
 * Writes the message under the tag at Android's verbose log level.
 */
package com.qualanex.toolslibrary.utils;

import android.util.Log;

public class LogUtils {

    public static void log(String tag, String msg) {
        Log.v(tag, msg);
    }
}
