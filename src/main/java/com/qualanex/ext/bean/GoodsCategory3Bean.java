/*
 * Leaf of the category tree and the only level with an id; selected starts false and changes only
 * through setSelected.
 */
package com.qualanex.ext.bean;

public class GoodsCategory3Bean {
    private String id;
    private String title;
    private boolean selected;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
