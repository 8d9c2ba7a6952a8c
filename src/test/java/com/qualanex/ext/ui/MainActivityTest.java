/*
 * Opens the main screen with a logged-in user against the Backend stub, and checks its behaviour
 * against that stub. The checks cover four tabs shown through the hidden state of four fragments,
 * back pressed twice to exit, and the LOGIN, TAB_CHANGE and LOGINOUT bus events. They also cover
 * the version check, which starts UpdateActivity, and answers that arrive after the tab fragments
 * are detached. Every controller opened in a test is recorded, and all are torn down afterwards so
 * none stays on the bus. Changing server.state() between opens changes what the next screen
 * receives.
 */
package com.qualanex.ext.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.qsystem.ym.stub.StubServer;
import com.qsystem.ym.water.R;
import com.qualanex.ext.Backend;
import com.qualanex.ext.misc.AppPrefs;
import com.qualanex.ext.ui.common.UpdateActivity;
import com.qualanex.toolslibrary.event.MessageEvent;
import com.qualanex.toolslibrary.library.update.ApkUpdateInfo;

import io.reactivex.plugins.RxJavaPlugins;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Job 9: the four tabs, back twice to exit, the bus events and the version check (the app is 1.0.0). */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Parallel arrays: clicking the tab at index i must show the fragment at the same index.
     */
    private static final int[] FRAGMENTS = {R.id.fragment_1, R.id.fragment_2, R.id.fragment_3, R.id.fragment_4};
    private static final int[] TABS = {R.id.tab_button_1, R.id.tab_button_2, R.id.tab_button_3, R.id.tab_button_4};

    private final StubServer server = Backend.start();
    /**
     * Every screen opened in a test stays listed, including later reopens, so close can destroy
     * each one.
     */
    private final List<ActivityController<MainActivity>> opened = new ArrayList<>();
    private MainActivity main;

    @Before
    public void openLoggedIn() {
        Backend.login("13800000000");
        open();
    }

    private void open() {
        opened.add(Robolectric.buildActivity(MainActivity.class).setup());
        // main always points to the newest screen; earlier ones remain alive until close.
        main = opened.get(opened.size() - 1).get();
    }

    /** Destroyed, they leave the event bus. */
    @After
    public void close() {
        opened.forEach(c -> c.pause().stop().destroy());
        // Drops the error handler installed by the detach test, so it cannot leak into later
        // tests.
        RxJavaPlugins.reset();
    }

    private Intent updateOpened() {
        // getNextStartedActivity consumes the started intent, so a later call sees only activities
        // started after this one.
        Backend.waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(UpdateActivity.class.getName(), next.getComponent().getClassName());
        return next;
    }

    /**
     * Exactly one fragment may be visible: for tab 2, fragments 0, 1 and 3 must be hidden and
     * fragment 2 shown.
     */
    private void assertShown(int tab) {
        for (int i = 0; i < 4; i++) {
            Fragment f = main.getSupportFragmentManager().findFragmentById(FRAGMENTS[i]);
            assertEquals("tab " + i, i != tab, f.isHidden());
        }
    }

    @Test
    public void olderVersionOpensUpdateScreen() {
        Intent next = updateOpened();
        assertFalse(((ApkUpdateInfo) next.getSerializableExtra("apkUpdate")).isForceUpdate());
        UpdateActivity update = Robolectric.buildActivity(UpdateActivity.class, next).setup().get();
        assertEquals("发现新版本 2.1.0", ((TextView) update.findViewById(R.id.update_version_tv)).getText().toString());
        update.findViewById(R.id.update_tv).performClick();
        Intent download = shadowOf(update).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        // The download link is built from the stub's base URL, so the test compares against
        // server.state().baseUrl.
        assertEquals(server.state().baseUrl + "/files/ym-water-2.1.0.apk", download.getDataString());
        update.findViewById(R.id.cancel_tv).performClick();
        assertTrue(update.isFinishing());
    }

    @Test
    public void versionBelowMinimumForcesUpdateAndCurrentVersionOpensNothing() {
        updateOpened();
        // The app is 1.0.0, so a minimum of 1.5.0 makes the next check on a fresh screen a forced
        // update.
        server.state().cat.getAsJsonObject("version").addProperty("minVersion", "1.5.0");
        open();
        Intent forced = updateOpened();
        assertTrue(((ApkUpdateInfo) forced.getSerializableExtra("apkUpdate")).isForceUpdate());
        UpdateActivity update = Robolectric.buildActivity(UpdateActivity.class, forced).setup().get();
        assertEquals(View.GONE, update.findViewById(R.id.cancel_tv).getVisibility());
        // In forced mode, back must not close the update screen, and its cancel button is gone.
        update.onBackPressed();
        assertFalse(update.isFinishing());

        // With the latest version equal to the app's 1.0.0, no update screen should be started.
        server.state().cat.getAsJsonObject("version").addProperty("versionCode", "1.0.0");
        open();
        TextView jifen = main.findViewById(R.id.fragment_1).findViewById(R.id.jifen_tv);
        // Waiting until the home tab shows the points value means the screen's requests have been
        // answered, so the empty check that follows is meaningful.
        Backend.waitFor(() -> "500.00".equals(jifen.getText().toString()));
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void tabsSwitchAndReselect() {
        assertShown(0);
        // Repeated indices (1,1 and 3,3 and 0,0) check that tapping the tab already shown keeps it
        // shown.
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
    public void loginTabChangeAndLogoutEvents() {
        TextView performance = main.findViewById(R.id.fragment_1).findViewById(R.id.performance_tv);
        Backend.waitFor(() -> "3998.00".equals(performance.getText().toString()));
        // The stored performance is changed on the server, so only a reload triggered by the LOGIN
        // event can show 4100.00.
        server.state().userByAccount("13800000000").addProperty("performance", "4100.00");
        EventBus.getDefault().post(new MessageEvent("LOGIN", null));
        Backend.waitFor(() -> "4100.00".equals(performance.getText().toString()));

        EventBus.getDefault().post(new MessageEvent("TAB_CHANGE", 2));
        Backend.waitFor(() -> true);
        assertShown(2);
        EventBus.getDefault().post(new MessageEvent("LOGINOUT", null));
        assertTrue(main.isFinishing());
        // A removed token may read as null or as an empty string; both pass.
        assertEquals("", AppPrefs.getToken() == null ? "" : AppPrefs.getToken());
    }

    @Test
    public void answersReachingTabsWhoseViewsAreGoneAreDropped() {
        List<Throwable> crashes = new ArrayList<>();
        RxJavaPlugins.setErrorHandler(crashes::add); // what a device's main thread would die of
        synchronized (server.state()) { // the server answers only once the tabs' views are gone
            open();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the shop tab's delayed collapse
            FragmentTransaction detach = main.getSupportFragmentManager().beginTransaction();
            for (int id : FRAGMENTS) detach.detach(main.getSupportFragmentManager().findFragmentById(id));
            detach.commitNow(); // as a pager or the back stack does with a page out of sight
        }
        // After the lock is released, the stub answers the detached tabs; two seconds of wall time
        // give those answers room to arrive.
        long end = System.currentTimeMillis() + 2000;
        Backend.waitFor(() -> System.currentTimeMillis() > end);
        // Comparing the toString output makes a failure print the throwables that were caught.
        assertEquals("[]", crashes.toString());
    }
}
