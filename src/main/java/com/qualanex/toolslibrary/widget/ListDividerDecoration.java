/*
 * Reserves one pixel below every row and paints it in the tl_divider colour. The line is inset
 * from the left by paddingLeft plus the list's own left padding and ends at the list's right
 * padding.
 */
package com.qualanex.toolslibrary.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.qsystem.ym.water.R;

/**
 * A 1px line under each row of a vertical list, starting paddingLeft px from the left.
 */
public class ListDividerDecoration extends RecyclerView.ItemDecoration {

    private final int paddingLeft;
    private final Paint paint = new Paint();

    public ListDividerDecoration(Context context, int paddingLeft) {
        this.paddingLeft = paddingLeft;
        paint.setColor(ContextCompat.getColor(context, R.color.tl_divider));
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // Every row, the last included, gets the extra pixel, so the list also ends with a
        // divider.
        outRect.bottom = 1;
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // The rectangle runs from the child's bottom to one pixel below it, which is exactly
            // the gap reserved in getItemOffsets.
            c.drawRect(parent.getPaddingLeft() + paddingLeft, child.getBottom(), parent.getWidth() - parent.getPaddingRight(), child.getBottom() + 1, paint);
        }
    }
}
