/*
 * Shows a paged, vertical list of wallet records, one row per record with amount, remark and
 * creation time. The base list fragment calls initAdapter to build the adapter and layout, and
 * calls requestPage with its paging map for each page. This class adds a fixed credit-type
 * condition to that map and returns the request unsubscribed. dataList, recyclerView and inflater
 * come from the base class and are shared with it.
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
import com.qualanex.ext.bean.WalletRecordBean;
import com.qualanex.ext.ui.common.RecycleListFragment;
import com.qualanex.toolslibrary.base.AbstractItemAdapter;
import com.qualanex.toolslibrary.base.ItemViewHolder;
import com.qualanex.toolslibrary.net.basbean.BaseListBean;
import com.qualanex.toolslibrary.net.basbean.BaseResultBean;

import okhttp3.RequestBody;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class WalletRecordFragment extends RecycleListFragment<WalletRecordBean> {

    /**
     * Created in setupRecycler, so getAdapter returns it only after initAdapter has run.
     */
    private AbstractItemAdapter adapter;
    private LinearLayoutManager layoutManager;

    private void setupRecycler() {
        adapter = new AbstractItemAdapter<WalletRecordBean>(dataList) {
            @Override
            public View onCreateEmptyView(ViewGroup parent) {
                // The inflater is created from the parent's context on first use and kept for
                // later empty views.
                if (inflater == null) {
                    inflater = LayoutInflater.from(parent.getContext());
                }
                return inflater.inflate(R.layout.list_empty_view, parent, false);
            }

            @Override
            protected void convert(ItemViewHolder holder, WalletRecordBean item, int position) {
                TextView valueTv = holder.getView(R.id.value_tv);
                TextView typeNameTv = holder.getView(R.id.type_name_tv);
                TextView timeTv = holder.getView(R.id.time_tv);
                String value = item.getNum();
                String creditName = item.getCreditName();
                String desc = item.getRemark();
                String time = item.getCreatedAt();
                // Null or empty values become "", so a recycled row never keeps text from its
                // previous record.
                valueTv.setText(TextUtils.isEmpty(value) ? "" : value);
                typeNameTv.setText(TextUtils.isEmpty(desc) ? "" : desc);
                timeTv.setText(TextUtils.isEmpty(time) ? "" : time);
            }

            @Override
            protected int getLayoutId(int position) {
                return R.layout.commissions_item;
            }
        };
        adapter.setOnItemClickListener(new AbstractItemAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {

            }
        });
        // Vertical linear layout; the background colour is applied to the whole list, empty view
        // included.
        layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setBackgroundColor(Color.parseColor("#FFFBFBFB"));
        recyclerView.setAdapter(adapter);
    }

    @Override
    public Observable<BaseResultBean<BaseListBean<WalletRecordBean>>> requestPage(@NonNull Map<String, Object> param) {

        RequestBean requestBean = new RequestBean("Finance", "1001");
        JSONObject condition = new JSONObject();
        try {
            // JSONException is a checked exception, so the put needs a catch even with a constant
            // key and value.
            condition.put("creditType","credit_1");
        } catch (JSONException e) {
        }
        // The caller's paging map is changed in place: the condition is added to it, then the
        // whole map goes into the request.
        param.put("condition",condition);
        requestBean.put(param);
        RequestBody body = requestBean.getRequestBody();
        // The Observable is returned unsubscribed; scheduling and subscription are left to the
        // caller.
        return ApiManager.getApiService()
                .getWalletRecords(body);
    }

    @Override
    protected void initAdapter() {
        setupRecycler();
    }

    @NonNull
    @Override
    public AbstractItemAdapter getAdapter() {
        return adapter;
    }
}
