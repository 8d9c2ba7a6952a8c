// Stand-in for StatusBarCompat 0.7 (com.githang:status-bar-compat): colours the status bar.
package com.githang.statusbar;

import android.app.Activity;
import android.view.WindowManager;

public class StatusBarCompat {
    /**
     * Unlike the library, this stub never switches to dark status-bar icons when the colour is
     * light; it only sets the colour.
     */
    public static void setStatusBarColor(Activity activity, int color) {
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        activity.getWindow().setStatusBarColor(color);
    }
}
