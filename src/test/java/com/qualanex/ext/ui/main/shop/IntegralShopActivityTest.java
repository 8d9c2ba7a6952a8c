package com.qualanex.ext.ui.main.shop;

import static com.qualanex.ext.ShopViews.clickRow;
import static com.qualanex.ext.ShopViews.layout;
import static com.qualanex.ext.ShopViews.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.qsystem.ym.water.R;
import com.qualanex.ext.Backend;
import com.qualanex.ext.ui.main.home.GoodsDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

/** Job 15: the points shop (home tile 星禾专营) with its GoodsListFragment page of points goods. */
@RunWith(RobolectricTestRunner.class)
public class IntegralShopActivityTest {
    private IntegralShopActivity shop;
    private View page;

    @Before
    public void open() {
        Backend.start();
        Backend.login("13800000000");
        shop = Robolectric.buildActivity(IntegralShopActivity.class).setup().get();
        Backend.waitFor(() -> shop.getSupportFragmentManager().getFragments().size() > 0
                && shop.getSupportFragmentManager().getFragments().get(0).getView() != null);
        page = shop.getSupportFragmentManager().getFragments().get(0).getView();
        Backend.waitFor(() -> {
            layout();
            return names().size() > 0 && titles().get(2).equals("反渗透净水器");
        });
    }

    private List<String> names() {
        return texts(page, R.id.good_name_tv);
    }

    private List<String> titles() {
        return Arrays.asList(texts(shop.getWindow().getDecorView(), R.id.title1_tv).get(0),
                texts(shop.getWindow().getDecorView(), R.id.title2_tv).get(0),
                texts(shop.getWindow().getDecorView(), R.id.title3_tv).get(0));
    }

    @Test
    public void showsPointsGoodsAndOpensTheirDetail() {
        assertEquals(Arrays.asList("净水设备", "家用净水器", "反渗透净水器"), titles());
        assertEquals(Arrays.asList("PP棉滤芯（积分兑换）", "保温杯（积分+现金）"), names());
        clickRow(page.findViewById(R.id.recyclerView), "保温杯（积分+现金）");
        Intent detail = shadowOf(shop).getNextStartedActivity();
        assertEquals(GoodsDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("13", detail.getStringExtra("id"));
        assertTrue(detail.getBooleanExtra("isnormal", false));
    }

    @Test
    public void searchAndFilterCheckTheirInputInOrder() {
        shop.findViewById(R.id.search_iv).performClick();
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());
        layout();

        shop.findViewById(R.id.select1_ll).performClick();
        layout();
        ViewGroup left = shop.findViewById(R.id.left_recycler_view);
        assertEquals(Arrays.asList("净水设备", "滤芯耗材", "生活好物"), texts(left, R.id.item_tv));
        clickRow(left, "滤芯耗材");
        View confirm = ((View) left.getParent().getParent()).findViewById(R.id.confirm_tv);
        confirm.performClick();
        assertEquals("请选择第二分类", ShadowToast.getTextOfLatestToast());
        clickRow(shop.findViewById(R.id.middle_recycler_view), "滤芯");
        confirm.performClick();
        assertEquals("请选择第三分类", ShadowToast.getTextOfLatestToast());
        clickRow(shop.findViewById(R.id.right_recycler_view), "PP棉滤芯");
        confirm.performClick();
        assertEquals(Arrays.asList("滤芯耗材", "滤芯", "PP棉滤芯"), titles());
        Backend.waitFor(() -> {
            layout();
            return names().equals(Arrays.asList("PP棉滤芯（积分兑换）"));
        });

        ((EditText) shop.findViewById(R.id.search_cet)).setText("保温杯");
        shop.findViewById(R.id.search_iv).performClick();
        Backend.waitFor(() -> {
            layout();
            return names().isEmpty();
        });
    }
}
