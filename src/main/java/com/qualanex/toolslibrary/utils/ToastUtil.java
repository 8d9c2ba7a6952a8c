/*
 * Shows a short toast through the application context held by AppUtils.
 */
package com.qualanex.toolslibrary.utils;

import android.widget.Toast;

public class ToastUtil {

    public static void show(String msg) {
        Toast.makeText(AppUtils.getContext(), msg, Toast.LENGTH_SHORT).show();
    }
}
