/*
 * Exercises the settings screen against the stub server with the seeded account logged in.
 * cacheUpdateCheckAndLogout fills and clears the cache, follows the update check to
 * UpdateActivity, then logs out and checks that the remembered account reaches a new login screen.
 * setGestureThenLogInWithIt sets a pattern through GestureActivity, hands its result back to
 * settings and checks the server copy. It then logs in with that pattern after one wrong try.
 * clickThenConfirm supplies the looper turn and the confirm tap that the guarded buttons need.
 */
package com.qualanex.ext.ui.common;

import static com.qualanex.ext.ShopViews.draw;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.*;

import com.qsystem.ym.stub.StubServer;
import com.qsystem.ym.water.R;
import com.qualanex.ext.Backend;
import com.qualanex.ext.misc.AppPrefs;
import com.qualanex.ext.ui.MainActivity;
import com.qualanex.ext.ui.login.LoginActivity;
import com.qualanex.toolslibrary.library.update.ApkUpdateInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.*;

import java.io.*;

/** Job 33: settings (cache, update check, logout) and the gesture set there, then used to log in. */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {
    private StubServer server;

    @Before
    public void setUp() {
        server = Backend.start();
        Backend.login("13800000000");
        // Marks the account as remembered so logout can be checked to keep it.
        AppPrefs.setRememberedAccount("1");
    }

    /**
     * Idles first so the previous click's debounce is over before tapping. Only cache clearing and
     * logout open a confirm dialog, so only those two ids get the confirm tap.
     */
    private static void clickThenConfirm(Activity screen, int id) {
        shadowOf(Looper.getMainLooper()).idle(); // ButterKnife lets one click through per looper turn
        screen.findViewById(id).performClick();
        if (id == R.id.clear_cache || id == R.id.user_exit_btn) ShadowDialog.getLatestDialog().findViewById(R.id.confirm_tv).performClick();
    }

    @Test
    public void cacheUpdateCheckAndLogout() throws IOException {
        // Built first so logout can be seen finishing MainActivity as well as settings.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        try (FileOutputStream out = new FileOutputStream(new File(main.getCacheDir(), "cached.bin"))) {
            // 3072 zero bytes give a non-zero kilobyte figure; the regex accepts any leading digit
            // 1–9 followed by digits or dots, then KB.
            out.write(new byte[3072]);
        }
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        TextView size = settings.findViewById(R.id.setting_cache);
        assertTrue(size.getText().toString().matches("[1-9][0-9.]*KB"));
        clickThenConfirm(settings, R.id.clear_cache);
        // Waits for the clearing toast before reading the label again, which must then show zero
        // bytes.
        Backend.waitFor(() -> "已清除缓存".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("0B", size.getText().toString());

        clickThenConfirm(settings, R.id.update_layout);
        // The update check answers from the stub server, so the UpdateActivity start is awaited
        // rather than read at once.
        Backend.waitFor(() -> shadowOf(settings).peekNextStartedActivity() != null);
        Intent update = shadowOf(settings).getNextStartedActivity();
        assertEquals(UpdateActivity.class.getName(), update.getComponent().getClassName());
        assertEquals("2.1.0", ((ApkUpdateInfo) update.getSerializableExtra("apkUpdate")).getNewVersion());

        clickThenConfirm(settings, R.id.user_exit_btn);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(AppPrefs.isLoggedIn());
        // Logout ends the session but keeps the remembered flag, which lets the login screen below
        // prefill the phone.
        assertEquals("1", AppPrefs.getRememberedAccount());
        assertEquals(400, shadowOf(settings).getResultCode());
        assertTrue(settings.isFinishing() && main.isFinishing());
        // the login screen, where a start without a session leads, offers the remembered account
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals("13800000000", ((EditText) login.findViewById(R.id.phone_cet)).getText().toString());
    }

    @Test
    public void setGestureThenLogInWithIt() {
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.findViewById(R.id.gesture_ll).performClick();
        ShadowActivity.IntentForResult started = shadowOf(settings).getNextStartedActivityForResult();
        GestureActivity gesture = Robolectric.buildActivity(GestureActivity.class, started.intent).setup().get();
        View pad = gesture.findViewById(R.id.gesture_view);
        TextView title = gesture.findViewById(R.id.title_tv);
        // Three points are refused. Four are taken as the first entry, and the title then asks for
        // a repeat. A different repeat is refused and the title goes back to the first prompt, so
        // the last two draws must match from scratch.
        draw(pad, "012");
        assertEquals("至少连接4个点", ShadowToast.getTextOfLatestToast());
        draw(pad, "0124");
        assertEquals("请再次设置手势密码", title.getText().toString());
        draw(pad, "0125");
        assertEquals("两次密码不一致", ShadowToast.getTextOfLatestToast());
        assertEquals("请设置新的手势密码", title.getText().toString());
        draw(pad, "36785");
        draw(pad, "36785");
        assertTrue(gesture.isFinishing());
        for (ShadowLog.LogItem log : ShadowLog.getLogs()) assertFalse(log.msg, log.msg.contains("36785"));
        // Robolectric passes no results between activities on its own, so the gesture screen's
        // code and data are fed into settings by hand.
        shadowOf(settings).receiveResult(started.intent, shadowOf(gesture).getResultCode(), shadowOf(gesture).getResultIntent());
        Backend.waitFor(AppPrefs::hasGesture);
        assertEquals("36785", server.state().userByAccount("13800000000").get("gesture").getAsString());

        AppPrefs.clearSession();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((CheckBox) login.findViewById(R.id.agree_check_cb)).setChecked(true);
        // The first pass draws a pattern that is not the new one and expects the refusal toast;
        // the second draws the new pattern. On the second pass the wait returns at once because
        // the earlier toast is still the latest, so login is awaited after the loop.
        for (String pattern : new String[]{"0124", "36785"}) {
            clickThenConfirm(login, R.id.gesture_login_tv);
            shadowOf(Looper.getMainLooper()).idle();
            draw(login.findViewById(R.id.gesture_login_view), pattern);
            Backend.waitFor(() -> "手势密码错误".equals(ShadowToast.getTextOfLatestToast())); // first: a wrong pattern
        }
        Backend.waitFor(AppPrefs::isLoggedIn);
        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }
}
