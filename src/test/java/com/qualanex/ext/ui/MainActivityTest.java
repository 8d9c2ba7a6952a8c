package com.qualanex.ext.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.qsystem.ym.water.R;
import com.qualanex.ext.Backend;
import com.qualanex.ext.misc.AppPrefs;
import com.qualanex.ext.ui.common.UpdateActivity;
import com.qualanex.toolslibrary.event.BusEvent;
import com.qualanex.toolslibrary.library.update.ApkUpdateInfo;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Job 9: the four tabs, back twice to exit, the bus events and the version check. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private static final int[] FRAGMENTS = {R.id.fragment_1, R.id.fragment_2, R.id.fragment_3, R.id.fragment_4};
    private static final int[] TABS = {R.id.tab_button_1, R.id.tab_button_2, R.id.tab_button_3, R.id.tab_button_4};

    private MainActivity main;

    @Before
    public void openLoggedIn() {
        Backend.start();
        Backend.login("13800000000");
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private void assertShown(int tab) {
        for (int i = 0; i < 4; i++) {
            Fragment f = main.getSupportFragmentManager().findFragmentById(FRAGMENTS[i]);
            assertEquals("tab " + i, i != tab, f.isHidden());
        }
    }

    @Test
    public void olderVersionOpensUpdateScreen() {
        Backend.waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(UpdateActivity.class.getName(), next.getComponent().getClassName());
        ApkUpdateInfo info = (ApkUpdateInfo) next.getSerializableExtra("apkUpdate");
        assertEquals("2.1.0", info.getNewVersion());
        assertFalse(info.isForceUpdate());
        assertTrue(info.getDownloadUrl().endsWith("/files/ym-water-2.1.0.apk"));
    }

    @Test
    public void tabsSwitchAndReselect() {
        assertShown(0);
        for (int i : new int[]{1, 1, 2, 3, 3, 0, 0}) {
            main.findViewById(TABS[i]).performClick();
            Backend.waitFor(() -> true);
            assertShown(i);
        }
    }

    @Test
    public void backTwiceExits() {
        main.onBackPressed();
        assertEquals("再按一次退出", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void tabChangeAndLogoutEvents() {
        EventBus.getDefault().post(new BusEvent("TAB_CHANGE", 2));
        Backend.waitFor(() -> true);
        assertShown(2);
        EventBus.getDefault().post(new BusEvent("LOGINOUT", null));
        assertTrue(main.isFinishing());
        assertEquals("", AppPrefs.getToken() == null ? "" : AppPrefs.getToken());
    }
}
