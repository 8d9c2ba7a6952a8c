/*
 * Shows a vertical, paged list of RecommendBean rows and supplies the network request that fetches
 * each page. The initAdapter override calls initList, which builds the layout manager and an
 * adapter over the inherited dataList. Each row copies nickname, id, level, declaration count and
 * team into five TextViews. The ListPageHelper.ListPageView methods expose the request, the
 * RecyclerView and the adapter to the paging helper, and getAdapter only returns a non-null value
 * after initList has run.
 */
package com.qualanex.ext.ui.main.mine;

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
import com.qualanex.ext.bean.RecommendBean;
import com.qualanex.ext.bean.RequestBean;
import com.qualanex.ext.ui.common.BaseListFragment;
import com.qualanex.toolslibrary.base.BaseRecyclerAdapter;
import com.qualanex.toolslibrary.base.BaseViewHolder;
import com.qualanex.toolslibrary.net.basbean.BaseListBean;
import com.qualanex.toolslibrary.net.basbean.BaseResultBean;
import com.qualanex.toolslibrary.widget.ListPageHelper;

import okhttp3.RequestBody;

import java.util.Map;

public class RecommendFragment extends BaseListFragment<RecommendBean> implements ListPageHelper.ListPageView {
    private LinearLayoutManager layoutManager;
    private BaseRecyclerAdapter adapter;

    /**
     * Sets the list to a vertical layout on a light grey background. The adapter is built over the
     * inherited dataList, so the rows show whatever that list holds.
     */
    private void initList() {
        layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setBackgroundColor(Color.parseColor("#FFFBFBFB"));
        adapter = new BaseRecyclerAdapter<RecommendBean>(dataList) {

            @Override
            protected void bindData(BaseViewHolder holder, RecommendBean bean, int position) {
                TextView typeNameTv = holder.getView(R.id.type_name_tv);
                TextView teamIdTv = holder.getView(R.id.team_id_tv);
                TextView userLevelTv = holder.getView(R.id.user_level_tv);
                TextView machineNumTv = holder.getView(R.id.machine_num_tv);
                TextView pushNumTv = holder.getView(R.id.push_num_tv);

                // Concatenating with "" turns the id, declaration count and team into non-null
                // strings, while nickname and level are used as returned.
                String typeNameStr = bean.getNickname();
                String teamIdStr = bean.getId() + "";
                String userLevelStr = bean.getLevel();
                String machineNumStr = bean.getDeclarationCount() + "";
                String pushNumStr = bean.getTeam() + "";
                // TextUtils.isEmpty treats null and "" alike, so a missing nickname or level shows
                // as a blank text instead of "null".
                typeNameTv.setText(TextUtils.isEmpty(typeNameStr) ? "" : typeNameStr);
                teamIdTv.setText(TextUtils.isEmpty(teamIdStr) ? "" : teamIdStr);
                userLevelTv.setText(TextUtils.isEmpty(userLevelStr) ? "" : userLevelStr);
                // The two count columns fall back to "0" rather than a blank when their string is
                // empty.
                machineNumTv.setText(TextUtils.isEmpty(machineNumStr) ? "0" : machineNumStr);
                pushNumTv.setText(TextUtils.isEmpty(pushNumStr) ? "0" : pushNumStr);
            }

            @Override
            protected int getLayoutId(int viewType) {
                // Every row uses this one layout, whatever the viewType.
                return R.layout.recommend_list_fragment;
            }

            @Override
            public View onCreateEmptyView(ViewGroup parent) {
                // The inflater is created once from the parent's context and reused for later
                // empty views.
                if (inflater == null) {
                    inflater = LayoutInflater.from(parent.getContext());
                }
                return inflater.inflate(R.layout.list_empty_view, parent, false);
            }
        };
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {

            }
        });
        recyclerView.setAdapter(adapter);
    }

    @Override
    public Observable<BaseResultBean<BaseListBean<RecommendBean>>> requestPage(@NonNull Map<String, Object> params) {
        // Sends module "User" with code "4101" and merges in the paging params passed by the
        // helper. The Observable is returned without schedulers or subscription, so the caller
        // decides where it runs.
        RequestBean requestBean = new RequestBean("User", "4101");
        requestBean.put(params);
        RequestBody body = requestBean.getRequestBody();
        return ApiManager.getApiService().getRecommendList(body);
    }

    @Override
    protected void initAdapter() {
        initList();
    }

    /**
     * Returns the inherited recyclerView field typed as a plain View.
     */
    @Override
    public View getRecyclerView() {
        return recyclerView;
    }

    /**
     * Is non-null only after initAdapter has run initList, so the helper must not ask for it
     * earlier.
     */
    @Override
    @NonNull
    public BaseRecyclerAdapter getAdapter() {
        return adapter;
    }
}
