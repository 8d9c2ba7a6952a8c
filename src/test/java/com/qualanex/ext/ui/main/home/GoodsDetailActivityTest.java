package com.qualanex.ext.ui.main.home;

import static com.qualanex.ext.ShopViews.clickRow;
import static com.qualanex.ext.ShopViews.popup;
import static com.qualanex.ext.ShopViews.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.qsystem.ym.stub.State;
import com.qsystem.ym.stub.StubServer;
import com.qsystem.ym.water.R;
import com.qualanex.ext.Backend;
import com.qualanex.ext.bean.GoodDetailBean;
import com.qualanex.ext.ui.main.mine.ShopCartActivity;
import com.qualanex.ext.ui.main.shop.ConfirmOrderActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Job 16: goods detail, spec choice in SpecDialog, add to cart and buy now. */
@RunWith(RobolectricTestRunner.class)
public class GoodsDetailActivityTest {
    private StubServer server;

    @Before
    public void login() {
        server = Backend.start();
        Backend.login("13800000000");
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    @Test
    public void chooseSpecAndAddToCartThenOpenCart() {
        // RetailGoodsListFragment (shop tab) opens the detail with the goods id only.
        GoodsDetailActivity detail = Robolectric.buildActivity(GoodsDetailActivity.class,
                new Intent().putExtra("id", "1")).setup().get();
        Backend.waitFor(() -> text(detail, R.id.goods_name_tv).equals("YM-RO400 反渗透净水器")
                && text(detail, R.id.gg).equals("白色"));
        assertEquals("零售：¥1999.00", text(detail, R.id.now_price_tv));
        assertEquals("库存：25", text(detail, R.id.stock_tv));

        detail.findViewById(R.id.add_cart_tv).performClick();
        View spec = popup(detail);
        assertEquals("加入购物车", text(spec, R.id.submit));
        assertEquals("1999.00", text(spec, R.id.price));
        clickRow(spec.findViewById(R.id.sublist), "银色");
        assertEquals("2099.00", text(spec, R.id.price));
        spec.findViewById(R.id.img_jia).performClick();
        spec.findViewById(R.id.submit).performClick();
        Backend.waitFor(() -> "添加成功".equals(ShadowToast.getTextOfLatestToast()));
        JsonObject row = server.state().carts.get(0);
        assertEquals("102", State.s(row, "skuId"));
        assertEquals("2", State.s(row, "num"));

        detail.findViewById(R.id.go_cart_ll).performClick();
        assertEquals(ShopCartActivity.class.getName(),
                shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void cartRefusalIsShownAndNothingIsAdded() {
        GoodsDetailActivity detail = Robolectric.buildActivity(GoodsDetailActivity.class,
                new Intent().putExtra("id", "1")).setup().get();
        Backend.waitFor(() -> text(detail, R.id.gg).equals("白色"));
        detail.findViewById(R.id.add_cart_tv).performClick();
        View spec = popup(detail);
        clickRow(spec.findViewById(R.id.sublist), "银色");
        for (int i = 0; i < 5; i++) {
            spec.findViewById(R.id.img_jia).performClick();
        }
        spec.findViewById(R.id.submit).performClick();
        Backend.waitFor(() -> "库存不足".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, server.state().carts.size());
    }

    @Test
    public void buyNowOnTheShopTabDetailOpensConfirmOrderForGoodsWithoutSpecs() {
        // ShopFragment's own list opens GoodsDetailActivity1 with the goods id only.
        GoodsDetailActivity1 detail = Robolectric.buildActivity(GoodsDetailActivity1.class,
                new Intent().putExtra("id", "3")).setup().get();
        Backend.waitFor(() -> text(detail, R.id.goods_name_tv).equals("YM-UF200 超滤净水器"));
        assertEquals("会员：¥699.00+100.00积分", text(detail, R.id.vip_price));
        detail.findViewById(R.id.buy_now_tv).performClick();
        View spec = popup(detail);
        assertEquals("立即购买", text(spec, R.id.submit));
        spec.findViewById(R.id.img_jia).performClick();
        spec.findViewById(R.id.submit).performClick();
        Intent confirm = shadowOf(detail).getNextStartedActivity();
        assertEquals(ConfirmOrderActivity.class.getName(), confirm.getComponent().getClassName());
        assertEquals("2", confirm.getStringExtra("num"));
        assertEquals(3, (int) ((GoodDetailBean.GoodsBean) confirm.getSerializableExtra("bean")).getId());
        assertEquals(0, confirm.getStringArrayListExtra("ids").size());
        assertNull(confirm.getStringExtra("sku_id"));
    }
}
