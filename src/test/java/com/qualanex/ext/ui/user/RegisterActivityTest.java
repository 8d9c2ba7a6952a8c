/*
 * Robolectric test of registration opened from the login screen. It fills the register form one
 * field at a time and checks that each missing or wrong input gives its own toast, in a fixed
 * order. It then checks that an unknown referrer is refused without creating the account, and that
 * a known referrer creates it with the typed password. The helpers and the stub server setup are
 * shared with LoginActivityTest.
 */
package com.qualanex.ext.ui.user;

import static com.qualanex.ext.ui.login.LoginActivityTest.AGREE;
import static com.qualanex.ext.ui.login.LoginActivityTest.assertToast;
import static com.qualanex.ext.ui.login.LoginActivityTest.click;
import static com.qualanex.ext.ui.login.LoginActivityTest.openLogin;
import static com.qualanex.ext.ui.login.LoginActivityTest.startLoginScreens;
import static com.qualanex.ext.ui.login.LoginActivityTest.tick;
import static com.qualanex.ext.ui.login.LoginActivityTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;


import com.google.gson.JsonObject;
import com.qsystem.ym.stub.StubServer;
import com.qsystem.ym.water.R;
import com.qualanex.ext.Backend;
import com.qualanex.ext.ui.login.LoginActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

/** Job 6: register with a referrer, opened from the login screen. */
@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest {
    /**
     * Stub backend from startLoginScreens; the test reads the captcha it sent and the users it
     * stored.
     */
    private StubServer server;

    @Before
    public void setUp() {
        // The TestScheduler handed in runs timed work only when a test advances it.
        server = startLoginScreens(new TestScheduler());
    }

    @After
    public void tearDown() {
        // Clears RxJava's global plugin hooks after each test, so any scheduler override from
        // setup does not carry into later tests.
        RxJavaPlugins.reset();
    }

    @Test
    public void registerChecksInOrderRefusesUnknownReferrerThenCreatesUser() {
        LoginActivity login = openLogin();
        click(login, R.id.register_tv);
        ShadowActivity.IntentForResult next = shadowOf(login).getNextStartedActivityForResult();
        // Login must start registration for a result with request code 101.
        assertEquals(101, next.requestCode);
        // The register screen is built from the captured intent, so it gets whatever extras login
        // put in it.
        RegisterActivity reg = Robolectric.buildActivity(RegisterActivity.class, next.intent).setup().get();

        // Each click below leaves just one input missing or wrong, so the toasts fix the check
        // order: phone, referrer, code, password, repeat, match, agreement.
        click(reg, R.id.register_tv);
        assertToast("请输入手机号");
        type(reg, R.id.phone_cet, "13600000000");
        click(reg, R.id.register_tv);
        assertToast("请输入推荐人手机号");
        type(reg, R.id.recommend_phone_cet, "13500000000");
        click(reg, R.id.register_tv);
        assertToast("请输入验证码");
        click(reg, R.id.send_code_tv);
        // Sending the code is asynchronous, so the test waits for the success toast before reading
        // the code.
        Backend.waitFor(() -> "验证码发送成功".equals(ShadowToast.getTextOfLatestToast()));
        // The typed code is the one the stub server recorded for this phone, so the check passes
        // only after a real send.
        type(reg, R.id.code_et, server.lastCaptcha("13600000000"));
        click(reg, R.id.register_tv);
        assertToast("请输入密码");
        type(reg, R.id.password_et, "abc123");
        click(reg, R.id.register_tv);
        assertToast("请再次输入密码");
        type(reg, R.id.password_again_et, "abc124");
        click(reg, R.id.register_tv);
        assertToast("两次输入的密码不一致");
        type(reg, R.id.password_again_et, "abc123");
        click(reg, R.id.register_tv);
        assertToast(AGREE);
        tick(reg, R.id.check_cb);
        click(reg, R.id.register_tv);
        // 13500000000 is not a user on the stub server, so registration is refused once every
        // local check has passed.
        Backend.waitFor(() -> "推荐人不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(reg.isFinishing());
        // The refusal must keep the screen open and leave no account behind.
        assertNull(server.state().userByAccount("13600000000"));

        // Only the referrer changes; the phone, code and both passwords typed earlier are kept,
        // and 13900000000 must be an existing stub user.
        type(reg, R.id.recommend_phone_cet, "13900000000");
        click(reg, R.id.register_tv);
        Backend.waitFor(reg::isFinishing);
        assertToast("注册成功");
        JsonObject user = server.state().userByAccount("13600000000");
        assertEquals("13900000000", user.get("referrer").getAsString());
        // The stored record holds the second referrer and the password exactly as typed.
        assertEquals("abc123", user.get("password").getAsString());
    }
}
