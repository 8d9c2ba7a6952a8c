/*
 * Draws A to Z evenly down its height and maps the y of a touch to a letter. The letter is shown
 * in an optional TextView and passed to an optional listener. onDraw and onTouchEvent split the
 * height into the same 26 cells, so the letter drawn under the finger is the one reported. Lifting
 * or cancelling hides the TextView, while each down and move reports again, so a listener can
 * receive the same letter several times.
 */
package com.qualanex.toolslibrary.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/**
 * A vertical bar of the letters A-Z. Touching it reports the letter under the finger and shows it in the set
 * TextView until the finger is lifted.
 */
public class AlphabetInviteScrollBar extends View {

    public interface OnTouchBarListener {
        void onTouchLetter(String letter);
    }

    private static final String[] LETTERS = new String[26];

    static {
        for (int i = 0; i < 26; i++) {
            LETTERS[i] = String.valueOf((char) ('A' + i));
        }
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private TextView textView;
    private OnTouchBarListener onTouchBarListener;

    public AlphabetInviteScrollBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.GRAY);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setTextView(TextView textView) {
        this.textView = textView;
    }

    public void setOnTouchBarListener(OnTouchBarListener listener) {
        this.onTouchBarListener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cell = getHeight() / (float) LETTERS.length;
        for (int i = 0; i < LETTERS.length; i++) {
            // Centres each baseline in its cell: on a 520px bar each cell is 20px, so with 12px
            // text row 0 sits at y=(20+12)/2=16.
            canvas.drawText(LETTERS[i], getWidth() / 2f, cell * i + (cell + paint.getTextSize()) / 2, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            if (textView != null) {
                textView.setVisibility(GONE);
            }
            return true;
        }
        // Clamped to 0..25, so a drag above or below the bar still picks A or Z. For example,
        // y=130 on a 520px bar gives 130/520*26=6.5, which truncates to 6, the letter G.
        int index = Math.min(LETTERS.length - 1, Math.max(0, (int) (event.getY() / getHeight() * LETTERS.length)));
        if (textView != null) {
            textView.setText(LETTERS[index]);
            textView.setVisibility(VISIBLE);
        }
        if (onTouchBarListener != null) {
            onTouchBarListener.onTouchLetter(LETTERS[index]);
        }
        return true;
    }
}
