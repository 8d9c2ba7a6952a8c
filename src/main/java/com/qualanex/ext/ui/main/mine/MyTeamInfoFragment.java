/*
 * Lists the levels of the recommended team, one row per level showing its name and its share,
 * total and promotion counts. initView binds the recycler view, starts the request, and builds the
 * list and its adapter. The adapter is built over teamInfoList, which onResult refills before
 * asking the adapter to redraw. The request is tied to the fragment's DESTROY event, and the view
 * binding is released in onDestroyView.
 */
package com.qualanex.ext.ui.main.mine;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.qsystem.ym.water.R;
import com.qualanex.ext.api.ApiManager;
import com.qualanex.ext.bean.RecommendTeamInfoBean;
import com.qualanex.ext.bean.RequestBean;
import com.qualanex.toolslibrary.base.AbstractItemAdapter;
import com.qualanex.toolslibrary.base.BaseFragment;
import com.qualanex.toolslibrary.base.ItemViewHolder;
import com.qualanex.toolslibrary.net.BaseObserver;
import com.qualanex.toolslibrary.net.ExceptionHandle;
import com.qualanex.toolslibrary.net.basbean.BaseResultBean;
import com.trello.rxlifecycle2.android.FragmentEvent;

import okhttp3.RequestBody;

import java.util.ArrayList;
import java.util.List;

public class MyTeamInfoFragment extends BaseFragment {
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    /**
     * Backing list for the adapter: it is created once, and afterwards only its contents change.
     */
    private List<RecommendTeamInfoBean.TeamInfoBean> teamInfoList = new ArrayList<>();
    private AbstractItemAdapter adapter;
    private RecommendTeamInfoBean recommendTeamInfo;
    private LinearLayoutManager layoutManager;
    /**
     * Returned by ButterKnife.bind in initView and used in onDestroyView to clear recyclerView.
     */
    private Unbinder unbinder;

    @Override
    protected void initView() {
        // Binds against rootView because a fragment has no content view of its own to search.
        unbinder = ButterKnife.bind(this, rootView);
        loadTeamInfo();
        setupRecyclerView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears recyclerView once the fragment's view is gone, so the field is null from here on.
        unbinder.unbind();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.my_team_info_fragment;
    }


    /**
     * 获取团队信息
     */
    private void loadTeamInfo() {
        RequestBody requestBody = new RequestBean("User", "4100").getRequestBody();
        // The chain is bound to FragmentEvent.DESTROY, so the subscription outlives onDestroyView
        // and ends only when the fragment itself is destroyed.
        ApiManager.getApiService()
                .getRecommendTeamInfo(requestBody)
                .compose(ApiManager.applySchedulers())
                .compose(this.<BaseResultBean<RecommendTeamInfoBean>>bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new BaseObserver<BaseResultBean<RecommendTeamInfoBean>>() {
                    @Override
                    public void onResult(BaseResultBean<RecommendTeamInfoBean> bean) {
                        recommendTeamInfo = bean.getData();
                        if (recommendTeamInfo != null) {
                            // Only a non-empty team list replaces the rows; a null or empty list
                            // leaves any earlier rows in place.
                            if (recommendTeamInfo.getTeamInfo() != null && recommendTeamInfo.getTeamInfo().size() > 0) {
                                // The same list is cleared and refilled, and notifyDataSetChanged
                                // then makes the adapter redraw every row from the new contents.
                                teamInfoList.clear();
                                teamInfoList.addAll(bean.getData().getTeamInfo());
                                adapter.notifyDataSetChanged();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        String err = ExceptionHandle.handleException(e).message;
                        showToast(err);
                    }
                });
    }

    private void setupRecyclerView() {
        layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);

        //选择背景样式
        String color = "#FFFBFBFB";
        // parseColor reads the string as ARGB, so FF gives full opacity and FBFBFB gives a
        // near-white gray.
        recyclerView.setBackgroundColor(Color.parseColor(color));

        (adapter = new AbstractItemAdapter<RecommendTeamInfoBean.TeamInfoBean>(teamInfoList) {
            @Override
            protected int getLayoutId(int viewType) {
                return R.layout.my_team_info_item;


            }

            @Override
            public View onCreateEmptyView(ViewGroup parent) {
                // The adapter's inflater is created on first use from the parent's context and
                // reused afterwards.
                if (inflater == null) {
                    inflater = LayoutInflater.from(parent.getContext());
                }
                // attachToRoot is false because the RecyclerView attaches the returned view
                // itself; parent still supplies the layout parameters.
                View v = inflater.inflate(R.layout.list_empty_view, parent, false);
                return v;
            }

            @Override
            protected void convert(ItemViewHolder holder, RecommendTeamInfoBean.TeamInfoBean item, int position) {
                TextView teamNameTv = holder.getView(R.id.team_name_tv);
                TextView shareNumTv = holder.getView(R.id.share_num_tv);
                TextView totalNumTv = holder.getView(R.id.total_num_tv);
                TextView pushNumTv = holder.getView(R.id.push_num_tv);

                String teamName = item.getLevelName();
                String totalNum = item.getRecommendTotal() + "";
                String shareNum = item.getDirectNum() + "";
                String pushNum = item.getIndirectNum() + "";

                // A null or empty level name shows as blank. Each count is turned into text and
                // wrapped in a label ending in 人, so a direct count of 3 shows 分享：3人, while an
                // empty string falls back to the 0人 form.
                teamNameTv.setText(TextUtils.isEmpty(teamName) ? "" : teamName);
                shareNumTv.setText(TextUtils.isEmpty(shareNum) ? "分享：0人" : "分享：" + shareNum + "人");
                totalNumTv.setText(TextUtils.isEmpty(totalNum) ? "累计：0人" : "累计：" + totalNum + "人");
                pushNumTv.setText(TextUtils.isEmpty(pushNum) ? "推广：0人" : "推广：" + pushNum + "人");

            }
        }).setOnItemClickListener(new AbstractItemAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

            }
        });
        //设置Adapter
        recyclerView.setAdapter(adapter);
    }
}
