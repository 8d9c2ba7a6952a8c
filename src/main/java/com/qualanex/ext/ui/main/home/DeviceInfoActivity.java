/*
 * Shows a device's state, identity, water quality, filter percentages and a chart of water use.
 * Loading happens in a chain: initData requests device info for a non-empty "id" extra, and when
 * that answer carries a non-empty did, showDeviceInfo starts the water-consumption request with
 * it. That second answer fills yesterday's and today's volumes and the chart. Filter values arrive
 * as one comma-separated string and are appended to progressValues, which the adapter from
 * setupProgressList displays. The detail link passes on the "did" extra from the Intent, not the
 * did returned by the server.
 */
package com.qualanex.ext.ui.main.home;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.qsystem.ym.water.R;
import com.qualanex.ext.api.ApiManager;
import com.qualanex.ext.bean.DeviceInfoBean;
import com.qualanex.ext.bean.RequestBean;
import com.qualanex.ext.bean.WaterConsumptionBean;
import com.qualanex.toolslibrary.base.AbstractItemAdapter;
import com.qualanex.toolslibrary.base.BaseActivity;
import com.qualanex.toolslibrary.base.ItemViewHolder;
import com.qualanex.toolslibrary.net.BaseObserver;
import com.qualanex.toolslibrary.net.ExceptionHandle;
import com.qualanex.toolslibrary.net.basbean.BaseResultBean;
import com.trello.rxlifecycle2.android.ActivityEvent;

import okhttp3.RequestBody;

import java.util.ArrayList;
import java.util.List;

import lecho.lib.hellocharts.formatter.SimpleLineChartValueFormatter;
import lecho.lib.hellocharts.model.Axis;
import lecho.lib.hellocharts.model.AxisValue;
import lecho.lib.hellocharts.model.Line;
import lecho.lib.hellocharts.model.LineChartData;
import lecho.lib.hellocharts.model.PointValue;
import lecho.lib.hellocharts.view.LineChartView;

public class DeviceInfoActivity extends BaseActivity {

    @BindView(R.id.switch_state_tv)
    TextView switchStateTv;
    @BindView(R.id.connect_state_tv)
    TextView connectStateTv;
    @BindView(R.id.service_day_tv)
    TextView serviceDayTv;
    @BindView(R.id.device_model_tv)
    TextView deviceModelTv;
    @BindView(R.id.device_id_tv)
    TextView deviceIdTv;
    @BindView(R.id.concentration_before_tv)
    TextView concentrationBeforeTv;
    @BindView(R.id.concentration_after_tv)
    TextView concentrationAfterTv;
    @BindView(R.id.water_volume1_tv)
    TextView waterVolume1Tv;
    @BindView(R.id.water_volume2_tv)
    TextView waterVolume2Tv;
    @BindView(R.id.check_water_detail_tv)
    TextView checkWaterDetailTv;
    @BindView(R.id.life_recycler_view)
    RecyclerView lifeRecyclerView;
    @BindView(R.id.line_chart_view)
    LineChartView lineChartView;

    private Context context;
    /**
     * Built over progressValues in setupProgressList; showDeviceInfo notifies it after adding
     * values.
     */
    private AbstractItemAdapter progressAdapter;

    List<String> labels = new ArrayList<>();
    List<Integer> numbers = new ArrayList<>();
    /**
     * Chart points and x-axis labels, reused across draws and cleared at the start of
     * showWaterChart.
     */
    public List<PointValue> lines = new ArrayList<>();
    public List<AxisValue> axes = new ArrayList<>();
    /**
     * One string per filter value, each a percentage number such as "85.5"; filled only in
     * showDeviceInfo.
     */
    private List<String> progressValues = new ArrayList<>();


    @Override
    protected void initData() {
        ButterKnife.bind(this);
        context = this;
        setTopTitle("设备信息");
        String id = getIntent().getStringExtra("id");
        String did = getIntent().getStringExtra("did");
        // Without an id no device request is made, so the status fields, the volumes and the chart
        // keep their layout defaults.
        if (!TextUtils.isEmpty(id)) {
            loadDeviceInfo(id);
        }
        setupProgressList();
        // did is read from the Intent here and may be null; it is passed on unchanged.
        checkWaterDetailTv.setOnClickListener(view -> openWaterDetail(did, view));
    }

    /**
     * 加载设备信息
     */
    private void loadDeviceInfo(String id) {
        RequestBean bean = new RequestBean("Machine", "1010");
        bean.put("id", id);
        RequestBody requestBody = bean.getRequestBody();
        ApiManager.getApiService().getDeviceInfo(requestBody).compose(ApiManager.applySchedulers()).compose(bindUntilEvent(ActivityEvent.DESTROY)).subscribe(new BaseObserver<BaseResultBean<DeviceInfoBean>>() {
            @Override
            public void onResult(BaseResultBean<DeviceInfoBean> baseResponse) {
                // An answer without data leaves the screen unchanged, and because the water
                // request starts in showDeviceInfo, no volume or chart data is requested either.
                if (baseResponse.getData() != null) {
                    showDeviceInfo(baseResponse.getData());
                }
            }

            @Override
            public void onError(Throwable e) {
                String errorMessage = ExceptionHandle.handleException(e).message;
                showToast(errorMessage);
            }
        });
    }

    /**
     * 加载设备昨日/今日用水量
     */
    private void loadWaterConsumption(String did) {
        RequestBean bean = new RequestBean("Machine", "1015");
        // lastId "0" and page "1" request the first page; did is the device id taken from the
        // device info answer.
        bean.put("lastId", "0");
        bean.put("page", "1");
        bean.put("did", did);
        RequestBody requestBody = bean.getRequestBody();
        ApiManager.getApiService().getWaterConsumption(requestBody).compose(ApiManager.applySchedulers()).compose(bindUntilEvent(ActivityEvent.DESTROY)).subscribe(new BaseObserver<BaseResultBean<WaterConsumptionBean>>() {
            @Override
            public void onResult(BaseResultBean<WaterConsumptionBean> baseResponse) {
                if (baseResponse.getData() != null) {
                    String ydL = baseResponse.getData().getYdL();
                    String tdL = baseResponse.getData().getTdL();
                    // Values are shown as returned with "L" appended; for example, ydL "3.2" shows
                    // the day label on one line and "3.2L" on the next.
                    waterVolume1Tv.setText("昨日\n" + ydL + "L");
                    waterVolume2Tv.setText("今日\n" + tdL + "L");
                    // The chart is drawn only when the list is present; otherwise any earlier
                    // chart stays.
                    if (baseResponse.getData().getList() != null) {
                        showWaterChart(baseResponse.getData().getList());
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                String errorMessage = ExceptionHandle.handleException(e).message;
                showToast(errorMessage);
            }
        });
    }

    private void setupProgressList() {
        progressAdapter = new AbstractItemAdapter<String>(progressValues) {
            @Override
            protected int getLayoutId(int viewType) {
                return R.layout.progressbar_item;
            }

            @Override
            protected void convert(ItemViewHolder holder, String data, int position) {
                ProgressBar progressBar = holder.getView(R.id.progressbar);
                TextView valueTv = holder.getView(R.id.progressbar_value_tv);
                valueTv.setText(data + "%");
                // The bar takes the integer part while the text keeps the full value, so "85.7"
                // gives a bar at 85 and the text "85.7%". A value that is not a number throws
                // NumberFormatException while the row is bound.
                progressBar.setProgress((int) Double.parseDouble(data));
            }
        };
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        lifeRecyclerView.setLayoutManager(layoutManager);
        // The click handler only re-notifies the adapter and changes no data.
        progressAdapter.setOnItemClickListener(this::onProgressItemClick);
        lifeRecyclerView.setAdapter(progressAdapter);
    }

    private void showDeviceInfo(DeviceInfoBean infoBean) {
        int status = infoBean.getStatus();
        int wifi = infoBean.getWifi();
        // Only 1 counts as on or connected; any other value, such as 0 or 2, shows off or not
        // connected.
        switchStateTv.setText(status == 1 ? "设备：开" : "设备：关");
        connectStateTv.setText(wifi == 1 ? "已连接" : "未连接");
        // intValue drops any fractional part before the count is shown as plain digits.
        long serviceDays = infoBean.getTime().intValue();
        serviceDayTv.setText("" + serviceDays);
        String model = infoBean.getMachine();
        deviceModelTv.setText(TextUtils.isEmpty(model) ? "" : model);
        String deviceId = infoBean.getDid();
        deviceIdTv.setText(TextUtils.isEmpty(deviceId) ? "" : deviceId);
        // The water-consumption request starts here; an empty did means no volumes or chart are
        // requested.
        if (!TextUtils.isEmpty(deviceId)) {
            loadWaterConsumption(deviceId);
        }
        String concentrationBefore = infoBean.getPtds();
        String concentrationAfter = infoBean.getAtds();
        // When a concentration is empty, a fixed default is shown ("100" before, "2" after)
        // instead of a blank.
        concentrationBeforeTv.setText(TextUtils.isEmpty(concentrationBefore) ? "100" : concentrationBefore);
        concentrationAfterTv.setText(TextUtils.isEmpty(concentrationAfter) ? "2" : concentrationAfter);
        String fl = infoBean.getFl();
        if (!TextUtils.isEmpty(fl)) {
            // For example, fl "80,65.5,90" gives three rows showing 80%, 65.5% and 90%; an empty
            // fl adds no rows.
            String[] strings = fl.split(",");
            if (strings != null && strings.length > 0) {
                for (int i = 0; i < strings.length; i++) {
                    // Values are appended to whatever the list already holds; it starts empty.
                    progressValues.add(strings[i]);
                }
            }
            // The adapter is notified only when the list holds at least one value.
            if (progressValues.size() > 0) {
                progressAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * One point per water-use record (amount in litres, labelled with two decimals), the record time on the axis.
     */
    private void showWaterChart(List<WaterConsumptionBean.ListBean> records) {
        // Clearing the three reused lists first means each draw shows only the records from this
        // answer.
        labels.clear();
        lines.clear();
        axes.clear();
        for (int i = 0; i < records.size(); i++) {
            labels.add(records.get(i).getCreatedAt());
            // x is the record index, so points are evenly spaced whatever the times are; for
            // example, record 2 with amount "1.5" becomes point (2, 1.5). An amount that is not a
            // number throws NumberFormatException.
            lines.add(new PointValue(i, Float.parseFloat(records.get(i).getAmount())));
            axes.add(new AxisValue(i).setLabel(labels.get(i)));
        }
        List<Line> chartLines = new ArrayList<>();
        chartLines.add(new Line(lines).setColor(Color.parseColor("#FF5DAADC")).setHasLabels(true)
                .setFormatter(new SimpleLineChartValueFormatter(2)));
        LineChartData chartData = new LineChartData(chartLines);
        // The bottom axis puts each record's createdAt at its index; the left axis uses automatic
        // values with grid lines.
        chartData.setAxisXBottom(new Axis(axes));
        chartData.setAxisYLeft(new Axis().setHasLines(true));
        lineChartView.setLineChartData(chartData);
    }

    private void onProgressItemClick(View view, int position) {
        progressAdapter.notifyDataSetChanged();
    }

    private void openWaterDetail(String did, View view) {
        Bundle bundle = new Bundle();
        // The fragment receives the did from the Intent in a Bundle under the key "did".
        bundle.putString("did", did);
        openPage(UseWaterListFragment.class, bundle);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.device_info_activity;
    }
}
