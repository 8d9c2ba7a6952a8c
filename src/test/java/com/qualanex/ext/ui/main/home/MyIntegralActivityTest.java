package com.qualanex.ext.ui.main.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.qsystem.ym.water.R;
import com.qualanex.ext.Backend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** Job 27: my points — the credit_2 balance (Finance/1000) and its records (Finance/1001), then "give". */
@RunWith(RobolectricTestRunner.class)
public class MyIntegralActivityTest {

    @Before
    public void setUp() {
        Backend.login("13800000000");
    }

    @Test
    public void showsPointsAndTheirRecordsThenOpensGive() {
        MyIntegralActivity activity = Robolectric.buildActivity(MyIntegralActivity.class).setup().get();
        TextView points = activity.findViewById(R.id.jifen_tv);
        RecyclerView list = activity.findViewById(R.id.transferlist);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)); // the pull-to-refresh animation runs on the clock
        Backend.waitFor(() -> "500.00".equals(points.getText().toString()) && list.findViewById(R.id.title_tv) != null);
        assertEquals("购物赠送积分", ((TextView) list.findViewById(R.id.title_tv)).getText().toString());
        assertEquals("+500.00", ((TextView) list.findViewById(R.id.jifen_tv)).getText().toString());
        assertEquals(1, list.getAdapter().getItemCount());

        activity.findViewById(R.id.give_tv).performClick();
        assertEquals(GiveIntegralActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
