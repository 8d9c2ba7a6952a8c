/*
 * Opens the warnings page through the fourth home tile and checks the rows it lists for the
 * logged-in user's devices. openWarnings builds ContainerActivity from the intent fromHomeTile
 * gives, checks the page title, and checks that the hosted fragment is EarlyWarnFragment. The
 * first test expects the device row with filter lives of 80, 65 and 25 percent; the second raises
 * the last value from 25 to 35, after which the only row is the empty-data one.
 */
package com.qualanex.ext.ui.main.home;

import static com.qualanex.ext.ui.main.home.MyDeviceActivityTest.await;
import static com.qualanex.ext.ui.main.home.MyDeviceActivityTest.fromHomeTile;
import static com.qualanex.ext.ui.main.home.MyDeviceActivityTest.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.qsystem.ym.water.R;
import com.qsystem.ym.stub.StubServer;
import com.qualanex.ext.Backend;
import com.qualanex.toolslibrary.base.ContainerActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** Job 25: the warnings page from the home tab lists the user's bound devices with a worn filter. */
@RunWith(RobolectricTestRunner.class)
public class EarlyWarnFragmentTest {

    private StubServer server;

    @Before
    public void setUp() {
        server = Backend.start();
    }

    static Fragment openWarnings() {
        Intent intent = fromHomeTile(4);
        ContainerActivity container = Robolectric.buildActivity(ContainerActivity.class, intent).setup().get();
        assertEquals("预警提醒", ((TextView) container.findViewById(R.id.user_top_view_title)).getText().toString());
        Fragment page = container.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        assertTrue(page instanceof EarlyWarnFragment);
        return page;
    }

    @Test
    public void homeTileListsDeviceWithWornFilter() {
        Backend.login("13800000000");
        Fragment page = openWarnings();
        // The size check alone would accept the empty-data row, so the row must also start with
        // the ID label before its full text is compared.
        await(() -> rows(page).size() == 1 && rows(page).get(0).startsWith("ID："));
        assertEquals("ID：1|2024-04-01 10:00:00|13800000000|滤芯寿命：80%-65%-25%|设备状态：开|", rows(page).get(0));
    }

    @Test
    public void noWornFilterShowsEmptyList() {
        Backend.login("13800000000");
        // Set before the page opens so that its request already sees the new filter values.
        server.state().device("YM20240001").addProperty("fl", "80,65,35");
        Fragment page = openWarnings();
        await(() -> rows(page).size() == 1 && rows(page).get(0).equals("暂无数据|"));
    }
}
