/*
 * RecyclerView holder that finds child views by id and lets text setters be chained.
 */
package com.qualanex.toolslibrary.base;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public class ItemViewHolder extends RecyclerView.ViewHolder {

    public ItemViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * The return type is inferred at the call site, so asking for the wrong view type fails with
     * ClassCastException where the result is used. A missing id yields null.
     */
    public <V extends View> V getView(int id) {
        return itemView.findViewById(id);
    }

    public ItemViewHolder setText(int id, CharSequence text) {
        ((TextView) getView(id)).setText(text);
        return this;
    }
}
