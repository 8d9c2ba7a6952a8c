package com.qualanex.ext.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.qsystem.ym.water.R;
import com.qualanex.ext.Backend;
import com.qualanex.ext.misc.AppPrefs;
import com.qualanex.ext.ui.MainActivity;
import com.qualanex.ext.ui.common.SettingActivity;
import com.qualanex.ext.ui.main.mine.MyDataActivity;
import com.qualanex.ext.ui.main.mine.MyTeamInfoActivity;
import com.qualanex.ext.ui.main.mine.ServiceTelActivity;
import com.qualanex.ext.ui.main.mine.VipActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** Job 31: the me tab shows the signed-in user and opens its screens. */
@RunWith(RobolectricTestRunner.class)
public class UserCenterFragmentTest {

    @Before
    public void setUp() {
        Backend.start();
    }

    private MainActivity openMeTab(String account) {
        Backend.login(account);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tab_button_4).performClick();
        return main;
    }

    @Test
    public void showsMemberAndOpensEntries() {
        MainActivity main = openMeTab("13800000000");
        TextView name = main.findViewById(R.id.mine_name_tv);
        Backend.waitFor(() -> "小明".equals(name.getText().toString()));
        assertEquals(View.VISIBLE, main.findViewById(R.id.vipbox).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.mine_identity_tv).getVisibility());
        assertTrue(AppPrefs.hasGesture());

        ShadowActivity shadow = shadowOf(main);
        shadow.clearNextStartedActivities(); // the main screen's version check
        main.findViewById(R.id.mine_ll).performClick();
        Intent data = shadow.getNextStartedActivity();
        assertEquals(MyDataActivity.class.getName(), data.getComponent().getClassName());
        assertEquals("小明", data.getStringExtra("nickname"));
        int[] rows = {R.id.mine4_ll, R.id.mine5_ll, R.id.vipbox};
        Class<?>[] screens = {MyTeamInfoActivity.class, ServiceTelActivity.class, VipActivity.class};
        for (int i = 0; i < rows.length; i++) {
            shadowOf(Looper.getMainLooper()).idle(); // ButterKnife lets one click through per looper turn
            main.findViewById(rows[i]).performClick();
            assertEquals(screens[i].getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        }
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.mine7_ll).performClick();
        ShadowActivity.IntentForResult settings = shadow.getNextStartedActivityForResult();
        assertEquals(SettingActivity.class.getName(), settings.intent.getComponent().getClassName());
        // logging out in settings answers 400 with an empty avatar: the tab keeps going
        shadow.receiveResult(settings.intent, 400, new Intent().putExtra("user_data_avatar", ""));
    }

    @Test
    public void nonMemberSeesLevelAndExpiredSessionIsShown() {
        MainActivity main = openMeTab("13700000000");
        TextView identity = main.findViewById(R.id.mine_identity_tv);
        Backend.waitFor(() -> "新用户".equals(((TextView) main.findViewById(R.id.mine_name_tv)).getText().toString()));
        assertEquals(View.VISIBLE, identity.getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.vipbox).getVisibility());
        assertEquals(Backend.start().state().cat.getAsJsonArray("levels").get(0).getAsString(), identity.getText().toString());
        assertTrue(!AppPrefs.isBuyMember() && !AppPrefs.hasGesture());

        AppPrefs.setToken("stale");
        Robolectric.buildActivity(MainActivity.class).setup();
        Backend.waitFor(() -> "登录已失效，请重新登录".equals(ShadowToast.getTextOfLatestToast()));
    }
}
