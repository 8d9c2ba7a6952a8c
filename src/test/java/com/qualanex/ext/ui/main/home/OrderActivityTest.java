/*
 * Tests the order list, which has one tab per status, each backed by its own fragment found
 * through its type argument. @Before creates an unpaid order with PayOrderActivityTest.order next
 * to a shipped order the stub already holds. It then opens OrderActivity and waits until tabs -1,
 * 0 and 2 show 2, 1 and 1 rows. states reads the state label of each row on a page, so the tests
 * poll it after every action. Actions go through row buttons and a confirmation dialog, and the
 * stub's order records are checked directly.
 */
package com.qualanex.ext.ui.main.home;

import static com.qsystem.ym.stub.State.s;
import static com.qualanex.ext.ShopViews.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;
import com.qsystem.ym.stub.StubServer;
import com.qsystem.ym.water.R;
import com.qualanex.ext.Backend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** Job 20: orders by status (Order/2001), confirm receipt, delete, pay now from the list. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp") // both orders on one screen
public class OrderActivityTest {
    private StubServer server;
    private OrderActivity orders;
    private String unpaid;

    @Before
    public void openWithAnUnpaidAndAShippedOrder() throws Exception {
        server = Backend.start();
        Backend.login("13800000000");
        // One piece of goods 3 with sku "0".
        unpaid = PayOrderActivityTest.order("3", "0");
        orders = Robolectric.buildActivity(OrderActivity.class).setup().get();
        Backend.waitFor(() -> states("-1").size() == 2 && states("0").size() == 1 && states("2").size() == 1); // each tab's first page
    }

    /** The list page of one status tab ("-1" all, "0" unpaid, "1" paid, "2" shipped). */
    private View page(String type) {
        // A page is found only after its fragment has been added to the manager with a matching
        // type argument; otherwise the AssertionError below fails the test.
        for (Fragment f : orders.getSupportFragmentManager().getFragments()) {
            if (f.getArguments() != null && type.equals(f.getArguments().getString("type"))) {
                return f.getView();
            }
        }
        throw new AssertionError("no page " + type);
    }

    private List<String> states(String type) {
        layout();
        return texts(page(type), R.id.order_state_tv);
    }

    @Test
    public void listsByStatusConfirmsReceiptAndDeletes() {
        TabLayout tabs = orders.findViewById(R.id.tabLayout);
        assertEquals(4, tabs.getTabCount());
        assertEquals(Arrays.asList("未付款", "待收货"), states("-1"));
        assertEquals(Collections.singletonList("未付款"), states("0"));
        // The shipped row shows its express number on its logistics line.
        assertEquals(Collections.singletonList("物流信息：SF1000000001"), texts(page("2"), R.id.express_no_tv));

        // The shipped tab is selected first, so the button clicked belongs to the shown page.
        tabs.getTabAt(3).select();
        page("2").findViewById(R.id.confirm_arrived_tv).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_tv).performClick();
        Backend.waitFor(() -> "确认收货成功".equals(ShadowToast.getTextOfLatestToast()));
        // Confirming receipt moves order 1 to status 3.
        assertEquals("3", s(server.state().order("1"), "status"));
        // The shipped tab reloads, and order 1 no longer belongs there.
        Backend.waitFor(() -> states("2").isEmpty());

        tabs.getTabAt(1).select();
        page("0").findViewById(R.id.delete_order_tv).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_tv).performClick();
        Backend.waitFor(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(server.state().order(unpaid));
        Backend.waitFor(() -> states("0").isEmpty());

        // All that is left is order 1, now completed, because the unpaid order was deleted.
        tabs.getTabAt(0).select(); // the shown page reloads
        Backend.waitFor(() -> states("-1").equals(Collections.singletonList("已完成")));
    }

    @Test
    public void rowsReboundToRejectedOrdersOfferNeitherPayNorConfirm() {
        // Both orders are set to status 6 so that rows already bound to pay and confirm buttons
        // are reused for rejected orders.
        server.state().order(unpaid).addProperty("status", 6);
        server.state().order("1").addProperty("status", 6);
        TabLayout tabs = orders.findViewById(R.id.tabLayout);
        tabs.getTabAt(1).select();
        tabs.getTabAt(0).select(); // the shown page reloads into the same row views
        Backend.waitFor(() -> states("-1").equals(Arrays.asList("审核不通过", "审核不通过")));
        // An empty result means that no row in the all tab still shows a pay button.
        assertEquals(Collections.emptyList(), texts(page("-1"), R.id.pay_now_tv));
        assertEquals(Collections.emptyList(), texts(page("-1"), R.id.confirm_arrived_tv));
    }

    @Test
    public void payNowFromTheListRefreshesEveryTab() {
        ((ViewGroup) page("0").findViewById(R.id.recyclerView)).getChildAt(0).findViewById(R.id.pay_now_tv).performClick();
        Intent intent = shadowOf(orders).getNextStartedActivity();
        assertEquals(PayOrderActivity.class.getName(), intent.getComponent().getClassName());
        // The money extra is the order's total of 899.00, the same amount the payment tests charge
        // for goods 3.
        assertEquals("899.00", intent.getStringExtra("money"));
        assertEquals(Collections.singletonList(unpaid), intent.getStringArrayListExtra("ids"));

        PayOrderActivity pay = Robolectric.buildActivity(PayOrderActivity.class, intent).setup().get();
        Backend.waitFor(() -> text(pay, R.id.amount).length() > 0);
        tap(pay.findViewById(R.id.yhk_ll));
        tap(pay.findViewById(R.id.save_tv));
        // After a balance payment, the unpaid tab is empty and the paid tab shows the order as
        // 待发货, so both tabs were refreshed.
        Backend.waitFor(() -> states("0").isEmpty() && states("1").equals(Collections.singletonList("待发货")));
    }
}
