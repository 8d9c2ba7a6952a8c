/*
 * Gives the paged list loader everything it touches on a screen: the refresh frame, the list, its
 * adapter and layout manager, a toast for errors, and bindLifecycle to tie requests to the
 * screen's life. bindLifecycle takes both an activity event and a fragment event, so activities
 * and fragments can implement it the same way, each using its own kind.
 */
package com.qualanex.toolslibrary.base;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.qualanex.toolslibrary.library.refresh.PtrFrameLayout;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.trello.rxlifecycle2.android.FragmentEvent;

/**
 * A screen holding a pull-to-refresh list, as the paged list loader drives it.
 */
public interface RefreshListHost {

    PtrFrameLayout getRefreshLayout();

    RecyclerView getRecyclerView();

    /**
     * Raw type, so hosts with any item type fit.
     */
    AbstractItemAdapter getAdapter();

    LinearLayoutManager getLayoutManager();

    void showToast(String msg);

    <T> LifecycleTransformer<T> bindLifecycle(ActivityEvent activityEvent, FragmentEvent fragmentEvent);
}
