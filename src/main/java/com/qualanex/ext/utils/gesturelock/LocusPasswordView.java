/*
 * pointAt maps each touch to a grid point, and each point hit for the first time is appended as
 * one digit to password. That buffer is the only state shared by touch handling and drawing.
 * ACTION_DOWN clears it, but lifting does not, so the pattern stays drawn until clearPassword or
 * reset.
 */
package com.qualanex.ext.utils.gesturelock;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 3x3 gesture lock. Points are numbered 0..8 row by row; the drawn pattern (e.g. "0124") goes to the
 * OnCompleteListener when the finger lifts.
 */
public class LocusPasswordView extends View {

    public interface OnCompleteListener {
        void onComplete(String password);
    }

    private OnCompleteListener listener;
    private final StringBuilder password = new StringBuilder();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LocusPasswordView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStrokeWidth(6);
    }

    public void setOnCompleteListener(OnCompleteListener listener) {
        this.listener = listener;
    }

    public void clearPassword() {
        password.setLength(0);
        invalidate();
    }

    public void reset() {
        clearPassword();
    }

    private float cell() {
        // The grid is a square sized by the shorter side, e.g. a 900x1200 view gives 300-pixel
        // cells, and any extra space stays at the bottom or right.
        return Math.min(getWidth(), getHeight()) / 3f;
    }

    private float centerX(int point) {
        return (point % 3 + 0.5f) * cell();
    }

    private float centerY(int point) {
        return (point / 3 + 0.5f) * cell();
    }

    /** The point whose circle (a third of a cell around its centre) holds (x, y), or -1. */
    private int pointAt(float x, float y) {
        int col = (int) (x / cell());
        int row = (int) (y / cell());
        // Touches beyond the grid give -1. Casting truncates toward zero, so a slightly negative x
        // still gives col 0, and the distance test then rejects it.
        if (col < 0 || col > 2 || row < 0 || row > 2) {
            return -1;
        }
        int point = row * 3 + col;
        // The hit radius is cell/3, e.g. 100 px for 300 px cells, which is twice the drawn radius.
        return Math.hypot(x - centerX(point), y - centerY(point)) <= cell() / 3 ? point : -1;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            clearPassword();
        }
        int point = pointAt(event.getX(), event.getY());
        // Each point can appear only once; passing over a point already used adds nothing.
        if (point >= 0 && password.indexOf(String.valueOf(point)) < 0) {
            password.append(point);
            invalidate();
        }
        // A lift with no point touched reports nothing.
        if (event.getActionMasked() == MotionEvent.ACTION_UP && password.length() > 0 && listener != null) {
            listener.onComplete(password.toString());
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = cell() / 6;
        for (int i = 0; i < 9; i++) {
            boolean selected = password.indexOf(String.valueOf(i)) >= 0;
            paint.setColor(selected ? Color.parseColor("#1E88E5") : Color.GRAY);
            paint.setStyle(selected ? Paint.Style.FILL : Paint.Style.STROKE);
            canvas.drawCircle(centerX(i), centerY(i), radius, paint);
        }
        paint.setColor(Color.parseColor("#1E88E5"));
        for (int i = 1; i < password.length(); i++) {
            // Subtracting '0' turns a digit back into its point, which works because every index
            // is a single digit from 0 to 8.
            int from = password.charAt(i - 1) - '0';
            int to = password.charAt(i) - '0';
            canvas.drawLine(centerX(from), centerY(from), centerX(to), centerY(to), paint);
        }
    }
}
