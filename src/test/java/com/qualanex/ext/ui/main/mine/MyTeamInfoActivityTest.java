package com.qualanex.ext.ui.main.mine;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.qsystem.ym.water.R;
import com.qualanex.ext.Backend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job 34: team summary with its per-level list, then the referral list of the team. */
@RunWith(RobolectricTestRunner.class)
public class MyTeamInfoActivityTest {

    @Before
    public void setUp() {
        Backend.start();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void teamSummaryLevelsAndReferralList() {
        Backend.login("13900000000");
        MyTeamInfoActivity info = Robolectric.buildActivity(MyTeamInfoActivity.class).setup().get();
        // 13900000000 referred 13800000000, who referred 13700000000
        Backend.waitFor(() -> "2人>".equals(text(info.getWindow().getDecorView(), R.id.team_total_num_tv)));
        assertEquals("800.00", text(info.getWindow().getDecorView(), R.id.total_commission_tv));
        RecyclerView levels = info.findViewById(R.id.recycler_view);
        Backend.waitFor(() -> levels.getAdapter().getItemCount() == 4);
        levels.measure(0, 0);
        levels.layout(0, 0, 1000, 4000);
        View member = levels.getChildAt(1);
        assertEquals("会员", text(member, R.id.team_name_tv));
        assertEquals("分享：1人", text(member, R.id.share_num_tv));
        assertEquals("推广：0人", text(member, R.id.push_num_tv));

        info.findViewById(R.id.team_total_num_tv).performClick();
        MyTeamActivity team = Robolectric.buildActivity(MyTeamActivity.class, shadowOf(info).getNextStartedActivity()).setup().get();
        Backend.waitFor(() -> "2".equals(text(team.getWindow().getDecorView(), R.id.team_num_tv)));
        RecyclerView list = team.findViewById(R.id.recyclerView);
        Backend.waitFor(() -> list.getAdapter().getItemCount() == 1);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        View row = list.getChildAt(0);
        assertEquals("小明", text(row, R.id.type_name_tv));
        assertEquals("1", text(row, R.id.team_id_tv));
        assertEquals("1", text(row, R.id.push_num_tv));
    }
}
