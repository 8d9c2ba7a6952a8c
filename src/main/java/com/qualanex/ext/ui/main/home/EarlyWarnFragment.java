/*
 * Shows a list of warning records from the API. Each row shows an id, a time, a user, a percent
 * summary built from the comma-separated fl field, and an on or off device state. initAdapter
 * styles the header and builds the list. requestPage sends the caller's paging map with fixed
 * request fields. Rows have no tap action, and an empty list shows a shared placeholder layout.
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
import androidx.recyclerview.widget.RecyclerView;

import io.reactivex.Observable;

import com.qsystem.ym.water.R;
import com.qualanex.ext.api.ApiManager;
import com.qualanex.ext.bean.EarlyWarnBean;
import com.qualanex.ext.bean.RequestBean;
import com.qualanex.ext.ui.common.RecycleListFragment;
import com.qualanex.toolslibrary.base.AbstractItemAdapter;
import com.qualanex.toolslibrary.base.ItemViewHolder;
import com.qualanex.toolslibrary.net.basbean.BaseListBean;
import com.qualanex.toolslibrary.net.basbean.BaseResultBean;

import okhttp3.RequestBody;

import java.util.Map;

public class EarlyWarnFragment extends RecycleListFragment<EarlyWarnBean> {

    private AbstractItemAdapter adapter;
    private LinearLayoutManager layoutManager;

    /**
     * Installs the vertical layout manager and the background first. The adapter is then created
     * over dataList and set last.
     */
    private void initList() {
        layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setBackgroundColor(Color.parseColor("#FFFBFBFB"));
        (adapter = new AbstractItemAdapter<EarlyWarnBean>(dataList) {
            @Override
            public View onCreateEmptyView(ViewGroup parent) {
                if (inflater == null) {
                    inflater = LayoutInflater.from(parent.getContext());
                }
                return inflater.inflate(R.layout.list_empty_view, parent, false);
            }

            @Override
            protected void convert(ItemViewHolder holder, EarlyWarnBean bean, int position) {
                TextView device_id_tv = holder.getView(R.id.device_id_tv);
                TextView time_tv = holder.getView(R.id.time_tv);
                TextView user_name_tv = holder.getView(R.id.user_name_tv);
                TextView cartridge_life_tv = holder.getView(R.id.cartridge_life_tv);
                TextView device_state_tv = holder.getView(R.id.device_state_tv);

                String id = bean.getId();
                String createdAt = bean.getCreatedAt();
                String didMobile = bean.getDidMobile();
                String fl = bean.getFl();
                int status = bean.getStatus();
                // An empty or null id shows the label with -1 in place of an id.
                device_id_tv.setText(TextUtils.isEmpty(id) ? "ID：-1" : "ID：" + id);
                time_tv.setText(TextUtils.isEmpty(createdAt) ? "" : createdAt);
                user_name_tv.setText(TextUtils.isEmpty(didMobile) ? "" : didMobile);
                //处理滤芯寿命

                String[] split = TextUtils.isEmpty(fl) ? new String[0] : fl.split(",");
                StringBuffer stringBuffer=new StringBuffer();
                for (int i = 0; i < split.length; i++) {
                    stringBuffer.append(split[i] + "%" + "-");
                }
                // Worked example: fl "80,60" builds "80%-60%-", whose trimmed length is 8, so the
                // substring keeps the first 7 characters, "80%-60%".
                int length = stringBuffer.toString().trim().length();
                // drop the trailing "-"
                String substring = length > 0 ? stringBuffer.toString().trim().substring(0, length - 1) : "";
                // With no parts the length is 0, so substring stays empty and the label shows -1.
                cartridge_life_tv.setText(TextUtils.isEmpty(substring) ? "滤芯寿命：-1" : "滤芯寿命：" + substring);
                // Status 0 shows the off text; every other value, not only 1, shows the on text.
                device_state_tv.setText(status == 0 ? "设备状态：关" : "设备状态：开");
            }

            @Override
            protected int getLayoutId(int viewType) {
                return R.layout.early_warn_item;
            }
        }).setOnItemClickListener(new AbstractItemAdapter.OnItemClickListener() {
            // Tapping a row does nothing.
            @Override
            public void onItemClick(View view, int position) {

            }
        });
        recyclerView.setAdapter(adapter);
    }

    @Override
    public Observable<BaseResultBean<BaseListBean<EarlyWarnBean>>> requestPage(@NonNull Map map) {
        // Only the fixed fields and the caller's map go into the request; no extra filter is
        // added.
        RequestBean requestBean = new RequestBean("Machine", "1020");
        requestBean.put(map);
        RequestBody requestBody = requestBean.getRequestBody();
        return ApiManager.getApiService().getEarlyWarnList(requestBody);
    }

    /**
     * 初始化adapter
     */
    @Override
    protected void initAdapter() {
        setTitle("预警提醒");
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
        // initList runs after the header styling, so getAdapter returns null until initAdapter has
        // run.
        initList();
    }

    @NonNull
    @Override
    public AbstractItemAdapter getAdapter() {
        return adapter;
    }


}
