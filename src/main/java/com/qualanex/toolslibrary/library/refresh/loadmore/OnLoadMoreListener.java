/*
 * Called each time the list reaches its end while load-more is allowed; the callee ends the
 * request through the frame's completion methods.
 */
package com.qualanex.toolslibrary.library.refresh.loadmore;

public interface OnLoadMoreListener {

    void loadMore();
}
