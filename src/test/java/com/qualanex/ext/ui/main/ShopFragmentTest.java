package com.qualanex.ext.ui.main;

import static com.qualanex.ext.ShopViews.clickRow;
import static com.qualanex.ext.ShopViews.layout;
import static com.qualanex.ext.ShopViews.texts;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.qsystem.ym.water.R;
import com.qualanex.ext.Backend;
import com.qualanex.ext.ui.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

/** Job 14: the shop tab — retail goods page, search (empty-input check) and the category filter popup. */
@RunWith(RobolectricTestRunner.class)
public class ShopFragmentTest {
    private MainActivity main;
    private View shop;
    private View retail;

    @Before
    public void openShopTab() {
        Backend.start();
        Backend.login("13800000000");
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tab_button_2).performClick();
        Fragment shopFragment = main.getSupportFragmentManager().findFragmentById(R.id.fragment_2);
        shop = shopFragment.getView();
        Backend.waitFor(() -> !shopFragment.getChildFragmentManager().getFragments().isEmpty()
                && shopFragment.getChildFragmentManager().getFragments().get(0).getView() != null);
        retail = shopFragment.getChildFragmentManager().getFragments().get(0).getView();
        Backend.waitFor(() -> {
            layout();
            return names().size() > 0;
        });
    }

    private List<String> names() {
        return texts(retail, R.id.good_name_tv);
    }

    @Test
    public void searchNeedsATermThenShowsMatches() {
        shop.findViewById(R.id.search_iv).performClick();
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());
        layout(); // the click debounce of the binding

        ((EditText) shop.findViewById(R.id.search_cet)).setText("RO膜");
        shop.findViewById(R.id.search_iv).performClick();
        Backend.waitFor(() -> {
            layout();
            return names().equals(Arrays.asList("RO膜滤芯 400G", "RO膜滤芯 600G"));
        });
        assertEquals("零售：¥399.00", texts(retail, R.id.good_price_tv).get(0));
        assertEquals("会员：¥329.00+50.00积分", texts(retail, R.id.vip_good_price_tv).get(0));
    }

    @Test
    public void filterPopupNarrowsToTheThirdLevel() {
        shop.findViewById(R.id.select2_ll).performClick();
        layout();
        ViewGroup middle = main.findViewById(R.id.middle_recycler_view);
        ViewGroup right = main.findViewById(R.id.right_recycler_view);
        assertEquals(Arrays.asList("家用净水器", "饮水机"), texts(middle, R.id.item_tv));
        clickRow(middle, "饮水机");
        layout();
        assertEquals(Arrays.asList("管线机"), texts(right, R.id.item_tv));
        View confirm = ((View) right.getParent().getParent()).findViewById(R.id.confirm_tv);
        confirm.performClick();
        assertEquals("请选择第三分类", ShadowToast.getTextOfLatestToast());
        clickRow(right, "管线机");
        confirm.performClick();

        assertEquals("饮水机", ((TextView) shop.findViewById(R.id.title2_tv)).getText().toString());
        assertEquals("管线机", ((TextView) shop.findViewById(R.id.title3_tv)).getText().toString());
        Backend.waitFor(() -> {
            layout();
            return names().equals(Arrays.asList("YM-G1 管线机"));
        });
    }
}
