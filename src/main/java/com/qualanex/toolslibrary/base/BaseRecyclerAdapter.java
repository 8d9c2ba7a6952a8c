/*
 * Specialises AbstractItemAdapter so that every non-empty row holder is a BaseViewHolder and each
 * row is bound through bindData. The base class still creates the view, and this class only
 * re-wraps the view it returns.
 */
package com.qualanex.toolslibrary.base;

import android.view.ViewGroup;

import androidx.annotation.NonNull;

import java.util.List;

/**
 * AbstractItemAdapter whose rows are BaseViewHolders, bound through bindData(BaseViewHolder, T, int).
 */
public abstract class BaseRecyclerAdapter<T> extends AbstractItemAdapter<T> {

    public BaseRecyclerAdapter(List<T> data) {
        super(data);
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemViewHolder holder = super.onCreateViewHolder(parent, viewType);
        // Empty-state rows keep the base holder. Every other row gets the same itemView wrapped in
        // a BaseViewHolder, which makes the cast in convert hold for those rows.
        return viewType == TYPE_EMPTY ? holder : new BaseViewHolder(holder.itemView);
    }

    @Override
    protected void convert(ItemViewHolder holder, T item, int position) {
        bindData((BaseViewHolder) holder, item, position);
    }

    /**
     * Does nothing by default; subclasses fill in the row here.
     */
    protected void bindData(BaseViewHolder holder, T item, int position) {
    }
}
