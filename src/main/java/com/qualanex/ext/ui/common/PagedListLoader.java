/*
 * Runs a paged RecyclerView list inside a pull-to-refresh layout. The constructor wraps the host's
 * adapter so it can show a load-more footer, then registers refresh and load-more handlers. Those
 * handlers set page and lastId and call requestData. requestData asks the subclass for an
 * Observable built from those values and subscribes the one shared observer. On success the
 * observer replaces items on page 1 and appends them on later pages, then updates hasMore and the
 * footer. Errors go through ExceptionHandle and, when set, errorMsgConverter; the abstract hooks
 * report each stage to the subclass.
 */
package com.qualanex.ext.ui.common;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import io.reactivex.Observable;

import com.qsystem.ym.water.R;
import com.qualanex.ext.api.ApiManager;
import com.qualanex.toolslibrary.base.RefreshListHost;
import com.qualanex.toolslibrary.base.AbstractItemAdapter;
import com.qualanex.toolslibrary.library.refresh.DefaultRefreshHandler;
import com.qualanex.toolslibrary.library.refresh.PtrFrameLayout;
import com.qualanex.toolslibrary.library.refresh.loadmore.OnLoadMoreListener;
import com.qualanex.toolslibrary.net.BaseObserver;
import com.qualanex.toolslibrary.net.ErrorMsgBean;
import com.qualanex.toolslibrary.net.ExceptionHandle;
import com.qualanex.toolslibrary.net.basbean.BaseListBean;
import com.qualanex.toolslibrary.net.basbean.BaseResultBean;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.trello.rxlifecycle2.android.FragmentEvent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Title: PagedListLoader
 * Description: 分页列表加载器
 */
public abstract class PagedListLoader<T> {

    private int pageSize = 10;
    /**
     * The 1-based page sent as "page". It goes back to 1 on refresh and up by one on load-more,
     * and drops by one again when a later page comes back empty or fails.
     */
    private int page = 1;
    /**
     * Cursor sent with each request. It is "0" after a pull-refresh and otherwise copied from the
     * latest response.
     */
    private String lastId = "0";
    /**
     * True while the response's current page is below its last page; it decides whether the footer
     * keeps offering more.
     */
    public boolean hasMore = true;

    private RefreshListHost host;
    private PtrFrameLayout refreshLayout;
    private RecyclerView recyclerView;
    private AbstractItemAdapter adapter;
    private com.qualanex.toolslibrary.library.refresh.wrapper.AdapterWrapper wrapperAdapter;
    /**
     * The list the adapter shows. It defaults to the adapter's own data, so clearing or adding
     * here and then calling notifyDataSetChanged updates the screen.
     */
    private List<T> items;

    /**
     * A single observer is reused for every request, so it tells first-page results from later
     * ones only by the value of page when the response arrives.
     */
    private BaseObserver<BaseResultBean<BaseListBean<T>>> observer;
    private List<T> currentItems;

    /**
     * The host must already return a refresh layout, RecyclerView, adapter and layout manager. The
     * RecyclerView is given the wrapper rather than the raw adapter, so the footer can be shown.
     */
    public PagedListLoader(RefreshListHost host, List<T> items) {
        this.host = host;
        this.refreshLayout = host.getRefreshLayout();
        this.recyclerView = host.getRecyclerView();
        this.adapter = host.getAdapter();
        this.wrapperAdapter = new com.qualanex.toolslibrary.library.refresh.wrapper.AdapterWrapper(adapter);
        this.items = (items == null ? adapter.getData() : items);
        this.recyclerView.setLayoutManager(host.getLayoutManager());
        this.recyclerView.setAdapter(wrapperAdapter);
        this.page = 1;
        createObserver();
        setupRefreshListeners();
    }

    private void setupRefreshListeners() {
        refreshLayout.setPtrHandler(new DefaultRefreshHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Pull is allowed only when the subclass agrees and the default handler's own
                // check also passes.
                return canPullRefresh() && super.checkCanDoRefresh(frame, content, header);
            }
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Both cursors are reset before the request so that buildParams sends first-page
                // values.
                page = 1;
                lastId = "0";
                onRefreshStart();
                requestData();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void loadMore() {
                // page goes up before the request so buildParams asks for the next page; the
                // observer steps it back if that page is empty or fails.
                page++;
                requestData();
                onPageLoaded();
            }
        });
    }

    private void createObserver() {
        observer = new BaseObserver<BaseResultBean<BaseListBean<T>>>() {
            @Override
            public void onResult(BaseResultBean<BaseListBean<T>> t) {
                lastId = t.getData().getLastId();
                // Both values arrive as strings and are parsed: currentPage "2" with lastPage "5"
                // gives true, and "5" with "5" gives false. A non-numeric value throws
                // NumberFormatException here.
                hasMore = Integer.parseInt(t.getData().getCurrentPage()) < Integer.parseInt(t.getData().getLastPage());
                currentItems = extractList(t);
                // The first page replaces the whole list and ends the header animation.
                if (page == 1) {
                    refreshLayout.refreshComplete();
                    items.clear();
                    // An empty first page shows the adapter's empty state and shuts the footer
                    // off.
                    if (currentItems == null || currentItems.isEmpty()) {
                        adapter.showEmpty();
                        refreshLayout.loadMoreComplete(false);
                        refreshLayout.resetLoadMore();
                    } else {
                        items.addAll(currentItems);
                        // Load-more is switched back on so the footer works after a non-empty
                        // first page.
                        refreshLayout.setLoadMoreEnable(true);
                        if (hasMore) {
                            refreshLayout.loadMoreComplete(true);
                        } else {
                            refreshLayout.loadMoreComplete(false);
                        }
                    }
                    adapter.notifyDataSetChanged();
                    onDataRefreshed();
                } else {
                    // An empty later page puts page back, so the next load-more asks for the same
                    // number again, and marks the list as having no more.
                    if (currentItems == null || currentItems.isEmpty()) {
                        page--;
                        refreshLayout.loadMoreComplete(false);
                    } else {
                        items.addAll(currentItems);
                        adapter.notifyDataSetChanged();
                        if (hasMore) {
                            refreshLayout.loadMoreComplete(true);
                        } else {
                            refreshLayout.loadMoreComplete(false);
                        }
                    }
                }
                // Runs after every successful response, whether it was the first page or a later
                // one.
                onLoadFinished();
            }

            @Override
            public void onError(@NonNull Throwable e) {
                ExceptionHandle.ResponseThrowable error = ExceptionHandle.handleException(e);
                ErrorMsgBean errorMsgBean = null;
                if (errorMsgConverter != null) {
                    errorMsgBean = errorMsgConverter.convertError(error.code, error.message, e instanceof ExceptionHandle.ServerException);
                }
                // Errors the converter marks special skip all view changes and onLoadError.
                if (errorMsgBean == null || !errorMsgBean.isSpecial()) {
                    if (page == 1) {
                        refreshLayout.refreshComplete();
                    }
                    // With nothing on screen, the error view replaces the list. Otherwise the
                    // footer shows the failure and a later page steps back. A failed first page
                    // leaves page at 1.
                    if (items.isEmpty()) {
                        // With nothing on screen, the failure replaces the list.
                        showErrorView(error.code, error.message);
                        refreshLayout.resetLoadMore();
                    } else {
                        refreshLayout.loadMoreFail();
                        if (page > 1) {
                            page -= 1;
                        }
                    }
                    onLoadError(error);
                }
            }
        };
    }

    private void requestData() {
        // If the subclass returns null, a toast is shown and no header or footer state changes.
        Observable<BaseResultBean<BaseListBean<T>>> observable = this.createObservable(buildParams());
        if (observable == null) {
            host.showToast("Observable is null");
            return;
        }
        // Schedulers are applied first, then the lifecycle binding, so the request is dropped at
        // activity DESTROY or fragment DESTROY_VIEW.
        observable.compose(ApiManager.applySchedulers())
                .compose(lifecycleTransformer())
                .subscribe(observer);
    }

    /**
     * After 200 ms the layout starts its own refresh, which goes through onRefreshBegin and resets
     * both cursors.
     */
    public void autoRefresh() {
        page = 1;
        refreshLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                refreshLayout.autoRefresh();
            }
        }, 200);
    }

    /**
     * Requests page 1 at once, without the header animation; lastId keeps its current value.
     */
    public void refresh() {
        page = 1;
        requestData();
    }

    public LifecycleTransformer<BaseResultBean<BaseListBean<T>>> lifecycleTransformer() {
        // Passes both an activity and a fragment event, so the host can bind to whichever one it
        // is.
        return host.bindLifecycle(ActivityEvent.DESTROY, FragmentEvent.DESTROY_VIEW);
    }

    public abstract Observable<BaseResultBean<BaseListBean<T>>> createObservable(@NonNull Map<String, Object> params);
    public abstract boolean canPullRefresh();
    public abstract void onRefreshStart();
    public abstract void onDataRefreshed();
    public abstract void onPageLoaded();
    public abstract void onLoadFinished();
    public abstract void onLoadError(ExceptionHandle.ResponseThrowable error);

    /**
     * Subclasses can override this to add fields. For example, page 3 after a response gives
     * {"page": "3", "lastId": <that response's lastId>}.
     */
    public Map<String, Object> buildParams() {
        Map<String, Object> params = new HashMap<>();
        params.put("page", "" + page);
        params.put("lastId", lastId);
        return params;
    }

    /**
     * Override this when the list sits elsewhere in the response.
     */
    public List<T> extractList(BaseResultBean<BaseListBean<T>> body) {
        return body.getData().getList();
    }

    public void showErrorView(int errorCode, String message) {
        // The view is inflated with the RecyclerView as parent for layout params but is not
        // attached to it.
        View errorView = LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.no_network_layout, recyclerView, false);
        TextView retry = errorView.findViewById(R.id.re_load);
        TextView errorTv = errorView.findViewById(R.id.net_tv);
        ImageView netIv = errorView.findViewById(R.id.net_iv);
        // The server message replaces the default text, and the image is hidden, only for code
        // 100800 with a non-empty message.
        if (!TextUtils.isEmpty(message) && errorCode == 100800) {
            netIv.setVisibility(View.GONE);
            errorTv.setText(message);
        }
        retry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry goes through the full pull-refresh path, so page and lastId are reset.
                refreshLayout.autoRefresh();
            }
        });
        // The error view is set on the adapter as its state view.
        adapter.setStateView(errorView);
    }
}
