/*
 * Puts the text on the system clipboard as a plain-text clip labelled "text", replacing the
 * current clip. AppUtils.init must have run first.
 */
package com.qualanex.toolslibrary.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

public class ClipboardUtil {

    public static void copy(String text) {
        ClipboardManager cm = (ClipboardManager) AppUtils.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        cm.setPrimaryClip(ClipData.newPlainText("text", text));
    }
}
