/*
 * Provides a base fragment that shows a pull-to-refresh RecyclerView list whose pages are fetched
 * by subclasses. initView finds the views, builds a vertical layout manager and lets the subclass
 * create its adapter. It then creates a PagedListLoader whose hooks all forward to overridable
 * methods here, and finishes by starting the first load. The fragment is also the loader's
 * RefreshListHost, giving it the refresh layout, list and layout manager. Subclasses supply
 * initAdapter and requestPage and may override the empty callbacks.
 */
package com.qualanex.ext.ui.common;

import android.graphics.Color;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import io.reactivex.Observable;

import com.qualanex.toolslibrary.base.BaseFragment;
import com.qualanex.toolslibrary.base.RefreshListHost;
import com.qualanex.toolslibrary.library.refresh.PtrFrameLayout;
import com.qualanex.toolslibrary.net.ExceptionHandle;
import com.qualanex.toolslibrary.net.basbean.BaseListBean;
import com.qualanex.toolslibrary.net.basbean.BaseResultBean;
import com.alibaba.fastjson.JSON;
import com.qsystem.ym.water.R;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public abstract class RecycleListFragment<T> extends BaseFragment implements RefreshListHost {

    protected RecyclerView recyclerView;
    protected PtrFrameLayout ptrLayout;
    protected PagedListLoader pageHelper;
    protected LinearLayoutManager layoutManager;

    protected List<T> dataList = new ArrayList<>();
    protected FrameLayout topView;

    @Override
    protected int getLayoutId() {
        return R.layout.common_fragment_ptr_recyclelist;
    }

    @Override
    protected void initView() {
        topView = rootView.findViewById(R.id.top_view);
        if (topView != null) {
            topView.setVisibility(View.GONE);
        }

        clearStatusBarTint();
        // setLightStatusBar calls getActivity() outside any try block, so initView needs the
        // fragment to be attached to an activity.
        setLightStatusBar();


        recyclerView = rootView.findViewById(R.id.recyclerView);
        ptrLayout = rootView.findViewById(R.id.ptrlayout);

        layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        // initAdapter runs before the loader is built and before setupData starts the first load.
        initAdapter();
        // The loader receives dataList only when isCacheEnabled returns true, and null otherwise.
        pageHelper = new PagedListLoader<T>(this, isCacheEnabled() ? dataList : null) {
            @Override
            public Observable<BaseResultBean<BaseListBean<T>>> createObservable(@NonNull Map<String, Object> params) {
                return RecycleListFragment.this.requestPage(params);
            }

            @Override
            public boolean canPullRefresh() {
                return RecycleListFragment.this.isPullRefreshEnabled();
            }

            @Override
            public List<T> extractList(BaseResultBean<BaseListBean<T>> resultBean) {
                // Subclasses see the raw response before the default extraction turns it into the
                // page's items.
                RecycleListFragment.this.onDataLoaded(resultBean);
                return super.extractList(resultBean);
            }

            @Override
            public void onLoadError(ExceptionHandle.ResponseThrowable throwable) {
                RecycleListFragment.this.onRequestError(throwable);
            }

            @Override
            public void onLoadFinished() {
                RecycleListFragment.this.onRequestEnd();
            }

            @Override
            public void onDataRefreshed() {
                RecycleListFragment.this.onRefresh();
            }

            @Override
            public void onPageLoaded() {
                RecycleListFragment.this.onLoadMore();

            }

            @Override
            public void onRefreshStart() {
                RecycleListFragment.this.onRequestStart();
            }
        };
        // This comes last, so pageHelper and ptrLayout are set when loadData checks them.
        setupData();
    }

    @Override
    public void onFragmentVisible() {
        super.onFragmentVisible();
        // An automatic refresh starts each time the fragment becomes visible, but only after
        // initView has built the loader and found the refresh layout.
        if (pageHelper != null) {
            if (ptrLayout != null){
                pageHelper.autoRefresh();

            }

        }
    }

    /**
     * Override this to change or suppress the initial load made at the end of initView.
     */
    protected void setupData() {
        loadData();
    }

    protected void onRequestStart() {

    }

    protected void onRequestEnd() {

    }

    /**
     * This is read once in initView, so changing its result later does not affect the loader
     * already built.
     */
    public boolean isCacheEnabled() {
        return false;
    }

    protected abstract void initAdapter();

    public abstract Observable<BaseResultBean<BaseListBean<T>>> requestPage(@NonNull Map<String, Object> params);

    public boolean isPullRefreshEnabled() {
        return true;
    }

    public void onDataLoaded(BaseResultBean<BaseListBean<T>> resultBean) {

    }

    public void onRequestError(ExceptionHandle.ResponseThrowable throwable) {
        // By default the error's message is only logged; override to show it to the user.
        Log.e("--", JSON.toJSONString(throwable.message));
    }

    public void onRefresh() {
    }


    public void onLoadMore() {
    }

    /**
     * autoRefresh serves the first load and each visibility change, while refreshData calls
     * refresh instead; both do nothing until initView has set ptrLayout and pageHelper.
     */
    protected void loadData() {
        if (ptrLayout != null && pageHelper != null) {
            pageHelper.autoRefresh();
        }
    }

    public void refreshData() {
        if (ptrLayout != null && pageHelper != null) {
            pageHelper.refresh();
        }
    }

    protected void clearStatusBarTint() {
        // On API 24 and newer, reflection sets the DecorView field mSemiTransparentStatusBarColor
        // to transparent. Any exception, including a missing class or field or a null activity, is
        // swallowed so view setup continues.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            return;
        }

        try {
            Class<?> clazz = Class.forName("com.android.internal.policy.DecorView");
            Field field = clazz.getDeclaredField("mSemiTransparentStatusBarColor");
            field.setAccessible(true);
            field.setInt(getActivity().getWindow().getDecorView(), Color.TRANSPARENT);
        } catch (Exception e) {
        }
    }

    protected void setLightStatusBar() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }

        // setSystemUiVisibility replaces the whole flag set, so only LIGHT_STATUS_BAR stays set;
        // below API 23 the method returns early because that flag does not exist there.
        getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    /**
     * These getters serve the loader as RefreshListHost; they return the fields assigned in
     * initView and are null before it runs.
     */
    @Override
    @NonNull
    public PtrFrameLayout getRefreshLayout() {
        return ptrLayout;
    }

    @Override
    @NonNull
    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    @Override
    @NonNull
    public LinearLayoutManager getLayoutManager() {
        return layoutManager;
    }
}
