/*
 * Checks the points screen against the stub server: the balance text, the first page of records,
 * paging through the refresh layout's load more, and the give button. Each test logs in through
 * setUp and builds MyIntegralActivity. It then advances the main looper clock so the refresh
 * animation and its load can run. Finally it polls with Backend.waitFor until the views show the
 * stub's data.
 */
package com.qualanex.ext.ui.main.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.qsystem.ym.water.R;
import com.qsystem.ym.stub.State;
import com.qsystem.ym.stub.StubServer;
import com.qualanex.ext.Backend;
import com.qualanex.ext.ui.main.home.adapter.TransferAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.math.BigDecimal;
import java.time.Duration;

/** Job 27: my points — the credit_2 balance (Finance/1000) and its records (Finance/1001), then "give". */
@RunWith(RobolectricTestRunner.class)
public class MyIntegralActivityTest {

    private StubServer server;

    @Before
    public void setUp() {
        server = Backend.start();
        Backend.login("13800000000");
    }

    @Test
    public void showsPointsAndTheirRecordsThenOpensGive() {
        MyIntegralActivity activity = Robolectric.buildActivity(MyIntegralActivity.class).setup().get();
        TextView points = activity.findViewById(R.id.jifen_tv);
        RecyclerView list = activity.findViewById(R.id.transferlist);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)); // the pull-to-refresh animation runs on the clock
        // Both the balance and a bound first row are awaited, because the two values come from
        // separate requests.
        Backend.waitFor(() -> "500.00".equals(points.getText().toString()) && list.findViewById(R.id.title_tv) != null);
        assertEquals("购物赠送积分", ((TextView) list.findViewById(R.id.title_tv)).getText().toString());
        assertEquals("+500.00", ((TextView) list.findViewById(R.id.jifen_tv)).getText().toString());
        // The account starts with a single record, the +500.00 one, so the list has exactly one
        // row.
        assertEquals(1, list.getAdapter().getItemCount());

        activity.findViewById(R.id.give_tv).performClick();
        shadowOf(Looper.getMainLooper()).idle(); // lets ButterKnife's click debounce re-enable before the looper is reset
        assertEquals(GiveIntegralActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void loadMoreAppendsTheNextPage() {
        State st = server.state();
        // Eleven records of 1 are added, making 12 with the starting one. The first page shows 10,
        // and load more appends the remaining 2 for a total of 12.
        for (int i = 0; i < 11; i++) st.record(st.userByAccount("13800000000"), "credit_2", BigDecimal.ONE, "签到" + i);
        MyIntegralActivity activity = Robolectric.buildActivity(MyIntegralActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.transferlist);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Backend.waitFor(() -> list.getAdapter().getItemCount() == 10);
        ((SmartRefreshLayout) activity.findViewById(R.id.refreshlist)).autoLoadMore();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Backend.waitFor(() -> list.getAdapter().getItemCount() == 12);
        // Index 11 is the last row and holds the starting record, so the list places the eleven
        // added records ahead of it.
        assertEquals("购物赠送积分", ((TransferAdapter) list.getAdapter()).getData().get(11).getRemark());
    }
}
