/*
 * Checks MainActivity's home tab for the seeded, logged-in account. It covers the figures, banners
 * and notices from the stub server, where each entry leads, the lottery tile's server check, and
 * pull to refresh. Each test calls openHome, which builds MainActivity and waits for every load
 * and for the version check's start. It then clears the started activities so only entry taps are
 * seen. opens taps a view and names what it started, and the kept controller lets close take the
 * activity down after each test.
 */
package com.qualanex.ext.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.qsystem.ym.stub.StubServer;
import com.qsystem.ym.water.R;
import com.qualanex.ext.Backend;
import com.qualanex.ext.ui.MainActivity;
import com.qualanex.ext.ui.main.shop.GuangGaoActivity;
import com.qualanex.toolslibrary.base.ContainerActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Job 10: the home tab shows the logged-in user's figures, banners and notices, and each entry opens its screen. */
@RunWith(RobolectricTestRunner.class)
public class HomePageFragmentTest {
    private final StubServer server = Backend.start();
    private ActivityController<MainActivity> controller;
    private MainActivity main;

    @Before
    public void start() {
        Backend.login("13800000000");
    }

    @After
    public void close() {
        // Pauses, stops and destroys MainActivity so it is released before the next test.
        controller.pause().stop().destroy();
    }

    /**
     * Searches only within the first fragment's container.
     */
    private View home(int id) {
        return main.findViewById(R.id.fragment_1).findViewById(id);
    }

    private void openHome() {
        main = (controller = Robolectric.buildActivity(MainActivity.class).setup()).get();
        TextView jifen = (TextView) home(R.id.jifen_tv);
        // The four conditions are awaited together because each depends on a separate answer from
        // the stub server; the last is the update screen the version check starts.
        Backend.waitFor(() -> "500.00".equals(jifen.getText().toString())
                && ((ViewGroup) home(R.id.app_marquee_view)).getChildCount() > 0
                && ((ViewPager) ((ViewGroup) home(R.id.banner)).getChildAt(0)).getAdapter() != null
                && shadowOf(main).peekNextStartedActivity() != null); // the version check's update screen
        // Clears that update screen so opens sees only what a tap starts.
        shadowOf(main).clearNextStartedActivities();
    }

    /** Clicks the view and returns the simple name of the class (or, in the container, the page) it opened. */
    private String opens(View v) {
        v.performClick();
        Backend.waitFor(() -> true); // runs ButterKnife's re-enable of clicks
        Intent next = shadowOf(main).getNextStartedActivity();
        // A tap that starts nothing yields null.
        if (next == null) {
            return null;
        }
        String cls = next.getComponent().getClassName();
        // ContainerActivity hosts a page named by its "fragment" extra, so that extra replaces the
        // class name. The simple name is what follows the last dot, so a.b.NoticeFragment gives
        // NoticeFragment.
        cls = cls.equals(ContainerActivity.class.getName()) ? next.getStringExtra("fragment") : cls;
        return cls.substring(cls.lastIndexOf('.') + 1);
    }

    @Test
    public void showsUserDataAndOpensEachEntry() {
        openHome();
        assertEquals("3998.00", ((TextView) home(R.id.performance_tv)).getText().toString());
        assertEquals("200.00", ((TextView) home(R.id.commission_tv)).getText().toString());
        assertEquals(2, ((ViewPager) ((ViewGroup) home(R.id.banner)).getChildAt(0)).getAdapter().getCount());
        ViewGroup marquee = (ViewGroup) home(R.id.app_marquee_view);
        assertEquals(10, marquee.getChildCount());
        assertEquals("端午节放假安排", ((TextView) marquee.getChildAt(0)).getText().toString());

        ViewGroup grid = (ViewGroup) home(R.id.home_fragment_grid_view);
        String[] expected = {"PerfectUserInfoActivity", "IntegralShopActivity",
                "OrderActivity", "MyDeviceActivity", "EarlyWarnFragment",
                null, "CommonQuestionFragment"}; // tile 5 asks the server first: next test
        // Index i is the tile's position in the grid; null entries, here only tile 5 whose tap
        // waits on the server, are skipped.
        for (int i = 0; i < expected.length; i++) {
            if (expected[i] != null) assertEquals("tile " + i, expected[i], opens(grid.getChildAt(i)));
        }

        assertEquals("ScanActivity", opens(home(R.id.scan_iv)));
        assertEquals("NoticeFragment", opens(home(R.id.notice_more_tv)));
        assertEquals("NoticeFragment", opens(marquee.getChildAt(0)));
        assertEquals("MyTeamInfoActivity", opens(home(R.id.my_performance_ll)));
        assertEquals("CommissionsActivity", opens(home(R.id.commissions_ll)));
        assertEquals("MyIntegralActivity", opens(home(R.id.my_jifen_ll)));
    }

    @Test
    public void lotteryTileOpensVideoWhileFreeTimesLast() {
        openHome();
        View tile = ((ViewGroup) home(R.id.home_fragment_grid_view)).getChildAt(5);
        assertEquals(View.VISIBLE, tile.getVisibility());
        tile.performClick();
        Backend.waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        assertEquals(GuangGaoActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // With no free plays left on the server, the same tile shows a toast and starts nothing.
        server.state().userByAccount("13800000000").addProperty("videoLeft", 0);
        tile.performClick();
        Backend.waitFor(() -> "今日免费次数已用完".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void everyPullReloadsTheFigures() {
        openHome();
        SmartRefreshLayout srl = (SmartRefreshLayout) home(R.id.srl);
        TextView jifen = (TextView) home(R.id.jifen_tv);
        // Each pass changes the points on the server and pulls. The wait needs both the new figure
        // and the refresh layout back at rest, so the second pass shows that every pull reloads,
        // not just the first.
        for (String points : new String[]{"600.00", "700.00"}) {
            server.state().userByAccount("13800000000").addProperty("credit_2", points);
            srl.autoRefresh();
            Backend.waitFor(() -> points.equals(jifen.getText().toString()) && srl.getState() == RefreshState.None);
        }
    }
}
