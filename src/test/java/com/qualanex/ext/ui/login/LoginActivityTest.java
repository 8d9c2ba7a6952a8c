/*
 * Covers password, gesture and fingerprint login and the SMS-code button against the stub server,
 * and exports the static helpers that other login tests import. Each test runs startLoginScreens,
 * which swaps RxJava's computation scheduler for the test's TestScheduler. It then reaches the
 * login screen through openLogin, which passes through the splash screen as a later start would.
 * tearDown resets the RxJava hooks so the held clock does not outlive the class. Inputs are left
 * out one at a time, so the order of the toasts is part of what is tested.
 */
package com.qualanex.ext.ui.login;

import static com.qualanex.ext.ShopViews.draw;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.KeyguardManager;
import android.content.Intent;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.qsystem.ym.stub.StubServer;
import com.qsystem.ym.water.R;
import com.qualanex.ext.Backend;
import com.qualanex.ext.misc.AppPrefs;
import com.qualanex.ext.ui.MainActivity;
import com.qualanex.ext.ui.common.SplashActivity;
import com.qualanex.ext.utils.gesturelock.LocusPasswordView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowFingerprintManager;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

/** Jobs 2–5: password, gesture and fingerprint login, and the SMS-code button with its countdown. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    /**
     * The toast a login attempt gets while the agreement box is unticked.
     */
    public static final String AGREE = "请仔细阅读并同意《用户协议》和《隐私政策》";
    private StubServer server;
    /**
     * Drives the SMS countdown, which moves only when a test calls advanceTimeBy.
     */
    private final TestScheduler clock = new TestScheduler();

    @Before
    public void setUp() {
        server = startLoginScreens(clock);
    }

    /** The login screens' start: server reset, the SMS countdown's clock held, start permissions granted. */
    public static StubServer startLoginScreens(TestScheduler clock) {
        // Installed before the server and any screen start, so every computation timer created
        // afterwards uses the held clock.
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
        Backend.grantStartPermissions();
        return Backend.start();
    }

    @After
    public void tearDown() {
        RxJavaPlugins.reset();
    }

    /** As the app opens it: a later start without a token goes from SplashActivity to LoginActivity. */
    public static LoginActivity openLogin() {
        // These two flags make the splash take the path of a later start, where skip leads on to
        // login rather than to the first-start dialog.
        AppPrefs.setFirstStart("1");
        AppPrefs.setAgreed(true);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        click(splash, R.id.ll_skip);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(LoginActivity.class, next).setup().get();
    }

    /**
     * Idles the main looper after the tap so posted work, including the click debounce's
     * re-enable, runs before the next step.
     */
    public static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    public static void tick(Activity a, int id) {
        ((CheckBox) a.findViewById(id)).setChecked(true);
    }

    public static void assertToast(String text) {
        assertEquals(text, ShadowToast.getTextOfLatestToast());
    }

    /**
     * The saved token is "Bearer " plus a key; substring(7) strips those seven characters, and the
     * stub's token table must map the key to the seeded user's id. Waiting for the finish first
     * makes sure the token has been stored.
     */
    public static void assertLoggedIn(LoginActivity login, StubServer server, String account) {
        Backend.waitFor(login::isFinishing);
        String token = AppPrefs.getToken();
        assertTrue(token, token.startsWith("Bearer "));
        assertEquals(server.state().userByAccount(account).get("id").getAsInt(),
                (int) server.state().tokens.get(token.substring(7)));
        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void passwordLoginChecksInOrderRefusesWrongPasswordThenLogsInAndRemembersAccount() {
        LoginActivity login = openLogin();
        // A fresh start has the remember box unticked.
        assertFalse(((CheckBox) login.findViewById(R.id.remember_check_cb)).isChecked());
        click(login, R.id.login_tv);
        assertToast("请输入手机号");
        type(login, R.id.phone_cet, "13800000000");
        click(login, R.id.login_tv);
        assertToast("请输入密码");
        type(login, R.id.password_et, "654321");
        click(login, R.id.login_tv);
        assertToast(AGREE);
        tick(login, R.id.agree_check_cb);
        click(login, R.id.login_tv);
        // A request goes out only once all three local checks pass; the wrong password is then
        // refused by the stub server.
        Backend.waitFor(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", AppPrefs.getToken());
        assertNull(shadowOf(login).peekNextStartedActivity());

        type(login, R.id.password_et, "123456");
        tick(login, R.id.remember_check_cb);
        click(login, R.id.login_tv);
        Backend.waitFor(login::isFinishing);
        // Peeked rather than taken, so assertLoggedIn can still take the same intent; the copy is
        // kept to build MainActivity afterwards.
        Intent main = shadowOf(login).peekNextStartedActivity();
        assertLoggedIn(login, server, "13800000000");
        assertEquals("1", AppPrefs.getRememberedAccount());

        // MainActivity's user centre stores the account; after logout the next start prefills it.
        Robolectric.buildActivity(MainActivity.class, main).setup();
        Backend.waitFor(() -> "13800000000".equals(AppPrefs.getPhone()));
        AppPrefs.clearSession();
        LoginActivity again = openLogin();
        assertEquals("13800000000", ((TextView) again.findViewById(R.id.phone_cet)).getText().toString());
        assertTrue(((CheckBox) again.findViewById(R.id.remember_check_cb)).isChecked());
    }

    @Test
    public void gestureLoginChecksThenRefusesWrongPatternAndAcceptsSeededOne() {
        LoginActivity login = openLogin();
        // The pattern overlay stays hidden until the phone and agreement checks pass, and hides
        // again after a draw.
        View overlay = login.findViewById(R.id.gesture_fl);
        click(login, R.id.gesture_login_tv);
        assertToast("请输入手机号");
        type(login, R.id.phone_cet, "13800000000");
        click(login, R.id.gesture_login_tv);
        assertToast(AGREE);
        assertEquals(View.GONE, overlay.getVisibility());
        tick(login, R.id.agree_check_cb);
        click(login, R.id.gesture_login_tv);
        assertEquals(View.VISIBLE, overlay.getVisibility());
        LocusPasswordView lock = login.findViewById(R.id.gesture_login_view);
        // A four-point pattern that is not the seeded one, so the stub server refuses it.
        draw(lock, "0124");
        assertEquals(View.GONE, overlay.getVisibility());
        Backend.waitFor(() -> "手势密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(login.isFinishing());

        click(login, R.id.gesture_login_tv);
        // The pattern the stub server holds for the seeded account.
        draw(lock, "01258");
        assertLoggedIn(login, server, "13800000000");
    }

    @Test
    public void fingerprintChecksHardwareKeyguardAndEnrolmentThenAuthenticates() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.USE_FINGERPRINT);
        LoginActivity login = openLogin();
        // The shadow turns on one condition at a time: hardware, then a secure keyguard, then an
        // enrolled fingerprint, each refused with its own toast until met.
        ShadowFingerprintManager fingerprints = Shadow.extract(login.getSystemService(FingerprintManager.class));
        fingerprints.setIsHardwareDetected(false);
        click(login, R.id.finger_login_tv);
        assertToast("该手机不支持指纹登录");
        fingerprints.setIsHardwareDetected(true);
        click(login, R.id.finger_login_tv);
        assertToast("尚未设置锁屏密码");
        shadowOf(login.getSystemService(KeyguardManager.class)).setIsKeyguardSecure(true);
        click(login, R.id.finger_login_tv);
        assertToast("尚未设置指纹");
        fingerprints.setDefaultFingerprints(1);
        click(login, R.id.finger_login_tv);
        // A matching finger ends the sensor session without a crash (the callback logs in no one: see report).
        fingerprints.authenticationSucceeds();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(login.isFinishing());
    }

    @Test
    public void smsCodeRefusedForUnknownPhoneThenCountsDownAndResets() {
        LoginActivity login = openLogin();
        TextView send = login.findViewById(R.id.send_code_tv);
        // The button's starting label, kept to check that a refused send leaves it unchanged.
        String label = send.getText().toString();
        click(login, R.id.send_code_tv);
        assertToast("请输入手机号");
        // A number the stub server does not know: it refuses the send and records no code.
        type(login, R.id.phone_cet, "13600000000");
        click(login, R.id.send_code_tv);
        Backend.waitFor(() -> "该手机号未注册".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(label, send.getText().toString());
        assertNull(server.lastCaptcha("13600000000"));

        type(login, R.id.phone_cet, "13800000000");
        click(login, R.id.send_code_tv);
        Backend.waitFor(() -> "验证码发送成功".equals(ShadowToast.getTextOfLatestToast()));
        assertNotNull(server.lastCaptcha("13800000000"));
        // The countdown starts at 60, and the button cannot be clicked while it runs.
        assertEquals("(60)获取", send.getText().toString());
        assertFalse(send.isClickable());
        // After 3 held seconds the label reads 57 (60 − 3), in a different format from the first
        // label. The remaining 57 seconds end the countdown and re-enable the button.
        clock.advanceTimeBy(3, TimeUnit.SECONDS);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("57s获取", send.getText().toString());
        clock.advanceTimeBy(57, TimeUnit.SECONDS);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("重新获取", send.getText().toString());
        assertTrue(send.isClickable());
    }
}
