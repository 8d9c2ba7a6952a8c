/*
 * Holder for one NestFullGridView item that finds child views by id and lets text setters be
 * chained.
 */
package com.qualanex.toolslibrary.library.nestfulllistview;

import android.view.View;
import android.widget.TextView;

public class GridViewHolder {

    private final View itemView;

    public GridViewHolder(View itemView) {
        this.itemView = itemView;
    }

    public View getView(int id) {
        return itemView.findViewById(id);
    }

    /**
     * Returns this for chaining; the id must belong to a TextView, or the cast throws.
     */
    public GridViewHolder setText(int id, String text) {
        ((TextView) getView(id)).setText(text);
        return this;
    }
}
