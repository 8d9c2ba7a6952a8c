/*
 * Tests the confirm-order screen, opened with the extras buy now passes for goods 3 from the
 * stub's catalog with specs turned off. open starts a server for each test and waits until the
 * available points have loaded, since every check depends on them. Ticking the points box swaps
 * the retail price for the member price plus points per piece, but only when the account's points
 * cover every piece. Submitting either creates an order and opens payment or sends the account to
 * PerfectUserInfoActivity.
 */
package com.qualanex.ext.ui.main.shop;

import static com.qsystem.ym.stub.State.s;
import static com.qualanex.ext.ShopViews.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.qsystem.ym.stub.StubServer;
import com.qsystem.ym.water.R;
import com.qualanex.ext.Backend;
import com.qualanex.ext.bean.GoodDetailBean;
import com.qualanex.ext.ui.main.home.PayOrderActivity;
import com.qualanex.ext.ui.main.home.PerfectUserInfoActivity;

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

    /** Opens the screen with the extras buy now passes for goods 3 (no specs), num pieces. */
    private void open(String account, String num) {
        server = Backend.start();
        Backend.login(account);
        // The copy keeps the skuEnabled change off the catalog record the server goes on serving.
        JsonObject goods = server.state().goods("3").deepCopy();
        goods.addProperty("skuEnabled", false);
        // Gson turns the goods JSON into the bean the screen expects, and ids is passed as an
        // empty list.
        Intent buyNow = new Intent().putExtra("bean", new Gson().fromJson(goods, GoodDetailBean.GoodsBean.class))
                .putExtra("num", num).putStringArrayListExtra("ids", new ArrayList<>());
        confirm = Robolectric.buildActivity(ConfirmOrderActivity.class, buyNow).setup().get();
        Backend.waitFor(() -> text(confirm, R.id.jifen_tv).startsWith("可用积分："));
    }

    @Test
    public void payPartWithPointsAndSubmit() {
        open("13800000000", "1");
        assertEquals("零售：899.00", text(confirm, R.id.sell_price));
        // One piece costs 899.00 at retail, or 699.00 plus 100 points with the box ticked. The 500
        // available points cover it, so the amount to pay drops to 699.00.
        assertEquals("会员：¥699.00+100.00积分", text(confirm, R.id.vip_price));
        assertEquals("899.00", text(confirm, R.id.pay_money));
        assertEquals("可用积分：500.00", text(confirm, R.id.jifen_tv));
        confirm.findViewById(R.id.checkbox).performClick();
        assertEquals("699.00", text(confirm, R.id.pay_money));
        tap(confirm.findViewById(R.id.submit_order));
        Backend.waitFor(() -> started(confirm) != null);
        Intent pay = shadowOf(confirm).getNextStartedActivity();
        assertEquals(PayOrderActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("699.00", pay.getStringExtra("money"));
        // A goods order passes paytype false; the membership payment in MineScreensTest passes
        // true.
        assertFalse(pay.getBooleanExtra("paytype", true));
        JsonObject order = server.state().orders.get(server.state().orders.size() - 1);
        assertEquals(Collections.singletonList(s(order, "id")), pay.getStringArrayListExtra("ids"));
        assertEquals("699.00", s(order, "price"));
        // The order stores the price in cash and the points spent as credit2.
        assertEquals("100.00", s(order, "credit2"));
    }

    @Test
    public void newUserLacksPointsAndIsSentToCompleteTheProfile() {
        open("13700000000", "1");
        // This account lacks the points, so ticking the box is refused with a toast and the amount
        // stays at 899.00.
        confirm.findViewById(R.id.checkbox).performClick();
        assertEquals("积分不足", ShadowToast.getTextOfLatestToast());
        assertEquals("899.00", text(confirm, R.id.pay_money));
        int orders = server.state().orders.size();
        // The tap opens PerfectUserInfoActivity instead of payment, and the order count shows that
        // no order was created.
        tap(confirm.findViewById(R.id.submit_order));
        Backend.waitFor(() -> started(confirm) != null);
        assertEquals(PerfectUserInfoActivity.class.getName(), started(confirm));
        assertEquals(orders, server.state().orders.size());
    }

    @Test
    public void pointsMustCoverEveryPiece() {
        // Six pieces need 600 points, but only 500 are available, so the box is refused and the
        // amount stays at 6 × 899.00 = 5394.00.
        open("13800000000", "6"); // 500 points, 100 a piece
        confirm.findViewById(R.id.checkbox).performClick();
        assertEquals("积分不足", ShadowToast.getTextOfLatestToast());
        assertEquals("5394.00", text(confirm, R.id.pay_money));
    }
}
