/*
 * Follows a bound device from the devices list into DeviceInfoActivity, then into the water-use
 * records page, reusing the helpers in MyDeviceActivityTest. The device row's check button starts
 * the info screen for a result, and that intent is used to build the activity. The test waits
 * until today's volume is shown, so every other field is read after the device data has arrived.
 * It then checks the chart's first point and its formatter, and uses the records link's intent to
 * build a ContainerActivity whose fragment rows must include today's reading.
 */
package com.qualanex.ext.ui.main.home;

import static com.qualanex.ext.ShopViews.text;
import static com.qualanex.ext.ui.main.home.MyDeviceActivityTest.await;
import static com.qualanex.ext.ui.main.home.MyDeviceActivityTest.openDevices;
import static com.qualanex.ext.ui.main.home.MyDeviceActivityTest.rowButton;
import static com.qualanex.ext.ui.main.home.MyDeviceActivityTest.rows;
import static com.qualanex.ext.ui.main.home.MyDeviceActivityTest.tab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.qsystem.ym.water.R;
import com.qualanex.ext.Backend;
import com.qualanex.toolslibrary.base.ContainerActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDate;
import java.util.List;

import lecho.lib.hellocharts.view.LineChartView;

/** Job 24: device info from a bound row (state, filters, water use, chart), then the water-use records page. */
@RunWith(RobolectricTestRunner.class)
public class DeviceInfoActivityTest {

    @Before
    public void setUp() {
        Backend.start();
        Backend.login("13800000000");
    }

    @Test
    public void boundRowShowsInfoChartAndWaterRecords() {
        MyDeviceActivity devices = openDevices().get();
        // The row is found on tab 1 by its device number, and its check button is the one pressed.
        rowButton(tab(devices, 1), "YM20240001", R.id.check_device_tv).performClick();
        Intent intent = shadowOf(devices).getNextStartedActivityForResult().intent;
        assertEquals(DeviceInfoActivity.class.getName(), intent.getComponent().getClassName());

        DeviceInfoActivity info = Robolectric.buildActivity(DeviceInfoActivity.class, intent).setup().get();
        // Waiting on one bound value means the device response has been applied before the other
        // fields are read.
        await(() -> text(info, R.id.water_volume2_tv).equals("今日\n1.20L"));
        assertEquals("设备信息", text(info, R.id.user_top_view_title));
        assertEquals("设备：开", text(info, R.id.switch_state_tv));
        assertEquals("已连接", text(info, R.id.connect_state_tv));
        assertEquals("360", text(info, R.id.service_day_tv));
        assertEquals("YM-RO400", text(info, R.id.device_model_tv));
        assertEquals("YM20240001", text(info, R.id.device_id_tv));
        assertEquals("8", text(info, R.id.concentration_before_tv));
        assertEquals("120", text(info, R.id.concentration_after_tv));
        assertEquals(3, ((RecyclerView) info.findViewById(R.id.life_recycler_view)).getAdapter().getItemCount());
        assertEquals("昨日\n2.50L", text(info, R.id.water_volume1_tv));
        assertEquals("今日\n1.20L", text(info, R.id.water_volume2_tv));
        LineChartView chart = info.findViewById(R.id.line_chart_view);
        // The line holds ten points, and the first has Y 1.2, which matches today's 1.20 L.
        assertEquals(10, chart.getLineChartData().getLines().get(0).getValues().size());
        assertEquals(1.2f, chart.getLineChartData().getLines().get(0).getValues().get(0).getY(), 0.001f);
        // The code reads the label as the last length chars of the buffer, so formatChartValue
        // fills it from the end and returns the count; 16 chars leaves room for the value.
        char[] label = new char[16];
        int length = chart.getLineChartData().getLines().get(0).getFormatter()
                .formatChartValue(label, chart.getLineChartData().getLines().get(0).getValues().get(0));
        assertEquals("1.20", new String(label, label.length - length, length));

        info.findViewById(R.id.check_water_detail_tv).performClick();
        Intent page = shadowOf(info).getNextStartedActivity();
        ContainerActivity container = Robolectric.buildActivity(ContainerActivity.class, page).setup().get();
        Fragment records = container.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        assertTrue(records instanceof UseWaterListFragment);
        await(() -> rows(records).size() >= 10);
        assertEquals("用水量", text(container, R.id.user_top_view_title));
        List<String> shown = rows(records);
        // rows gives each row's texts separated by '|'; LocalDate.now() makes the expected
        // timestamp today's at noon, so the first row must be today's record for this device.
        assertTrue(shown.get(0), shown.get(0).contains("YM20240001|") && shown.get(0).contains("1.20|")
                && shown.get(0).contains(LocalDate.now() + " 12:00:00|"));
    }
}
