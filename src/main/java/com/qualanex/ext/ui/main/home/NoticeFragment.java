/*
 * Shows a list of notices from the API with an unread marker, a title and a creation time, and
 * opens a rich-text detail screen for the tapped notice. initAdapter styles the header and builds
 * the list. requestPage sends the caller's paging map with fixed request fields. An empty list
 * shows a shared placeholder layout.
 */
package com.qualanex.ext.ui.main.home;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import io.reactivex.Observable;

import com.qsystem.ym.water.R;
import com.qualanex.ext.api.ApiManager;
import com.qualanex.ext.bean.NoticeBean;
import com.qualanex.ext.bean.RequestBean;
import com.qualanex.ext.ui.common.RichTextActivity;
import com.qualanex.ext.ui.common.RecycleListFragment;
import com.qualanex.toolslibrary.base.AbstractItemAdapter;
import com.qualanex.toolslibrary.base.ItemViewHolder;
import com.qualanex.toolslibrary.net.basbean.BaseListBean;
import com.qualanex.toolslibrary.net.basbean.BaseResultBean;

import okhttp3.RequestBody;

import java.util.Map;

public class NoticeFragment extends RecycleListFragment<NoticeBean> {

    private AbstractItemAdapter adapter;
    private LinearLayoutManager layoutManager;

    /**
     * Creates the adapter over dataList before the layout manager, then sets both, plus the
     * background, on recyclerView.
     */
    private void initList() {
        (adapter = new AbstractItemAdapter<NoticeBean>(dataList) {
            @Override
            public View onCreateEmptyView(ViewGroup parent) {
                if (inflater == null) {
                    inflater = LayoutInflater.from(parent.getContext());
                }
                return inflater.inflate(R.layout.list_empty_view, parent, false);
            }

            @Override
            protected void convert(ItemViewHolder holder, NoticeBean bean, int pos) {
                ImageView read_state_iv = holder.getView(R.id.read_state_iv);
                TextView message_title_tv = holder.getView(R.id.message_title_tv);
                TextView message_content_tv = holder.getView(R.id.message_content_tv);
                TextView message_time_tv = holder.getView(R.id.message_time_tv);
                // The marker shows only while isRead() is false. It is set on every bind, so a
                // recycled row is reset.
                read_state_iv.setVisibility(bean.isRead() ? View.GONE : View.VISIBLE);
                String title = bean.getTitle();
                // Empty or null strings are set as empty text, so a recycled row never keeps old
                // text.
                message_title_tv.setText(TextUtils.isEmpty(title) ? "" : title);
                message_content_tv.setText(TextUtils.isEmpty(title) ? "" : title);
                String createdAt = bean.getCreatedAt();
                message_time_tv.setText(TextUtils.isEmpty(createdAt) ? "" : createdAt);
            }

            @Override
            protected int getLayoutId(int viewType) {
                return R.layout.fragment_notice;
            }
        }).setOnItemClickListener(new AbstractItemAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The tapped entry's id is passed as a string with type 1. CommonQuestionFragment
                // opens the same activity with type 2.
                Intent intent = new Intent(context, RichTextActivity.class);
                intent.putExtra("id", "" + dataList.get(position).getId());
                intent.putExtra("type",1);
                startActivity(intent);
            }
        });
        layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setBackgroundColor(Color.parseColor("#FFEDEDED"));
        recyclerView.setAdapter(adapter);
    }

    @Override
    public Observable<BaseResultBean<BaseListBean<NoticeBean>>> requestPage(@NonNull Map<String, Object> map) {
        // The fixed fields are set before the caller's map is merged. Then the body is built and
        // passed to the notice-list call.
        RequestBean requestBean = new RequestBean("Content", "3000");
        requestBean.put(map);
        RequestBody requestBody = requestBean.getRequestBody();
        return ApiManager.getApiService().getNoticeList(requestBody);
    }

    /**
     * 初始化adapter
     */
    @Override
    protected void initAdapter() {
        setTitle("公告");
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
        // initList runs last, so the adapter that getAdapter returns exists only after initAdapter
        // has run.
        initList();
    }

    @NonNull
    @Override
    public AbstractItemAdapter getAdapter() {
        return adapter;
    }


}
