/*
 * Checks the me tab for three accounts whose server data differ. openMeTab starts the backend,
 * logs in, builds the main activity, presses the fourth tab button, and returns once the name view
 * shows the expected name. The member account's rows each open their screen in turn, the second
 * account sees the work center entry, and the plain user's stale token makes a new main activity
 * show the expired-session toast. click reports the next started activity without removing it from
 * the queue.
 */
package com.qualanex.ext.ui.main;

import static org.junit.Assert.*;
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
import com.qualanex.ext.ui.main.mine.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** Job 31: the me tab shows the signed-in user and opens its screens. */
@RunWith(RobolectricTestRunner.class)
public class UserCenterFragmentTest {

    /**
     * Returns only once the name text matches, which shows that the user data has been answered
     * and bound into the tab.
     */
    private static MainActivity openMeTab(String account, String name) {
        Backend.start();
        Backend.login(account);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tab_button_4).performClick();
        Backend.waitFor(() -> name.equals(((TextView) main.findViewById(R.id.mine_name_tv)).getText().toString()));
        return main;
    }

    private static String click(MainActivity main, int id) {
        shadowOf(Looper.getMainLooper()).idle(); // ButterKnife lets one click through per looper turn
        main.findViewById(id).performClick();
        // peek leaves the intent in the started-activities queue instead of removing it.
        return shadowOf(main).peekNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void showsMemberAndOpensEntries() {
        MainActivity main = openMeTab("13800000000", "小明");
        assertEquals(View.VISIBLE, main.findViewById(R.id.vipbox).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.mine_identity_tv).getVisibility());
        assertTrue(AppPrefs.hasGesture());
        ShadowActivity shadow = shadowOf(main);
        shadow.clearNextStartedActivities(); // the main screen's version check
        assertEquals(MyDataActivity.class.getName(), click(main, R.id.mine_ll));
        // getNextStartedActivity takes out the profile launch that click only peeked at; its
        // nickname extra carries the shown name.
        assertEquals("小明", shadow.getNextStartedActivity().getStringExtra("nickname"));
        int[] rows = {R.id.mine4_ll, R.id.mine5_ll, R.id.vipbox, R.id.mine7_ll};
        Class<?>[] screens = {MyTeamInfoActivity.class, ServiceTelActivity.class, VipActivity.class, SettingActivity.class};
        // rows and screens are paired by index, and each click idles the main looper first, so
        // every tap in the loop is handled.
        for (int i = 0; i < rows.length; i++) {
            assertEquals(screens[i].getName(), click(main, rows[i]));
        }
        ShadowActivity.IntentForResult settings = shadow.getNextStartedActivityForResult();
        // Only the low 16 bits are compared because a request code sent from a fragment reaches
        // the activity with extra bits set above them.
        assertEquals(103, settings.requestCode & 0xffff); // the fragment's request code
        // logging out in settings answers 400 with an empty avatar
        shadow.receiveResult(settings.intent, 400, new Intent().putExtra("user_data_avatar", ""));
    }

    @Test
    public void activatedUserSeesWorkCenter() {
        // This account's server data gives it the work center entry, which must be visible once
        // its name has loaded.
        MainActivity main = openMeTab("13900000000", "推荐人");
        assertEquals(View.VISIBLE, main.findViewById(R.id.mine_work_center_tv).getVisibility());
    }

    @Test
    public void nonMemberSeesLevelAndExpiredSessionIsShown() {
        MainActivity main = openMeTab("13700000000", "新用户");
        TextView identity = main.findViewById(R.id.mine_identity_tv);
        assertEquals(View.VISIBLE, identity.getVisibility());
        assertEquals("普通用户", identity.getText().toString());
        assertEquals(View.GONE, main.findViewById(R.id.vipbox).getVisibility());
        assertFalse(AppPrefs.isBuyMember() || AppPrefs.hasGesture());
        // A token the server does not accept is stored, and a new main activity is built so that
        // its requests carry that token and trigger the session-expired toast.
        AppPrefs.setToken("stale");
        Robolectric.buildActivity(MainActivity.class).setup();
        Backend.waitFor(() -> "登录已失效，请重新登录".equals(ShadowToast.getTextOfLatestToast()));
    }
}
