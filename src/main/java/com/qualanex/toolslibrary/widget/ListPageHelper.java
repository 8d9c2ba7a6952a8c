package com.qualanex.toolslibrary.widget;

import android.view.View;

import com.qualanex.toolslibrary.base.BaseRecyclerAdapter;
import com.qualanex.toolslibrary.net.basbean.BaseListBean;
import com.qualanex.toolslibrary.net.basbean.BaseResultBean;

import java.util.Map;

import io.reactivex.Observable;

public class ListPageHelper {

    /**
     * A screen with a paged list: how to request a page, and where the rows go. Not generic, because screens
     * implement it raw.
     */
    public interface ListPageView {
        Observable<? extends BaseResultBean<? extends BaseListBean<?>>> requestPage(Map<String, Object> params);

        View getRecyclerView();

        BaseRecyclerAdapter getAdapter();
    }
}
