/*
 * Exercises the shop tab. Setup starts the backend, logs in, presses the third tab button, and
 * waits until the shop fragment has a child fragment and that child's list shows goods names. It
 * keeps the shop root view and the child's root view for the tests, which cover search, the
 * three-level filter popup, a category tab opening goods detail, and paged loading on pull-up.
 * Helpers such as layout, texts, tap, popup, clickRow and text come from the statically imported
 * ShopViews. Edits to the server state made before a request change what that request returns.
 */
package com.qualanex.ext.ui.main;

import static com.qualanex.ext.ShopViews.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qsystem.ym.stub.StubServer;
import com.qsystem.ym.water.R;
import com.qualanex.ext.Backend;
import com.qualanex.ext.ui.MainActivity;
import com.qualanex.ext.ui.main.home.GoodsDetailActivity1;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

/** Job 14: the shop tab — category tabs over its list, the retail goods page, search (empty-input check), filter popup. */
@RunWith(RobolectricTestRunner.class)
public class ShopFragmentTest {
    /**
     * All four fields are set fresh in openShopTab before each test; shop is the shop fragment's
     * root view and retail is the root view of its first child fragment, which names() reads.
     */
    private StubServer server;
    private MainActivity main;
    private View shop;
    private View retail;

    @Before
    public void openShopTab() {
        server = Backend.start();
        Backend.login("13800000000");
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tab_button_2).performClick();
        Fragment fragment = main.getSupportFragmentManager().findFragmentById(R.id.fragment_2);
        shop = fragment.getView();
        // The child fragment appears only after the tab click is handled, so get(0) on the next
        // line would fail on an empty list without this wait.
        Backend.waitFor(() -> !fragment.getChildFragmentManager().getFragments().isEmpty());
        retail = fragment.getChildFragmentManager().getFragments().get(0).getView();
        // Waiting for at least one name means every test starts after the first goods page has
        // been bound and laid out.
        Backend.waitFor(() -> !names().isEmpty());
    }

    private java.util.List<String> names() {
        // layout() runs first so that rows bound since the last pass exist as views when texts
        // looks for them.
        layout();
        return texts(retail, R.id.good_name_tv);
    }

    @Test
    public void searchNeedsATermThenShowsMatches() {
        // This first click comes before any search text is entered, so it must produce the
        // empty-input toast instead of a request.
        shop.findViewById(R.id.search_iv).performClick();
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());
        // The edit is made before the search so that the results include a goods row with an empty
        // member price, which the points-only assertion at the end depends on.
        server.state().goods("9").addProperty("memberPrice", ""); // no member price set
        ((EditText) shop.findViewById(R.id.search_cet)).setText("RO膜");
        tap(shop.findViewById(R.id.search_iv));
        Backend.waitFor(() -> names().equals(Arrays.asList("RO膜滤芯 400G", "RO膜滤芯 600G")));
        assertEquals("零售：¥399.00", texts(retail, R.id.good_price_tv).get(0));
        assertEquals("会员：¥329.00+50.00积分", texts(retail, R.id.vip_good_price_tv).get(0));
        assertEquals("60.00积分", texts(retail, R.id.vip_good_price_tv).get(1));
    }

    @Test
    public void filterPopupNeedsAllThreeLevels() {
        shop.findViewById(R.id.select2_ll).performClick();
        View pop = popup(main);
        ViewGroup middle = pop.findViewById(R.id.middle_recycler_view);
        assertEquals(Arrays.asList("家用净水器", "饮水机"), texts(middle, R.id.item_tv));
        // Choosing a middle row alone is not enough: confirming at that point gives the
        // third-level toast, and confirm only sets both titles and reloads the list once a
        // right-hand row has been chosen as well.
        clickRow(middle, R.id.item_tv, "饮水机");
        pop.findViewById(R.id.confirm_tv).performClick();
        assertEquals("请选择第三分类", ShadowToast.getTextOfLatestToast());
        clickRow(pop.findViewById(R.id.right_recycler_view), R.id.item_tv, "管线机");
        pop.findViewById(R.id.confirm_tv).performClick();
        assertEquals("饮水机", text(shop, R.id.title2_tv));
        assertEquals("管线机", text(shop, R.id.title3_tv));
        Backend.waitFor(() -> names().equals(Arrays.asList("YM-G1 管线机")));
    }

    @Test
    public void categoryTabNarrowsTheTabListWhichOpensDetail() {
        ViewGroup tabs = shop.findViewById(R.id.dslTab);
        RecyclerView glist = shop.findViewById(R.id.glist);
        // The tab strip is filled from a request, so its child count is polled; index 2 is the
        // third tab, whose label is checked before it is clicked.
        Backend.waitFor(() -> tabs.getChildCount() == 4);
        assertEquals("滤芯耗材", ((TextView) tabs.getChildAt(2)).getText().toString());
        // Set before the click so that the tab's request returns goods 5 with an empty member
        // price, which is why the first row's member text shows points only.
        server.state().goods("5").addProperty("memberPrice", ""); // a row without member price
        tabs.getChildAt(2).performClick();
        Backend.waitFor(() -> ((BaseQuickAdapter<?, ?>) glist.getAdapter()).getData().size() == 5);
        // The data size alone does not mean the row views exist, so the rows are laid out before
        // their texts are read or a row is clicked.
        layout();
        assertEquals("10.00积分", texts(glist, R.id.vip_good_price_tv).get(0));
        clickRow(glist, R.id.good_name_tv, "PP棉滤芯");
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(GoodsDetailActivity1.class.getName(), detail.getComponent().getClassName());
        assertEquals("5", detail.getStringExtra("id"));
    }

    @Test
    public void pullingUpAppendsPagesUntilNoMore() {
        SmartRefreshLayout srl = shop.findViewById(R.id.srl);
        BaseQuickAdapter<?, ?> goods = (BaseQuickAdapter<?, ?>) ((RecyclerView) shop.findViewById(R.id.glist)).getAdapter();
        // The first page holds 10 items and one load-more brings the total to 11, so the second
        // page holds a single item. State None means loading has finished before the next pull,
        // which must end with the no-more-data hint.
        Backend.waitFor(() -> goods.getData().size() == 10);
        srl.autoLoadMore();
        Backend.waitFor(() -> goods.getData().size() == 11 && srl.getState() == RefreshState.None);
        srl.autoLoadMore();
        Backend.waitFor(() -> "没有更多数据了".equals(text(shop, R.id.datahint)));
    }
}
