/*
 * Shows the user's credit balance and a paged, pull-to-refresh list of credit records.
 * loadWalletInfo requests the summary and writes one value into jifenTv. loadRecords sends the
 * current page number and, when the response holds records, either replaces the list or appends to
 * it, depending on isLoadMore. The refresh and load-more listeners set isLoadMore and page before
 * each call. onResume triggers an automatic refresh, so the list reloads from page 1 each time the
 * screen returns. Tapping give_tv opens GiveIntegralActivity.
 */
package com.qualanex.ext.ui.main.home;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.qsystem.ym.water.R;
import com.qualanex.ext.api.ApiManager;
import com.qualanex.ext.bean.RequestBean;
import com.qualanex.ext.bean.WalletSummaryBean;
import com.qualanex.ext.bean.WalletRecordBean;
import com.qualanex.ext.ui.main.home.adapter.TransferAdapter;
import com.qualanex.toolslibrary.base.BaseActivity;
import com.qualanex.toolslibrary.net.BaseObserver;
import com.qualanex.toolslibrary.net.basbean.BaseListBean;
import com.qualanex.toolslibrary.net.basbean.BaseResultBean;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.trello.rxlifecycle2.android.ActivityEvent;

import okhttp3.RequestBody;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class MyIntegralActivity extends BaseActivity {
    @BindView(R.id.jifen_tv)
    TextView jifenTv;
    @BindView(R.id.give_tv)
    TextView giveTv;

    TransferAdapter transferAdapter;
    @BindView(R.id.transferlist)
    RecyclerView transferList;
    @BindView(R.id.refreshlist)
    SmartRefreshLayout refreshLayout;


    /**
     * Shared with the listeners. Refresh sets it to false and page to 1, while load-more sets it
     * to true and increments page before loadRecords reads both.
     */
    boolean isLoadMore = false;
    int page = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_integral;
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        
        setTopTitle("我的积分");

        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        transferList.setLayoutManager(layoutManager);
        transferAdapter = new TransferAdapter(R.layout.transfer_list_item, new ArrayList<>());
        transferList.setAdapter(transferAdapter);
        // Shown by the adapter while its data list is empty, which includes the time before the
        // first response arrives.
        transferAdapter.setEmptyView(R.layout.list_empty_view, transferList);

        loadWalletInfo();
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                isLoadMore = false;
                page = 1;
                loadRecords();
                // Closes the refresh indicator as soon as the request is sent, without waiting for
                // the response.
                refreshLayout.finishRefresh();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                isLoadMore = true;
                // Advances the page before the request. For example, after a refresh (page 1), two
                // load-more gestures request pages 2 and then 3.
                page++;
                loadRecords();
                refreshLayout.finishLoadMore();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // autoRefresh fires the onRefresh listener above, which resets to page 1 and reloads the
        // records.
        refreshLayout.autoRefresh();
        loadWalletInfo();
    }

    private void loadWalletInfo() {
        RequestBean request = new RequestBean("Finance", "1000");
        RequestBody body = request.getRequestBody();
        ApiManager.getApiService().getWalletInfo(body)
                .compose(ApiManager.applySchedulers())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new BaseObserver<BaseResultBean<WalletSummaryBean>>() {
                    @Override
                    public void onResult(BaseResultBean<WalletSummaryBean> data) {
                        if (data.getData() != null) {
                            WalletSummaryBean bean = data.getData();
                            // Reads only the credit_2 entry of the summary. Nothing is changed
                            // when the response carries no data.
                            jifenTv.setText(bean.getCredit_2().getValue());
                        }
                    }
                });
    }

    private void loadRecords() {
        RequestBean request = new RequestBean("Finance", "1001");
        // The request carries lastId 0, the page number and a condition object whose creditType is
        // credit_2. The JSONException catch is empty, so on failure the condition goes out without
        // creditType.
        request.put("lastId", "0");
        request.put("page",page);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("creditType", "credit_2");
        } catch (JSONException e) {
        }
        request.put("condition", jsonObject);
        RequestBody body = request.getRequestBody();
        // Captured when the request is made, so a gesture that flips isLoadMore before this
        // response arrives cannot change whether the response appends or replaces.
        boolean append = isLoadMore;
        ApiManager.getApiService().getWalletRecordList(body)
                .compose(ApiManager.applySchedulers())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new BaseObserver<BaseResultBean<BaseListBean<WalletRecordBean>>>() {
                    @Override
                    public void onResult(BaseResultBean<BaseListBean<WalletRecordBean>> data) {
                        Log.e("--", JSON.toJSONString(data));
                        // A response with an empty list leaves the adapter as it is. A refresh
                        // that returns nothing keeps the old rows.
                        if (data.getData().getList().size() > 0) {
                            if(append){
                                transferAdapter.addData(data.getData().getList());
                            }else{
                                transferAdapter.setNewData(data.getData().getList());
                            }
                        }
                    }
                });
    }

    /**
     * Only give_tv is routed here, and it opens the credit transfer screen.
     */
    @OnClick({R.id.give_tv})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.give_tv:
                startActivity(new Intent(this, GiveIntegralActivity.class));
                break;
        }
    }

}
