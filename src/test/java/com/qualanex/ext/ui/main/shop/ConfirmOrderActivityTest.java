package com.qualanex.ext.ui.main.shop;

import static com.qsystem.ym.stub.State.s;
import static com.qualanex.ext.ShopViews.layout;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.qsystem.ym.stub.StubServer;
import com.qsystem.ym.water.R;
import com.qualanex.ext.Backend;
import com.qualanex.ext.bean.GoodDetailBean;
import com.qualanex.ext.ui.main.home.PayOrderActivity;
import com.qualanex.ext.ui.main.home.PerfectUserInfoActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;

/** Job 18: confirm order — goods line, points mix, submit (Order/1001), the "complete your info" answer. */
@RunWith(RobolectricTestRunner.class)
public class ConfirmOrderActivityTest {
    private StubServer server;
    private ConfirmOrderActivity confirm;

    @Before
    public void start() {
        server = Backend.start();
    }

    /** Opens the screen with the extras the detail's buy now passes for goods 3 (no specs), 1 piece. */
    private void open(String account) {
        Backend.login(account);
        JsonObject goods = server.state().goods("3").deepCopy();
        goods.addProperty("skuEnabled", false);
        Intent buyNow = new Intent().putExtra("bean", new Gson().fromJson(goods, GoodDetailBean.GoodsBean.class))
                .putExtra("num", "1").putStringArrayListExtra("ids", new ArrayList<>());
        confirm = Robolectric.buildActivity(ConfirmOrderActivity.class, buyNow).setup().get();
        Backend.waitFor(() -> text(R.id.jifen_tv).startsWith("可用积分："));
    }

    private String text(int id) {
        return ((TextView) confirm.findViewById(id)).getText().toString();
    }

    @Test
    public void payPartWithPointsAndSubmit() {
        open("13800000000");
        assertEquals("零售：899.00", text(R.id.sell_price));
        assertEquals("会员：¥699.00+100.00积分", text(R.id.vip_price));
        assertEquals("x1", text(R.id.goods_num));
        assertEquals("899.00", text(R.id.pay_money));
        assertEquals("可用积分：500.00", text(R.id.jifen_tv));

        confirm.findViewById(R.id.checkbox).performClick();
        assertEquals("699.00", text(R.id.pay_money));
        layout(); // the click debounce of the binding
        confirm.findViewById(R.id.submit_order).performClick();
        Backend.waitFor(() -> shadowOf(confirm).peekNextStartedActivity() != null);
        Intent pay = shadowOf(confirm).getNextStartedActivity();
        assertEquals(PayOrderActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("699.00", pay.getStringExtra("money"));
        assertFalse(pay.getBooleanExtra("paytype", true));
        JsonObject order = server.state().orders.get(server.state().orders.size() - 1);
        assertEquals(Collections.singletonList(s(order, "id")), pay.getStringArrayListExtra("ids"));
        assertEquals("699.00", s(order, "price"));
        assertEquals("100.00", s(order, "credit2"));
    }

    @Test
    public void newUserLacksPointsAndIsSentToCompleteTheProfile() {
        open("13700000000");
        confirm.findViewById(R.id.checkbox).performClick();
        assertEquals("积分不足", ShadowToast.getTextOfLatestToast());
        assertFalse(((CheckBox) confirm.findViewById(R.id.checkbox)).isChecked());
        assertEquals("899.00", text(R.id.pay_money));

        layout();
        int orders = server.state().orders.size();
        confirm.findViewById(R.id.submit_order).performClick();
        Backend.waitFor(() -> shadowOf(confirm).peekNextStartedActivity() != null);
        assertEquals(PerfectUserInfoActivity.class.getName(),
                shadowOf(confirm).getNextStartedActivity().getComponent().getClassName());
        assertEquals(orders, server.state().orders.size());
    }
}
