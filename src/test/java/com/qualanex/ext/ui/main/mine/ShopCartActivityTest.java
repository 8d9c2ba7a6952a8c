/*
 * Checks the shopping cart against two rows added straight to the stub server's cart list before
 * the screen opens. Row views exist only after the load and a forced layout, so the setup waits
 * until two goods names are laid out. One test selects all, raises a quantity, and settles into an
 * order that opens payment. The other checks that settle and delete refuse to act while nothing is
 * checked, then deletes a row in edit mode.
 */
package com.qualanex.ext.ui.main.mine;

import static com.qsystem.ym.stub.State.s;
import static com.qualanex.ext.ShopViews.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.JsonObject;
import com.qsystem.ym.stub.State;
import com.qsystem.ym.stub.StubServer;
import com.qsystem.ym.water.R;
import com.qualanex.ext.Backend;
import com.qualanex.ext.ui.main.home.PayOrderActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collections;

/** Job 17: the cart — rows, select all, quantities, count and total, settle into an order; edit mode delete. */
@RunWith(RobolectricTestRunner.class)
public class ShopCartActivityTest {
    private StubServer server;
    private ShopCartActivity cart;
    private ViewGroup list;

    @Before
    public void cartWithTwoRows() {
        server = Backend.start();
        Backend.login("13800000000");
        State st = server.state();
        // What two taps on 加入购物车 leave: 2 × PP棉滤芯 and 1 × RO400 白色.
        st.carts.add(State.obj("id", st.id(), "userId", "1", "goodsId", "5", "skuId", "0", "num", 2));
        st.carts.add(State.obj("id", st.id(), "userId", "1", "goodsId", "1", "skuId", "101", "num", 1));
        cart = Robolectric.buildActivity(ShopCartActivity.class).setup().get();
        list = cart.findViewById(R.id.list_view);
        // layout has to run inside the wait, because the list creates row views only during
        // layout.
        Backend.waitFor(() -> {
            layout();
            return texts(list, R.id.goods_name_tv).size() == 2;
        });
    }

    @Test
    public void selectAllChangeQuantityAndSettle() {
        assertEquals(Arrays.asList("PP棉滤芯", "YM-RO400 反渗透净水器"), texts(list, R.id.goods_name_tv));
        // Nothing is checked when the screen opens, so the count starts at zero.
        assertEquals("结算(0)", text(cart, R.id.cal_counts_tv));
        cart.findViewById(R.id.select_all_ll).performClick();
        layout();
        assertEquals("结算(2)", text(cart, R.id.cal_counts_tv));
        assertEquals("¥2077.00", text(cart, R.id.cart_price_tv));
        // Adding one PP piece raises the total from 2077.00 to 2116.00, so one piece costs 39.00
        // and the RO400 row costs 2077 − 2 × 39 = 1999.00.
        list.getChildAt(0).findViewById(R.id.good_add_iv).performClick();
        assertEquals("¥2116.00", text(cart, R.id.cart_price_tv));
        // The new quantity is also sent to the server, which updates row 0's num to 3
        // asynchronously.
        Backend.waitFor(() -> s(server.state().carts.get(0), "num").equals("3"));

        cart.findViewById(R.id.cal_order_ll).performClick();
        // Settling first creates an order on the server. Payment opens only after that returns,
        // carrying the new order's id and its price of 2116.00.
        Backend.waitFor(() -> started(cart) != null);
        Intent pay = shadowOf(cart).getNextStartedActivity();
        assertEquals(PayOrderActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("2116.00", pay.getStringExtra("money"));
        JsonObject order = server.state().orders.get(server.state().orders.size() - 1);
        assertEquals(Collections.singletonList(s(order, "id")), pay.getStringArrayListExtra("ids"));
        assertEquals("2116.00", s(order, "price"));
    }

    @Test
    public void settleAndDeleteNeedACheckedRow() {
        cart.findViewById(R.id.cal_order_ll).performClick();
        assertEquals("请选择要结算的商品", ShadowToast.getTextOfLatestToast());
        // The header's right button switches to edit mode, which shows the delete bar.
        cart.findViewById(R.id.user_top_view_right).performClick();
        assertEquals(View.VISIBLE, cart.findViewById(R.id.cart_edit_ll).getVisibility());
        tap(cart.findViewById(R.id.cart_delete_tv));
        assertEquals("请选择要删除的商品", ShadowToast.getTextOfLatestToast());
        // Checking row 0, the two PP pieces, marks it for deletion; once the server removes it
        // only the RO400 row remains, both on screen and in the server's cart list.
        list.getChildAt(0).findViewById(R.id.check_cb).performClick();
        tap(cart.findViewById(R.id.cart_delete_tv));
        Backend.waitFor(() -> {
            layout();
            return texts(list, R.id.goods_name_tv).equals(Collections.singletonList("YM-RO400 反渗透净水器"));
        });
        assertEquals(1, server.state().carts.size());
    }
}
