/*
 * Middle level of the category tree: it sits in GoodsCategory1Bean.children1 and holds
 * GoodsCategory3Bean leaves in children2, and its selected flag is its only mutable state.
 */
package com.qualanex.ext.bean;

import java.util.List;

public class GoodsCategory2Bean {
    private String title;
    private boolean selected;
    private List<GoodsCategory3Bean> children2;

    public String getTitle() {
        return title;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public List<GoodsCategory3Bean> getChildren2() {
        return children2;
    }
}
