/*
 * Drives the goods detail screens under Robolectric and checks what they show, what the spec popup
 * sends and which screen opens next. Each test builds the activity with only a goods id extra. It
 * waits for the asynchronous load to fill the views, then clicks through the popup that
 * popup(detail) returns. The first two tests start a stub server and read or change its state
 * object directly to set up the case or confirm what the app sent.
 */
package com.qualanex.ext.ui.main.home;

import static com.qsystem.ym.stub.State.s;
import static com.qualanex.ext.ShopViews.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.google.gson.JsonArray;
import com.qsystem.ym.stub.StubServer;
import com.qsystem.ym.water.R;
import com.qualanex.ext.Backend;
import com.qualanex.ext.bean.GoodDetailBean;
import com.qualanex.ext.ui.main.mine.ShopCartActivity;
import com.qualanex.ext.ui.main.shop.ConfirmOrderActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Job 16: goods detail, spec choice in SpecDialog, add to cart, buy now. */
@RunWith(RobolectricTestRunner.class)
public class GoodsDetailActivityTest {

    @Test
    public void chooseSpecAddToCartAndOpenCart() {
        StubServer server = Backend.start();
        Backend.login("13800000000");
        // RetailGoodsListFragment (shop tab) opens the detail with the goods id only.
        GoodsDetailActivity detail = Robolectric.buildActivity(GoodsDetailActivity.class,
                new Intent().putExtra("id", "1")).setup().get();
        // The spec label is the value awaited, so the popup is only opened after the detail load
        // has filled it with the default colour.
        Backend.waitFor(() -> text(detail, R.id.gg).equals("白色"));
        assertEquals("YM-RO400 反渗透净水器", text(detail, R.id.goods_name_tv));
        assertEquals("零售：¥1999.00", text(detail, R.id.now_price_tv));

        detail.findViewById(R.id.add_cart_tv).performClick();
        View spec = popup(detail);
        assertEquals("加入购物车", text(spec, R.id.submit));
        // Picking the 银色 row switches the sku, and the popup price follows it: 2099.00 instead of
        // the 1999.00 retail price shown on the detail.
        clickRow(spec.findViewById(R.id.sublist), R.id.item, "银色");
        assertEquals("2099.00", text(spec, R.id.price));
        // One tap on the plus button is what makes the quantity the server later records equal to
        // 2.
        spec.findViewById(R.id.img_jia).performClick();
        spec.findViewById(R.id.submit).performClick();
        Backend.waitFor(() -> "添加成功".equals(ShadowToast.getTextOfLatestToast()));
        // The cart entry carries the sku of the chosen colour (102), not the goods id 1, which
        // proves the spec choice reached the add-to-cart request.
        assertEquals("102", s(server.state().carts.get(0), "skuId"));
        assertEquals("2", s(server.state().carts.get(0), "num"));
        tap(detail.findViewById(R.id.go_cart_ll));
        assertEquals(ShopCartActivity.class.getName(), started(detail));
    }

    @Test
    public void submitForGoodsWithSkusButNoSpecGroupsOpensNothing() {
        StubServer server = Backend.start();
        Backend.login("13800000000");
        // An empty specs array leaves the goods with skus but no spec groups to choose from, the
        // case this test covers.
        server.state().goods("1").add("specs", new JsonArray());
        GoodsDetailActivity detail = Robolectric.buildActivity(GoodsDetailActivity.class,
                new Intent().putExtra("id", "1")).setup().get();
        // Waiting for the name as well as the label makes sure the whole detail has loaded before
        // buy now is pressed.
        Backend.waitFor(() -> text(detail, R.id.gg).equals("白色") && text(detail, R.id.goods_name_tv).length() > 0);
        detail.findViewById(R.id.buy_now_tv).performClick();
        popup(detail).findViewById(R.id.submit).performClick();
        // A null from started means that submit started no activity in this case.
        assertNull(started(detail));
    }

    @Test
    public void buyNowOnTheShopTabDetailOpensConfirmOrderForGoodsWithoutSpecs() {
        Backend.login("13800000000");
        // ShopFragment's own list opens GoodsDetailActivity1 with the goods id only.
        GoodsDetailActivity1 detail = Robolectric.buildActivity(GoodsDetailActivity1.class,
                new Intent().putExtra("id", "3")).setup().get();
        Backend.waitFor(() -> text(detail, R.id.goods_name_tv).equals("YM-UF200 超滤净水器"));
        // The member price line joins the money price and the points price into one string.
        assertEquals("会员：¥699.00+100.00积分", text(detail, R.id.vip_price));
        detail.findViewById(R.id.buy_now_tv).performClick();
        View spec = popup(detail);
        assertEquals("立即购买", text(spec, R.id.submit));
        spec.findViewById(R.id.img_jia).performClick();
        spec.findViewById(R.id.submit).performClick();
        Intent confirm = shadowOf(detail).getNextStartedActivity();
        assertEquals(ConfirmOrderActivity.class.getName(), confirm.getComponent().getClassName());
        // The quantity travels as the string extra num, and the goods travel as a Serializable
        // GoodsBean under bean, whose id must be the 3 the detail was opened with.
        assertEquals("2", confirm.getStringExtra("num"));
        assertEquals(3, (int) ((GoodDetailBean.GoodsBean) confirm.getSerializableExtra("bean")).getId());
    }
}
