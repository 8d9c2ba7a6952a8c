package com.qualanex.ext;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lxj.xpopup.core.BasePopupView;

import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** View look-ups and taps shared by the screen tests. */
public final class ShopViews {
    private ShopViews() {
    }

    /** Lets posted work run (layout passes, popups, the bindings' click debounce). */
    public static void layout() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    public static void tap(View v) {
        layout();
        v.performClick();
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    public static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    /** Clicks the button and returns the toast it leads to (waiting for a server's answer). */
    public static String toastAfter(View button) {
        int shown = ShadowToast.shownToastCount();
        button.performClick();
        Backend.waitFor(() -> ShadowToast.shownToastCount() > shown);
        return ShadowToast.getTextOfLatestToast();
    }

    /** Drags a finger over the points of the 3x3 lock named by the digits of pattern, as a user draws it. */
    public static void draw(View lock, String pattern) {
        shadowOf(Looper.getMainLooper()).idle();
        float cell = Math.min(lock.getWidth(), lock.getHeight()) / 3f;
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i <= pattern.length(); i++) {
            int p = pattern.charAt(Math.min(i, pattern.length() - 1)) - '0';
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == pattern.length() ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            lock.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 50, action, (p % 3 + .5f) * cell, (p / 3 + .5f) * cell, 0));
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The class name of the next activity a started, or null. */
    public static String started(Activity a) {
        android.content.Intent i = shadowOf(a).peekNextStartedActivity();
        return i == null ? null : i.getComponent().getClassName();
    }

    /** Texts of the shown TextViews with this id under root, in layout order. */
    public static List<String> texts(View root, int id) {
        List<String> out = new ArrayList<>();
        if (root.getVisibility() == View.VISIBLE) {
            if (root.getId() == id && root instanceof TextView) {
                out.add(((TextView) root).getText().toString());
            }
            for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) root).getChildAt(i), id));
            }
        }
        return out;
    }

    /** The popup (XPopup stand-in) on top of the activity, once its posted show has run. */
    public static View popup(Activity activity) {
        layout();
        ViewGroup content = activity.findViewById(android.R.id.content);
        View top = content.getChildAt(content.getChildCount() - 1);
        if (!(top instanceof BasePopupView)) {
            throw new AssertionError("no popup shown");
        }
        return top;
    }

    /** Taps the row of list whose view with this id shows text. */
    public static void clickRow(ViewGroup list, int id, String text) {
        layout();
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i), id).contains(text)) {
                list.getChildAt(i).performClick();
                return;
            }
        }
        throw new AssertionError("no row shows " + text);
    }
}
