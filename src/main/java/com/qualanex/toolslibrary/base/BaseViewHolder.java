package com.qualanex.toolslibrary.base;

import android.view.View;

/**
 * The view holder of BaseRecyclerAdapter.
 */
public class BaseViewHolder extends ItemViewHolder {

    public BaseViewHolder(View itemView) {
        super(itemView);
    }
}
