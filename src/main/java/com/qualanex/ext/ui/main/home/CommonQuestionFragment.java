/*
 * Shows a vertical list of question entries fetched page by page from the API, and opens a
 * rich-text detail screen for the tapped entry. The inherited list class supplies dataList,
 * recyclerView and the header views. initAdapter styles the header and then builds the list.
 * requestPage turns the caller's paging map into a request body. Each row shows only its entry's
 * title, and an empty list shows a shared placeholder layout.
 */
package com.qualanex.ext.ui.main.home;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import io.reactivex.Observable;

import com.qsystem.ym.water.R;
import com.qualanex.ext.api.ApiManager;
import com.qualanex.ext.bean.CommonQuestionBean;
import com.qualanex.ext.bean.RequestBean;
import com.qualanex.ext.ui.common.RecycleListFragment;
import com.qualanex.ext.ui.common.RichTextActivity;
import com.qualanex.toolslibrary.base.AbstractItemAdapter;
import com.qualanex.toolslibrary.base.ItemViewHolder;
import com.qualanex.toolslibrary.net.basbean.BaseListBean;
import com.qualanex.toolslibrary.net.basbean.BaseResultBean;

import okhttp3.RequestBody;

import java.util.Map;

public class CommonQuestionFragment extends RecycleListFragment<CommonQuestionBean> {

    private AbstractItemAdapter adapter;
    private LinearLayoutManager layoutManager;

    /**
     * Wires recyclerView with a vertical linear layout, a background colour and an adapter over
     * dataList. It must run after recyclerView exists, and it replaces any adapter set before.
     */
    private void initList() {
        layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setBackgroundColor(Color.parseColor("#FFFBFBFB"));
        (adapter = new AbstractItemAdapter<CommonQuestionBean>(dataList) {
            @Override
            public View onCreateEmptyView(ViewGroup parent) {
                // The inflater is created once from the parent's context and then reused for later
                // empty views.
                if (inflater == null) {
                    inflater = LayoutInflater.from(parent.getContext());
                }
                return inflater.inflate(R.layout.list_empty_view, parent, false);
            }

            @Override
            protected void convert(ItemViewHolder holder, CommonQuestionBean bean, int position) {
                TextView title_tv = holder.getView(R.id.title_tv);
                String title = bean.getTitle();
                // Text is set on every bind, even when it is an empty string, so a recycled row
                // never keeps a previous entry's title.
                title_tv.setText(TextUtils.isEmpty(title) ? "" : title);
            }

            @Override
            protected int getLayoutId(int viewType) {
                return R.layout.common_question_fragment;
            }
        }).setOnItemClickListener(new AbstractItemAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(context, RichTextActivity.class);
                // The id is passed as a string and the type extra is 2. NoticeFragment opens the
                // same activity with type 1.
                intent.putExtra("id", "" + dataList.get(position).getId());
                intent.putExtra("type",2);
                startActivity(intent);
            }
        });
        recyclerView.setAdapter(adapter);
    }

    @Override
    public Observable<BaseResultBean<BaseListBean<CommonQuestionBean>>> requestPage(@NonNull Map map) {
        // The fixed request fields are set first, then the caller's map is merged in, and only
        // then is the body built.
        RequestBean requestBean = new RequestBean("Content", "2000");
        requestBean.put(map);
        RequestBody requestBody = requestBean.getRequestBody();
        return ApiManager.getApiService().getCommonQuestions(requestBody);
    }

    /**
     * 初始化adapter
     */
    @Override
    protected void initAdapter() {
        setTitle("常见问题");
        if (topView != null) {
            topView.setBackgroundColor(Color.parseColor("#FFF7F7F7"));
        }
        if (topView != null) {
            topView.setBackgroundColor(Color.parseColor("#FFFFFFFF"));
        }
        if (titleView != null) {
            titleView.setTextColor(Color.parseColor("#FF333333"));
        }
        if (backImageView != null) {
            backImageView.setImageResource(R.drawable.top_view_back);
        }
        // initList runs last, so getAdapter returns null until initAdapter has finished.
        initList();
    }

    @NonNull
    @Override
    public AbstractItemAdapter getAdapter() {
        return adapter;
    }


}
