package com.qualanex.ext.ui.main.home;

import static com.qsystem.ym.stub.State.s;
import static com.qualanex.ext.ShopViews.layout;
import static com.qualanex.ext.ShopViews.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;
import com.qsystem.ym.stub.StubServer;
import com.qsystem.ym.water.R;
import com.qualanex.ext.Backend;
import com.qualanex.ext.api.ApiManager;
import com.qualanex.ext.bean.RequestBean;

import org.json.JSONArray;
import org.json.JSONObject;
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
        RequestBean bean = new RequestBean("Order", "1001");
        bean.put("goodsList", new JSONArray().put(new JSONObject().put("goodsId", "3").put("skuId", "0").put("num", "1")));
        unpaid = String.valueOf(ApiManager.getApi().createOrder(bean.getRequestBody()).blockingFirst().getData().getIds().get(0));
        orders = Robolectric.buildActivity(OrderActivity.class).setup().get();
        Backend.waitFor(() -> states("-1").size() == 2);
    }

    /** The list page of one status tab ("-1" all, "0" unpaid, "1" paid, "2" shipped). */
    private View page(String type) {
        for (Fragment f : orders.getSupportFragmentManager().getFragments()) {
            if (type.equals(f.getArguments().getString("type"))) {
                return f.getView();
            }
        }
        throw new AssertionError("no page " + type);
    }

    private java.util.List<String> states(String type) {
        layout();
        return texts(page(type), R.id.order_state_tv);
    }

    private void confirmDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.confirm_tv).performClick();
    }

    @Test
    public void listsByStatusConfirmsReceiptAndDeletes() {
        TabLayout tabs = orders.findViewById(R.id.tabLayout);
        assertEquals(4, tabs.getTabCount());
        assertEquals(Arrays.asList("未付款", "待收货"), states("-1"));
        assertEquals(Collections.singletonList("未付款"), states("0"));
        assertEquals(Collections.singletonList("物流信息：SF1000000001"), texts(page("2"), R.id.express_no_tv));

        tabs.getTabAt(3).select();
        page("2").findViewById(R.id.confirm_arrived_tv).performClick();
        confirmDialog();
        Backend.waitFor(() -> "确认收货成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("3", s(server.state().order("1"), "status"));
        Backend.waitFor(() -> states("2").isEmpty());

        tabs.getTabAt(1).select();
        page("0").findViewById(R.id.delete_order_tv).performClick();
        confirmDialog();
        Backend.waitFor(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(server.state().order(unpaid));
        Backend.waitFor(() -> states("0").isEmpty());
    }

    @Test
    public void payNowFromTheListRefreshesEveryTab() {
        ((ViewGroup) page("0").findViewById(R.id.recyclerView)).getChildAt(0).findViewById(R.id.pay_now_tv).performClick();
        Intent intent = shadowOf(orders).getNextStartedActivity();
        assertEquals(PayOrderActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("899.00", intent.getStringExtra("money"));
        assertEquals(Collections.singletonList(unpaid), intent.getStringArrayListExtra("ids"));

        PayOrderActivity pay = Robolectric.buildActivity(PayOrderActivity.class, intent).setup().get();
        Backend.waitFor(() -> ((TextView) pay.findViewById(R.id.amount)).getText().length() > 0);
        layout();
        pay.findViewById(R.id.yhk_ll).performClick();
        layout();
        pay.findViewById(R.id.save_tv).performClick();
        Backend.waitFor(pay::isFinishing);
        Backend.waitFor(() -> states("0").isEmpty() && states("1").equals(Collections.singletonList("待发货")));
    }
}
