/*
 * Touch handling runs in two stages. onInterceptTouchEvent watches each gesture and takes it from
 * the children once a downward move passes the touch slop and canPull agrees. onTouchEvent then
 * moves the content by half the finger distance and decides on release whether to refresh.
 * refreshing and loadingMore act as latches: the owner must call refreshComplete, and one of
 * loadMoreComplete, loadMoreFail or resetLoadMore, before another refresh or page can be
 * requested.
 */
package com.qualanex.toolslibrary.library.refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.qualanex.toolslibrary.library.refresh.loadmore.OnLoadMoreListener;

/**
 * Pull-to-refresh frame around one content child (its first child in the layout). Pulling the content down past
 * the header height, when the PtrHandler allows it, starts a refresh (handler.onRefreshBegin) that lasts until
 * refreshComplete(). When the content is a RecyclerView, scrolling it to the end asks the OnLoadMoreListener for
 * the next page while load-more is enabled and more pages remain.
 */
public class PtrFrameLayout extends FrameLayout {

    private PtrHandler ptrHandler;
    private OnLoadMoreListener onLoadMoreListener;
    /**
     * The layout's first child, taken before the header is inserted.
     */
    private View content;
    private TextView header;
    private final int touchSlop;
    private final int headerHeight;
    /**
     * Y of the last ACTION_DOWN; all pull distances are measured from it.
     */
    private float downY;
    /**
     * True while this frame owns the current gesture as a pull.
     */
    private boolean pulling;
    private boolean refreshing;
    /**
     * False by default, so load-more stays off until setLoadMoreEnable(true).
     */
    private boolean loadMoreEnable;
    /**
     * Starts true; only loadMoreComplete changes it.
     */
    private boolean hasMore = true;
    /**
     * Set just before loadMore is called and cleared by the completion calls, so a steady stream
     * of scroll events at the end asks only once.
     */
    private boolean loadingMore;

    public PtrFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // 50 dp converted to pixels; at density 3 this is 150 px, the drag needed to trigger a
        // refresh.
        headerHeight = (int) (50 * getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Must be read before addView below, which inserts the header at index 0 and moves the
        // content to index 1.
        content = getChildAt(0);
        header = new TextView(getContext());
        header.setGravity(Gravity.CENTER);
        header.setVisibility(INVISIBLE);
        // Index 0 puts the header under the content in drawing order, so it shows only as the
        // content slides down.
        addView(header, 0, new LayoutParams(LayoutParams.MATCH_PARENT, headerHeight));
        if (content instanceof RecyclerView) {
            ((RecyclerView) content).addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    // dy > 0 is a scroll toward the end; canScrollVertically(1) being false means
                    // the last row is fully shown.
                    if (dy > 0 && !recyclerView.canScrollVertically(1)
                            && loadMoreEnable && hasMore && !loadingMore && onLoadMoreListener != null) {
                        // Set before the call, so scroll events raised while loadMore runs cannot
                        // trigger it again.
                        loadingMore = true;
                        onLoadMoreListener.loadMore();
                    }
                }
            });
        }
    }

    public void setPtrHandler(PtrHandler ptrHandler) {
        this.ptrHandler = ptrHandler;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        this.onLoadMoreListener = onLoadMoreListener;
    }

    private boolean canPull(float dy) {
        // Only downward moves count, and only past the slop: with a slop of 24 px, a 10 px move is
        // ignored. No pull starts during a refresh or without a handler.
        return dy > touchSlop && !refreshing && ptrHandler != null && ptrHandler.checkCanDoRefresh(this, content, header);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            pulling = false;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && canPull(ev.getY() - downY)) {
            pulling = true;
        }
        return pulling;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                pulling = false;
                // Claiming the down event keeps later events coming when no child handled it.
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!pulling) {
                    // A gesture that reached here without interception, for example one starting
                    // on the frame itself, is tested again on each move.
                    pulling = canPull(ev.getY() - downY);
                }
                if (pulling) {
                    // The content moves half the finger distance and never above its rest
                    // position: a 300 px drag gives 150 px, which equals headerHeight at density
                    // 3.
                    float offset = Math.max(0, (ev.getY() - downY) / 2);
                    content.setTranslationY(offset);
                    header.setVisibility(VISIBLE);
                    // One label is shown below headerHeight and the other at or past it, so the
                    // text changes at the point where releasing would refresh.
                    header.setText(offset >= headerHeight ? "释放立即刷新" : "下拉刷新");
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // A release past the header height starts a refresh. A shorter release snaps back
                // through refreshComplete, unless a refresh is already running, in which case the
                // header stays.
                if (pulling && content.getTranslationY() >= headerHeight) {
                    startRefresh();
                } else if (!refreshing) {
                    refreshComplete();
                }
                pulling = false;
                return true;
            default:
                // Every event is claimed so the gesture keeps arriving here.
                return true;
        }
    }

    private void startRefresh() {
        refreshing = true;
        // Holds the content one header height down for as long as the refresh lasts.
        content.setTranslationY(headerHeight);
        header.setVisibility(VISIBLE);
        header.setText("正在刷新...");
        // ptrHandler is non-null here: both callers, canPull and autoRefresh, check it.
        ptrHandler.onRefreshBegin(this);
    }

    /**
     * Starts a refresh as if the user had pulled, unless one is running.
     */
    public void autoRefresh() {
        if (!refreshing && ptrHandler != null) {
            startRefresh();
        }
    }

    public void refreshComplete() {
        refreshing = false;
        // Also used to snap back after a short pull, so it must be safe to call when no refresh is
        // running.
        content.setTranslationY(0);
        header.setVisibility(INVISIBLE);
    }

    public void setLoadMoreEnable(boolean loadMoreEnable) {
        this.loadMoreEnable = loadMoreEnable;
    }

    public void loadMoreComplete(boolean hasMore) {
        this.loadingMore = false;
        // false stops further requests until a later loadMoreComplete(true).
        this.hasMore = hasMore;
    }

    public void resetLoadMore() {
        // resetLoadMore and loadMoreFail only clear the latch and leave hasMore as it was, so the
        // same page is requested again on the next scroll to the end.
        loadingMore = false;
    }

    public void loadMoreFail() {
        loadingMore = false;
    }
}
