package com.qualanex.toolslibrary.widget;

import android.view.View;

/**
 * Knows the list currently shown inside a ScrollableLayout.
 */
public class ScrollableHelper {

    public interface ScrollableContainer {
        View getListView();
    }

    private ScrollableContainer currentContainer;

    public void setCurrentScrollableContainer(ScrollableContainer container) {
        this.currentContainer = container;
    }

    /**
     * True when there is no current list or it is scrolled to its top.
     */
    public boolean isTop() {
        View listView = currentContainer == null ? null : currentContainer.getListView();
        return listView == null || !listView.canScrollVertically(-1);
    }
}
