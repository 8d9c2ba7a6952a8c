/*
 * Lists devices from the API, filtered by a bind state given when the fragment is created, and
 * lets each row either start binding or open device details. newInstance stores the filter in the
 * arguments. initAdapter reads the filter into type before building the list. requestPage sends it
 * as isBind together with the caller's paging map. Both row buttons launch activities for a
 * result, and only a bind result refreshes the list.
 */
package com.qualanex.ext.ui.main.home;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import io.reactivex.Observable;

import com.qsystem.ym.water.R;
import com.qualanex.ext.api.ApiManager;
import com.qualanex.ext.bean.DeviceListBean;
import com.qualanex.ext.bean.RequestBean;
import com.qualanex.ext.ui.common.RecycleListFragment;
import com.qualanex.toolslibrary.base.AbstractItemAdapter;
import com.qualanex.toolslibrary.base.ItemViewHolder;
import com.qualanex.toolslibrary.net.basbean.BaseListBean;
import com.qualanex.toolslibrary.net.basbean.BaseResultBean;

import okhttp3.RequestBody;

import java.util.Map;

public class DeviceListFragment extends RecycleListFragment<DeviceListBean> {

    private AbstractItemAdapter adapter;
    private LinearLayoutManager layoutManager;
    /**
     * Bind filter read from the arguments in initAdapter. A null or empty value is sent to the
     * server as an empty isBind value.
     */
    private String type;

    /**
     * Builds the adapter first, then installs it on recyclerView with a vertical layout manager
     * and a background colour.
     */
    private void initList() {
        (adapter = new AbstractItemAdapter<DeviceListBean>(dataList) {
            @Override
            public View onCreateEmptyView(ViewGroup parent) {
                if (inflater == null) {
                    inflater = LayoutInflater.from(parent.getContext());
                }
                return inflater.inflate(R.layout.list_empty_view, parent, false);
            }

            @Override
            protected void convert(ItemViewHolder holder, DeviceListBean bean, int pos) {
                TextView device_name_tv = holder.getView(R.id.device_name_tv);
                TextView bind_device_tv = holder.getView(R.id.bind_device_tv);
                TextView check_device_tv = holder.getView(R.id.check_device_tv);
                TextView device_num_tv = holder.getView(R.id.device_num_tv);
                TextView device_user_tv = holder.getView(R.id.device_user_tv);
                LinearLayout remark_ll = holder.getView(R.id.remark_ll);
                TextView remark_tv = holder.getView(R.id.remark_tv);
                String name = bean.getName();
                String did = bean.getDid();
                String didMobile = bean.getDidMobile();
                String didRemark = bean.getDidRemark();
                int isBind = bean.getIsBind();
                // Missing fields become empty strings, so text left in a recycled row is always
                // overwritten.
                device_name_tv.setText(TextUtils.isEmpty(name) ? "" : name);
                device_num_tv.setText(TextUtils.isEmpty(did) ? "" : did);
                device_user_tv.setText(TextUtils.isEmpty(didMobile) ? "" : didMobile);
                remark_tv.setText(TextUtils.isEmpty(didRemark) ? "" : didRemark);

                // The listeners are reassigned on each bind, so the lambdas capture the bean shown
                // in this row now rather than one from before the row was recycled.
                bind_device_tv.setOnClickListener(v -> {
                    bindDevice(bean, v);
                });
                check_device_tv.setOnClickListener(v -> {
                    showDeviceInfo(bean, v);
                });
                //按钮状态显示
                bind_device_tv.setVisibility(isBind == 0 ? View.VISIBLE : View.GONE);
                // One button shows when isBind is 0 or 1, and any other value hides both. Because
                // visibility is set on every bind, a recycled row's buttons are reset.
                check_device_tv.setVisibility(isBind == 1 ? View.VISIBLE : View.GONE);
            }

            @Override
            protected int getLayoutId(int viewType) {
                return R.layout.my_device_item;
            }
        }).setOnItemClickListener(new AbstractItemAdapter.OnItemClickListener() {
            // Tapping a row does nothing; only the two buttons act.
            @Override
            public void onItemClick(View view, int position) {

            }
        });
        layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setBackgroundColor(Color.parseColor("#FFEDEDED"));
        recyclerView.setAdapter(adapter);
    }

    /**
     * 绑定设备
     *
     * @param item
     * @param view
     */
    private void bindDevice(DeviceListBean item, View view) {
        // Only the device id is sent. Request code 1001 is the code onActivityResult checks before
        // refreshing after a bind.
        Intent intent = new Intent(getActivity(), BindDeviceActivity.class);
        intent.putExtra("id",item.getId());
        startActivityForResult(intent, 1001);
    }

    /**
     * 显示设备信息
     *
     * @param item
     * @param view
     */
    private void showDeviceInfo(DeviceListBean item, View view) {
        // Sends both id and did. Results for request code 1002 go only to the superclass and cause
        // no refresh here.
        Intent intent = new Intent(getActivity(), DeviceInfoActivity.class);
        intent.putExtra("id", item.getId());
        intent.putExtra("did", item.getDid());
        startActivityForResult(intent,1002);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // BindDeviceActivity answers 400 after a successful bind.
        if (requestCode == 1001 && resultCode == 400) {
            // Any other request code or result code leaves the list as it is.
            refreshData();
        }
    }

    /**
     * Create the fragment through this factory, not the constructor. initAdapter reads type from
     * the arguments set here, and without them getArguments() returns null.
     */
    public static DeviceListFragment newInstance(String type) {
        DeviceListFragment deviceListFragment = new DeviceListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        deviceListFragment.setArguments(bundle);
        return deviceListFragment;
    }

    @Override
    public Observable<BaseResultBean<BaseListBean<DeviceListBean>>> requestPage(@NonNull Map<String, Object> map) {
        RequestBean requestBean = new RequestBean("Machine", "1000");
        // The filter is put before the caller's map is merged, and a null or empty type is sent as
        // an empty string.
        requestBean.put("isBind", TextUtils.isEmpty(type) ? "" : type);
        requestBean.put(map);
        RequestBody requestBody = requestBean.getRequestBody();
        return ApiManager.getApiService().getDeviceList(requestBody);
    }

    /**
     * 初始化adapter
     */
    @Override
    protected void initAdapter() {
        type = getArguments().getString("type");
        initList();
    }

    @NonNull
    @Override
    public AbstractItemAdapter getAdapter() {
        return adapter;
    }


}
