/*
 * Binds the twelve views of the device info screen to the DeviceInfoActivity fields: ten
 * TextViews, the RecyclerView for filter values and the LineChartView. unbind clears them again.
 * Each lookup uses findRequiredViewAsType, which throws when the id is absent or the view is of
 * another class, so any layout change must keep these ids and view types.
 */
package com.qualanex.ext.ui.main.home;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qsystem.ym.water.R;

import lecho.lib.hellocharts.view.LineChartView;

public class DeviceInfoActivity_ViewBinding implements Unbinder {
    /**
     * Held from construction until unbind; null marks the binding as cleared.
     */
    private DeviceInfoActivity target;

    @UiThread
    public DeviceInfoActivity_ViewBinding(DeviceInfoActivity target, View source) {
        // Stored first so that unbind can later clear the same activity's fields.
        this.target = target;

        target.switchStateTv = Utils.findRequiredViewAsType(source, R.id.switch_state_tv, "field 'switchStateTv'", TextView.class);
        target.connectStateTv = Utils.findRequiredViewAsType(source, R.id.connect_state_tv, "field 'connectStateTv'", TextView.class);
        target.serviceDayTv = Utils.findRequiredViewAsType(source, R.id.service_day_tv, "field 'serviceDayTv'", TextView.class);
        target.deviceModelTv = Utils.findRequiredViewAsType(source, R.id.device_model_tv, "field 'deviceModelTv'", TextView.class);
        target.deviceIdTv = Utils.findRequiredViewAsType(source, R.id.device_id_tv, "field 'deviceIdTv'", TextView.class);
        target.concentrationBeforeTv = Utils.findRequiredViewAsType(source, R.id.concentration_before_tv, "field 'concentrationBeforeTv'", TextView.class);
        target.concentrationAfterTv = Utils.findRequiredViewAsType(source, R.id.concentration_after_tv, "field 'concentrationAfterTv'", TextView.class);
        target.waterVolume1Tv = Utils.findRequiredViewAsType(source, R.id.water_volume1_tv, "field 'waterVolume1Tv'", TextView.class);
        target.waterVolume2Tv = Utils.findRequiredViewAsType(source, R.id.water_volume2_tv, "field 'waterVolume2Tv'", TextView.class);
        target.checkWaterDetailTv = Utils.findRequiredViewAsType(source, R.id.check_water_detail_tv, "field 'checkWaterDetailTv'", TextView.class);
        // The layout must declare these ids as a RecyclerView and as the chart library's
        // LineChartView, or a subclass of each, or binding throws.
        target.lifeRecyclerView = Utils.findRequiredViewAsType(source, R.id.life_recycler_view, "field 'lifeRecyclerView'", RecyclerView.class);
        target.lineChartView = Utils.findRequiredViewAsType(source, R.id.line_chart_view, "field 'lineChartView'", LineChartView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DeviceInfoActivity target = this.target;
        // A second unbind throws rather than silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so any later call trips the guard above.
        this.target = null;

        // Nulling every bound field drops the activity's references to the views once unbinding is
        // done.
        target.switchStateTv = null;
        target.connectStateTv = null;
        target.serviceDayTv = null;
        target.deviceModelTv = null;
        target.deviceIdTv = null;
        target.concentrationBeforeTv = null;
        target.concentrationAfterTv = null;
        target.waterVolume1Tv = null;
        target.waterVolume2Tv = null;
        target.checkWaterDetailTv = null;
        target.lifeRecyclerView = null;
        target.lineChartView = null;
    }
}
