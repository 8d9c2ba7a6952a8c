/*
 * Top level of a three-level category tree: children1 holds GoodsCategory2Bean nodes, which in
 * turn hold GoodsCategory3Bean leaves. selected is the only field that can change after decoding.
 */
package com.qualanex.ext.bean;

import java.util.List;

public class GoodsCategory1Bean {
    private String title;
    private boolean selected;
    private List<GoodsCategory2Bean> children1;

    public String getTitle() {
        return title;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public List<GoodsCategory2Bean> getChildren1() {
        return children1;
    }
}
