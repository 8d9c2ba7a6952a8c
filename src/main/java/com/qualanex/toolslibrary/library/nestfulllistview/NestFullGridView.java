/*
 * setAdapter rebuilds the grid from scratch. It inflates one view per data item, lets the adapter
 * fill it, and adds it with a weighted column spec so all columns share the width. Click and
 * long-click listeners are attached per item and read the current listener when they fire, so
 * setOnItemClickListener can be called before or after setAdapter.
 */
package com.qualanex.toolslibrary.library.nestfulllistview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridLayout;

/**
 * A non-scrolling grid (for use inside a scrolling page): one child view per adapter item, in equal-width
 * columns (android:columnCount, 4 when not set). getChildAt(i) is the view of item i.
 */
public class NestFullGridView extends GridLayout {

    public interface OnGridItemClickListener {
        void onItemClick(NestFullGridView parent, View view, int position);

        void onItemLongClick(NestFullGridView parent, View view, int position);
    }

    private OnGridItemClickListener onItemClickListener;

    public NestFullGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // GridLayout reports a non-positive count when android:columnCount is missing, and that
        // case falls back to 4 columns.
        if (getColumnCount() <= 0) {
            setColumnCount(4);
        }
    }

    public void setOnItemClickListener(OnGridItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public <T> void setAdapter(CommonGridAdapter<T> adapter) {
        // Clearing first keeps child index equal to item position when the adapter is set again.
        removeAllViews();
        for (int i = 0; i < adapter.getData().size(); i++) {
            // The per-item final copy is what each listener captures, so each item reports its own
            // position.
            final int position = i;
            // Inflating without attaching lets the params built below replace the layout root's
            // own.
            View view = LayoutInflater.from(getContext()).inflate(adapter.getLayoutId(), this, false);
            adapter.convert(i, adapter.getData().get(i), new GridViewHolder(view));
            // The undefined row and column starts let GridLayout place items in order. Weight 1
            // with width 0 splits the width evenly, so 4 columns in 400 px give 100 px each.
            LayoutParams params = new LayoutParams(spec(UNDEFINED), spec(UNDEFINED, 1f));
            params.width = 0;
            addView(view, params);
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(NestFullGridView.this, v, position);
                    }
                }
            });
            view.setOnLongClickListener(new OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemLongClick(NestFullGridView.this, v, position);
                    }
                    // Returning true consumes the long press, so no click follows it.
                    return true;
                }
            });
        }
    }
}
