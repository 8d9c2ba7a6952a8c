/*
 * On view creation the fragment finds the list and the pull frame, lets the subclass build its
 * adapter, then starts a refresh. A refresh resets page to 1 and lastId to "0", and a load-more
 * raises page by one. Both send page and lastId through requestPage and merge the reply into
 * dataList, where a first page replaces the list. page and lastId are the state shared by the two
 * listeners and the reply handler.
 */
package com.qualanex.ext.ui.common;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.qsystem.ym.water.R;
import com.qualanex.ext.api.ApiManager;
import com.qualanex.toolslibrary.base.BaseFragment;
import com.qualanex.toolslibrary.library.refresh.DefaultRefreshHandler;
import com.qualanex.toolslibrary.library.refresh.PtrFrameLayout;
import com.qualanex.toolslibrary.library.refresh.loadmore.OnLoadMoreListener;
import com.qualanex.toolslibrary.net.BaseObserver;
import com.qualanex.toolslibrary.net.basbean.BaseListBean;
import com.qualanex.toolslibrary.net.basbean.BaseResultBean;
import com.trello.rxlifecycle2.android.FragmentEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;

/**
 * Paged pull-to-refresh list whose subclass sets its own adapter on recyclerView (over dataList)
 * in initAdapter and requests a page in requestPage; pages are 1-based with lastId as the list
 * loaders elsewhere send them.
 */
public abstract class BaseListFragment<T> extends BaseFragment {

    protected RecyclerView recyclerView;
    protected PtrFrameLayout ptrLayout;
    protected List<T> dataList = new ArrayList<>();
    /**
     * Raised before a load-more request and lowered again by onError, so after a failure it still
     * names the last page shown.
     */
    private int page = 1;
    private String lastId = "0";

    @Override
    protected int getLayoutId() {
        return R.layout.common_fragment_ptr_recyclelist;
    }

    @Override
    protected void initView() {
        recyclerView = rootView.findViewById(R.id.recyclerView);
        ptrLayout = rootView.findViewById(R.id.ptrlayout);
        // initAdapter must run before autoRefresh, because onResult calls notifyDataSetChanged on
        // recyclerView's adapter.
        initAdapter();
        ptrLayout.setPtrHandler(new DefaultRefreshHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                page = 1;
                lastId = "0";
                loadPage();
            }
        });
        ptrLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void loadMore() {
                page++;
                loadPage();
            }
        });
        ptrLayout.autoRefresh();
    }

    private void loadPage() {
        Map<String, Object> params = new HashMap<>();
        // page is sent as a string, e.g. page 3 becomes "3".
        params.put("page", "" + page);
        params.put("lastId", lastId);
        // The subscription ends at DESTROY_VIEW, so no callback reaches ptrLayout or recyclerView
        // after the fragment's view is gone.
        requestPage(params).compose(ApiManager.<BaseResultBean<BaseListBean<T>>>applySchedulers())
                .compose(this.<BaseResultBean<BaseListBean<T>>>bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(new BaseObserver<BaseResultBean<BaseListBean<T>>>() {
                    @Override
                    public void onResult(BaseResultBean<BaseListBean<T>> result) {
                        ptrLayout.refreshComplete();
                        // Only a first-page reply replaces the list; later pages are appended
                        // after the rows already shown.
                        if (page == 1) {
                            dataList.clear();
                        }
                        dataList.addAll(result.getData().getList());
                        lastId = result.getData().getLastId();
                        ptrLayout.setLoadMoreEnable(true);
                        // Passes whether more pages remain: currentPage 2 with lastPage 5 gives
                        // true, and 5 with 5 gives false.
                        ptrLayout.loadMoreComplete(Integer.parseInt(result.getData().getCurrentPage())
                                < Integer.parseInt(result.getData().getLastPage()));
                        recyclerView.getAdapter().notifyDataSetChanged();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        ptrLayout.refreshComplete();
                        ptrLayout.loadMoreFail();
                        // A failed load-more undoes its page++, so the next attempt asks for the
                        // same page again; page 1 is left unchanged.
                        if (page > 1) {
                            page--;
                        }
                    }
                });
    }

    protected abstract void initAdapter();

    public abstract Observable<BaseResultBean<BaseListBean<T>>> requestPage(@NonNull Map<String, Object> params);
}
