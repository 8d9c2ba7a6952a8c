/*
 * Tests the points shop: a header with three category filters and a search box, above a
 * GoodsListFragment page of points goods. The setup logs in, opens the shop, takes the first
 * fragment's view as page, and waits until goods show and the third title is filled, which shows
 * the category tree has loaded. Categories are picked in a popup whose left, middle and right
 * lists hold the three levels, and confirm needs a second level whenever a first level is set.
 * names lays the page out before reading it, because rows exist only after layout.
 */
package com.qualanex.ext.ui.main.shop;

import static com.qualanex.ext.ShopViews.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.qsystem.ym.stub.StubServer;
import com.qsystem.ym.water.R;
import com.qualanex.ext.Backend;
import com.qualanex.ext.ui.main.GoodsListFragment;
import com.qualanex.ext.ui.main.home.GoodsDetailActivity;
import com.qualanex.toolslibrary.base.ContainerActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import io.reactivex.plugins.RxJavaPlugins;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** Job 15: the points shop (home tile 星禾专营) and its GoodsListFragment page of points goods. */
@RunWith(RobolectricTestRunner.class)
public class IntegralShopActivityTest {
    private IntegralShopActivity shop;
    private View page;

    @Before
    public void open() {
        Backend.login("13800000000");
        shop = Robolectric.buildActivity(IntegralShopActivity.class).setup().get();
        // The shop hosts its goods list as its first fragment, and only that fragment's view is
        // searched for goods names.
        page = shop.getSupportFragmentManager().getFragments().get(0).getView();
        Backend.waitFor(() -> !names().isEmpty() && titles().get(2).equals("反渗透净水器"));
    }

    private List<String> names() {
        layout();
        return texts(page, R.id.good_name_tv);
    }

    private List<String> titles() {
        return Arrays.asList(text(shop, R.id.title1_tv), text(shop, R.id.title2_tv), text(shop, R.id.title3_tv));
    }

    @Test
    public void showsPointsGoodsAndOpensTheirDetail() {
        assertEquals(Arrays.asList("PP棉滤芯（积分兑换）", "保温杯（积分+现金）"), names());
        // Tapping a row opens GoodsDetailActivity with the goods id and isnormal set to true.
        clickRow(page.findViewById(R.id.recyclerView), R.id.good_name_tv, "保温杯（积分+现金）");
        Intent detail = shadowOf(shop).getNextStartedActivity();
        assertEquals(GoodsDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("13", detail.getStringExtra("id"));
        assertTrue(detail.getBooleanExtra("isnormal", false));
    }

    @Test
    public void switchingTheFirstCategoryAsksForTheSecondAgain() {
        tap(shop.findViewById(R.id.select1_ll));
        View pop = popup(shop);
        // Picking a second level and then picking a first level again drops the second-level
        // choice, so confirm asks for it again and the header keeps its earlier second title.
        clickRow(pop.findViewById(R.id.middle_recycler_view), R.id.item_tv, "饮水机");
        clickRow(pop.findViewById(R.id.left_recycler_view), R.id.item_tv, "净水设备");
        pop.findViewById(R.id.confirm_tv).performClick();
        assertEquals("请选择第二分类", ShadowToast.getTextOfLatestToast());
        assertEquals("家用净水器", titles().get(1));
    }

    @Test
    public void leafCategoriesShowAndFilterWithoutCrashing() {
        StubServer server = Backend.start();
        Backend.login("13800000000");
        // The first second-level category loses its third level, so the tree has a category that
        // ends at level two.
        server.state().cat.getAsJsonArray("categories").get(0).getAsJsonObject()
                .getAsJsonArray("children1").get(0).getAsJsonObject().remove("children2");
        List<Throwable> crashes = new ArrayList<>(); // what RxJava hands on as a crash of the app
        // The handler collects errors instead of rethrowing them, and reset runs before the
        // assertions so the handler is removed even if they fail.
        RxJavaPlugins.setErrorHandler(crashes::add);
        shop = Robolectric.buildActivity(IntegralShopActivity.class).setup().get();
        Backend.waitFor(() -> titles().get(1).equals("家用净水器"));
        RxJavaPlugins.reset();
        assertEquals(Collections.emptyList(), crashes);
        tap(shop.findViewById(R.id.select1_ll));
        View pop = popup(shop);
        // Clear resets the popup's picks; choosing the first level again must still list both of
        // its second-level entries.
        pop.findViewById(R.id.clear_tv).performClick();
        clickRow(pop.findViewById(R.id.left_recycler_view), R.id.item_tv, "净水设备");
        layout();
        assertEquals(Arrays.asList("家用净水器", "饮水机"), texts(pop.findViewById(R.id.middle_recycler_view), R.id.item_tv));
    }

    @Test
    public void searchAndFilterCheckTheirInputInOrder() {
        shop.findViewById(R.id.search_iv).performClick();
        // Search with an empty box is refused before any request is sent.
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());
        tap(shop.findViewById(R.id.select1_ll));
        View pop = popup(shop);
        ViewGroup left = pop.findViewById(R.id.left_recycler_view);
        assertEquals(Arrays.asList("净水设备", "滤芯耗材", "生活好物"), texts(left, R.id.item_tv));
        assertEquals(Arrays.asList("家用净水器", "饮水机"), texts(pop.findViewById(R.id.middle_recycler_view), R.id.item_tv));
        // Picking a new first level leaves no second level, so the first confirm is refused. Once
        // all three levels are picked, confirm fills every title and the page reloads with the
        // single matching item.
        clickRow(left, R.id.item_tv, "滤芯耗材");
        pop.findViewById(R.id.confirm_tv).performClick();
        assertEquals("请选择第二分类", ShadowToast.getTextOfLatestToast());
        clickRow(pop.findViewById(R.id.middle_recycler_view), R.id.item_tv, "滤芯");
        clickRow(pop.findViewById(R.id.right_recycler_view), R.id.item_tv, "PP棉滤芯");
        pop.findViewById(R.id.confirm_tv).performClick();
        assertEquals(Arrays.asList("滤芯耗材", "滤芯", "PP棉滤芯"), titles());
        Backend.waitFor(() -> names().equals(Arrays.asList("PP棉滤芯（积分兑换）")));
        ((EditText) shop.findViewById(R.id.search_cet)).setText("保温杯");
        tap(shop.findViewById(R.id.search_iv));
        Backend.waitFor(() -> names().isEmpty());
    }

    @Test
    public void pageMadeForACategoryListsOnlyItsGoods() {
        // ContainerActivity hosts a GoodsListFragment built with category "211" in its arguments,
        // and only that category's goods appear.
        Intent page211 = ContainerActivity.newIntent(shop, GoodsListFragment.class, GoodsListFragment.newInstance("211").getArguments());
        page = Robolectric.buildActivity(ContainerActivity.class, page211).setup().get().getSupportFragmentManager().getFragments().get(0).getView();
        Backend.waitFor(() -> !names().isEmpty());
        assertEquals(Arrays.asList("PP棉滤芯（积分兑换）"), names());
    }
}
