/*
 * Shows a paged list of water-usage records for the device id passed in the "did" argument.
 * initAdapter styles the title bar, stores the id and builds the adapter over the base class's
 * dataList. requestPage then sends that id together with the base class's params for each page.
 */
package com.qualanex.ext.ui.main.home;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import io.reactivex.Observable;

import com.qsystem.ym.water.R;
import com.qualanex.ext.api.ApiManager;
import com.qualanex.ext.bean.RequestBean;
import com.qualanex.ext.bean.UseWaterListBean;
import com.qualanex.ext.ui.common.RecycleListFragment;
import com.qualanex.toolslibrary.base.AbstractItemAdapter;
import com.qualanex.toolslibrary.base.ItemViewHolder;
import com.qualanex.toolslibrary.net.basbean.BaseListBean;
import com.qualanex.toolslibrary.net.basbean.BaseResultBean;

import okhttp3.RequestBody;

import java.util.Map;

public class UseWaterListFragment extends RecycleListFragment<UseWaterListBean> {

    private LinearLayoutManager layoutManager;
    private AbstractItemAdapter adapter;

    /**
     * Device id read from the arguments; it is sent as an empty string when it is unset or empty.
     */
    private String did;

    /**
     * The device id is put into the request before the caller's params are merged in.
     */
    @Override
    public Observable<BaseResultBean<BaseListBean<UseWaterListBean>>> requestPage(@NonNull Map<String, Object> params) {
        RequestBean bean = new RequestBean("Machine","1015");
        bean.put("did", TextUtils.isEmpty(did) ? "" : did);
        bean.put(params);
        RequestBody requestBody = bean.getRequestBody();
        return ApiManager.getApiService().getUseWaterList(requestBody);
    }

    @Override
    protected void initAdapter() {
        // Each styling call checks for null, so a layout without these bar views is skipped; the
        // second background call leaves the top bar white.
        setTitle("用水量");
        if (topView != null)
            topView.setBackgroundColor(Color.parseColor("#FFF7F7F7"));
        if (topView != null)
            topView.setBackgroundColor(Color.parseColor("#FFFFFFFF"));
        if (titleView != null)
            titleView.setTextColor(Color.parseColor("#FF333333"));
        if (backImageView != null)
            backImageView.setImageResource(R.drawable.top_view_back);

        // Requires arguments to be set on the fragment, and must be stored before the first page
        // request reads it.
        did = getArguments().getString("did");
        initList();
    }

    private void initList() {
        adapter = new AbstractItemAdapter<UseWaterListBean>(dataList) {
            @Override
            protected int getLayoutId(int type) {
                return R.layout.use_water_item;
            }

            @Override
            protected void convert(ItemViewHolder holder, UseWaterListBean useWaterListBean, int position) {

                TextView deviceIdTv = holder.getView(R.id.device_id_tv);
                TextView timeTv = holder.getView(R.id.time_tv);
                TextView waterConsumptionTv = holder.getView(R.id.water_consumption_tv);

                // This local value is the record's own device id and hides the field inside the
                // method.
                String did = useWaterListBean.getDid();
                String dateTime = useWaterListBean.getCreatedAt();
                String waterConsumption = useWaterListBean.getAmount();

                deviceIdTv.setText(TextUtils.isEmpty(did) ? "" : did);
                timeTv.setText(TextUtils.isEmpty(dateTime) ? "" : dateTime);
                waterConsumptionTv.setText(TextUtils.isEmpty(waterConsumption) ? "" : waterConsumption);

            }

            // Inflates the shared empty-list layout, creating the inflater from the parent's
            // context when it is still null.
            @Override
            public View onCreateEmptyView(ViewGroup parent) {
                if (inflater == null) {
                    inflater = LayoutInflater.from(parent.getContext());
                }
                return inflater.inflate(R.layout.list_empty_view, parent, false);
            }
        };
        adapter.setOnItemClickListener(new AbstractItemAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

            }
        });
        // A vertical list on a near-white background.
        layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setBackgroundColor(Color.parseColor("#FFFBFBFB"));
        recyclerView.setAdapter(adapter);
    }

    /**
     * Returns the adapter built in initList, which is null before initAdapter has run.
     */
    @NonNull
    @Override
    public AbstractItemAdapter getAdapter() {
        return adapter;
    }
}
