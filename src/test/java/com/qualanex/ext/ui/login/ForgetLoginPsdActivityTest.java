/*
 * Walks the forgot-password screen from the login screen through to a changed password on the stub
 * server, then logs in with it. Setup and helpers come from LoginActivityTest, so the computation
 * scheduler is a TestScheduler that is never advanced and the send-code countdown stays still.
 * Save is tapped once per missing field to check each field is demanded in order. Filled fields
 * stay filled, so each later tap gets one step further.
 */
package com.qualanex.ext.ui.login;

import static com.qualanex.ext.ui.login.LoginActivityTest.assertLoggedIn;
import static com.qualanex.ext.ui.login.LoginActivityTest.assertToast;
import static com.qualanex.ext.ui.login.LoginActivityTest.click;
import static com.qualanex.ext.ui.login.LoginActivityTest.openLogin;
import static com.qualanex.ext.ui.login.LoginActivityTest.startLoginScreens;
import static com.qualanex.ext.ui.login.LoginActivityTest.tick;
import static com.qualanex.ext.ui.login.LoginActivityTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import com.qsystem.ym.stub.StubServer;
import com.qsystem.ym.water.R;
import com.qualanex.ext.Backend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

/** Job 7: forgot password, opened from the login screen; the new password then logs in. */
@RunWith(RobolectricTestRunner.class)
public class ForgetLoginPsdActivityTest {
    private StubServer server;

    @Before
    public void setUp() {
        // The scheduler is never advanced here; it only holds the countdown.
        server = startLoginScreens(new TestScheduler());
    }

    @After
    public void tearDown() {
        // Restores RxJava's real schedulers so the held clock does not carry into other test
        // classes in the same process.
        RxJavaPlugins.reset();
    }

    @Test
    public void resetChecksInOrderRefusesWrongCodeThenNewPasswordLogsIn() {
        LoginActivity login = openLogin();
        click(login, R.id.forget_psd_tv);
        ForgetLoginPsdActivity forget = Robolectric.buildActivity(ForgetLoginPsdActivity.class,
                shadowOf(login).getNextStartedActivity()).setup().get();
        assertEquals("忘记密码", ((TextView) forget.findViewById(R.id.user_top_view_title)).getText().toString());

        click(forget, R.id.save_tv);
        assertToast("请输入手机号");
        type(forget, R.id.phone_et, "13800000000");
        click(forget, R.id.save_tv);
        assertToast("请输入验证码");
        type(forget, R.id.input_code_et, "000000");
        click(forget, R.id.save_tv);
        assertToast("请输入密码");
        type(forget, R.id.input_psd_et, "newpass1");
        click(forget, R.id.save_tv);
        assertToast("请再次输入密码");
        type(forget, R.id.input_psd_again_et, "newpass2");
        click(forget, R.id.save_tv);
        assertToast("两次密码不一致");
        type(forget, R.id.input_psd_again_et, "newpass1");
        click(forget, R.id.save_tv);
        // Every field is valid but no code was ever sent, so the server refuses it and the screen
        // stays open.
        Backend.waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(forget.isFinishing());

        click(forget, R.id.send_code_tv);
        Backend.waitFor(() -> "验证码发送成功".equals(ShadowToast.getTextOfLatestToast()));
        // The code is read from what the stub server last sent to this number.
        type(forget, R.id.input_code_et, server.lastCaptcha("13800000000"));
        click(forget, R.id.save_tv);
        Backend.waitFor(forget::isFinishing);
        assertToast("密码修改成功");
        assertEquals("newpass1", server.state().userByAccount("13800000000").get("password").getAsString());

        // The original login screen is still alive behind the finished reset screen and is reused.
        type(login, R.id.phone_cet, "13800000000");
        type(login, R.id.password_et, "newpass1");
        tick(login, R.id.agree_check_cb);
        click(login, R.id.login_tv);
        assertLoggedIn(login, server, "13800000000");
    }
}
