package com.qualanex.toolslibrary.library.nestfulllistview;

import java.util.List;

/**
 * Items of a NestFullGridView: one view of layoutId per item, filled in by convert.
 */
public abstract class CommonGridAdapter<T> {

    private final int layoutId;
    private final List<T> data;

    public CommonGridAdapter(int layoutId, List<T> data) {
        this.layoutId = layoutId;
        this.data = data;
    }

    public int getLayoutId() {
        return layoutId;
    }

    public List<T> getData() {
        return data;
    }

    public abstract void convert(int position, T item, GridViewHolder holder);
}
