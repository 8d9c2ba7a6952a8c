/*
 * Tests the my devices screen reached from the home grid and the bind device form, against a stub
 * server that is started and logged in before each test. openDevices follows the user's path: it
 * clicks home tile 3 on a fresh MainActivity, starts the recorded intent and waits until the three
 * pager tabs show 2, 1 and 1 rows. The helpers read a list by forcing a layout on its RecyclerView
 * and flattening every visible TextView of a row into one string joined with '|'. Assertions
 * therefore match substrings of that string. A bind is checked in the stub's machine records and
 * again in the list after the result is handed back.
 */
package com.qualanex.ext.ui.main.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.qsystem.ym.water.R;
import com.qsystem.ym.stub.StubServer;
import com.qualanex.ext.Backend;
import com.qualanex.ext.ui.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** Jobs 22 and 23: my devices (three tabs) from the home tab, binding a device from its row. */
@RunWith(RobolectricTestRunner.class)
public class MyDeviceActivityTest {

    /**
     * Set in setUp, so each test can read the stub's stored machines and assert on them.
     */
    private StubServer server;

    @Before
    public void setUp() {
        server = Backend.start();
        Backend.login("13800000000");
    }

    /** The intent the home tab's grid tile starts (tile 3 my devices, tile 4 warnings). */
    static Intent fromHomeTile(int position) {
        // The click only records the intent, which is then read back from the activity's shadow
        // instead of being started.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewGroup) main.findViewById(R.id.home_fragment_grid_view)).getChildAt(position).performClick();
        return shadowOf(main).getNextStartedActivity();
    }

    /** The shown texts of each row of a fragment's list, after a layout pass. */
    static List<String> rows(Fragment page) {
        // The list is measured and laid out by hand at 1080 x 4000 px so that it binds rows as
        // children; the tall height lets the short lists used here fit in one pass.
        RecyclerView rv = page.getView().findViewById(R.id.recyclerView);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 4000);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) {
            StringBuilder b = new StringBuilder();
            shown(rv.getChildAt(i), b);
            // Rows with no visible text are dropped, so a list with nothing shown yields an empty
            // result.
            if (b.length() > 0) rows.add(b.toString());
        }
        return rows;
    }

    /**
     * Appends the text of v and of its visible descendants depth-first, each followed by '|'; a
     * hidden view skips its whole subtree. For example, a row holding a name and a visible 查看设备
     * button gives "name|查看设备|", and hiding the button removes that part.
     */
    static void shown(View v, StringBuilder b) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView) b.append(((TextView) v).getText()).append('|');
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) shown(((ViewGroup) v).getChildAt(i), b);
    }

    /**
     * Reads page i of the pager through its adapter. Index 0 is the 全部 tab and index 2 is the 未绑定
     * tab, as the first test asserts.
     */
    static Fragment tab(Activity devices, int i) {
        return ((FragmentStatePagerAdapter) ((ViewPager) devices.findViewById(R.id.viewPager)).getAdapter()).getItem(i);
    }

    /**
     * rows is called for its layout side effect, so the row children exist before they are
     * searched. The row is matched on the exact text of its device number. Passing an empty did
     * finds the row whose number is blank, which is how the unbound device is picked.
     */
    static View rowButton(Fragment page, String did, int id) {
        rows(page);
        RecyclerView rv = page.getView().findViewById(R.id.recyclerView);
        for (int i = 0; i < rv.getChildCount(); i++) {
            View row = rv.getChildAt(i);
            TextView num = row.findViewById(R.id.device_num_tv);
            if (num != null && did.contentEquals(num.getText())) return row.findViewById(id);
        }
        // A missing row fails the test with the number that was looked for.
        throw new AssertionError("no row " + did);
    }

    /** Backend.waitFor with the clock running (the lists start loading 200 ms after they show). */
    static void await(BooleanSupplier condition) {
        // Each poll first advances the main looper clock by 100 ms, so delayed posts such as the
        // list load get to run between checks.
        Backend.waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return condition.getAsBoolean();
        });
    }

    static ActivityController<MyDeviceActivity> openDevices() {
        Intent intent = fromHomeTile(3);
        assertEquals(MyDeviceActivity.class.getName(), intent.getComponent().getClassName());
        ActivityController<MyDeviceActivity> c = Robolectric.buildActivity(MyDeviceActivity.class, intent).setup();
        // The all tab holds the one bound and the one unbound device, hence 2 there and 1 in each
        // of the other tabs.
        await(() -> rows(tab(c.get(), 0)).size() == 2 && rows(tab(c.get(), 1)).size() == 1
                && rows(tab(c.get(), 2)).size() == 1);
        return c;
    }

    @Test
    public void homeTileShowsAllBoundAndUnboundTabs() {
        MyDeviceActivity devices = openDevices().get();
        TabLayout tabs = devices.findViewById(R.id.tabLayout);
        assertEquals(3, tabs.getTabCount());
        assertEquals("全部", ((TextView) tabs.getTabAt(0).getCustomView().findViewById(R.id.tab_title_tv)).getText().toString());
        assertEquals("未绑定", ((TextView) tabs.getTabAt(2).getCustomView().findViewById(R.id.tab_title_tv)).getText().toString());
        String bound = rows(tab(devices, 1)).get(0);
        // The row string is passed as the message, so a failure prints what the row actually
        // showed.
        assertTrue(bound, bound.startsWith("YM-RO400 反渗透净水器|查看设备|") && bound.contains("|YM20240001|")
                && bound.contains("|13800000000|") && bound.contains("|客厅|"));
        String unbound = rows(tab(devices, 2)).get(0);
        assertTrue(unbound, unbound.startsWith("YM-RO400 反渗透净水器|绑定设备|") && !unbound.contains("查看设备"));
        assertEquals(2, rows(tab(devices, 0)).size());
    }

    @Test
    public void bindFromRowThenListShowsTheDevice() {
        ActivityController<MyDeviceActivity> c = openDevices();
        Fragment all = tab(c.get(), 0);
        // The unbound device has no number yet, so it is found with an empty did.
        rowButton(all, "", R.id.bind_device_tv).performClick();
        ShadowActivity.IntentForResult started = shadowOf(c.get()).getNextStartedActivityForResult();
        assertEquals(BindDeviceActivity.class.getName(), started.intent.getComponent().getClassName());
        // The form receives the machine's id as a string extra, here "2".
        assertEquals("2", started.intent.getStringExtra("id"));

        BindDeviceActivity bind = Robolectric.buildActivity(BindDeviceActivity.class, started.intent).setup().get();
        ((EditText) bind.findViewById(R.id.device_number_et)).setText("YM20240002");
        ((EditText) bind.findViewById(R.id.device_user_et)).setText("13800000000");
        ((EditText) bind.findViewById(R.id.device_remark_et)).setText("厨房");
        bind.findViewById(R.id.confirm_tv).performClick();
        await(bind::isFinishing);
        // The form finishes with result code 400 on success, the same code that is fed back to the
        // list below.
        assertEquals(400, shadowOf(bind).getResultCode());
        // The second stored machine, the one being bound, now has isBind set to 1.
        assertEquals("1", server.state().machines.get(1).get("isBind").getAsString());

        // Handing the same request intent and code back to MyDeviceActivity is what the test
        // expects to reload the list.
        shadowOf(c.get()).receiveResult(started.intent, 400, null);
        await(() -> String.join("", rows(all)).contains("YM20240002|"));
        // Once bound, the row offers the view-device button and hides the bind button.
        assertEquals(View.VISIBLE, rowButton(all, "YM20240002", R.id.check_device_tv).getVisibility());
        assertEquals(View.GONE, rowButton(all, "YM20240002", R.id.bind_device_tv).getVisibility());
    }

    @Test
    public void bindChecksFieldsInOrderAndShowsServerRefusal() {
        // The form is opened directly with the machine id, skipping the list, because only its
        // checks are under test.
        Intent intent = new Intent().putExtra("id", "2");
        BindDeviceActivity bind = Robolectric.buildActivity(BindDeviceActivity.class, intent).setup().get();
        View confirm = bind.findViewById(R.id.confirm_tv);
        ((EditText) bind.findViewById(R.id.device_number_et)).setText("  ");
        confirm.performClick();
        assertEquals("请输入设备编号", ShadowToast.getTextOfLatestToast());
        ((EditText) bind.findViewById(R.id.device_number_et)).setText("YM00000000");
        confirm.performClick();
        assertEquals("请输入设备用户", ShadowToast.getTextOfLatestToast());
        ((EditText) bind.findViewById(R.id.device_user_et)).setText("13800000000");
        confirm.performClick();
        assertEquals("请输入备注", ShadowToast.getTextOfLatestToast());
        ((EditText) bind.findViewById(R.id.device_remark_et)).setText("厨房");
        confirm.performClick();
        // The server refuses a number it does not know; its message reaches the toast, and the
        // form stays open for another try.
        await(() -> "设备编号不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(bind.isFinishing());
        // A refused bind leaves the machine record unbound.
        assertEquals("0", server.state().machines.get(1).get("isBind").getAsString());

        ((EditText) bind.findViewById(R.id.device_number_et)).setText("YM20240001");
        confirm.performClick();
        await(() -> "该设备已被绑定".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(bind.isFinishing());
    }
}
