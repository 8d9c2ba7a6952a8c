package com.qualanex.ext.ui.main.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.qsystem.ym.stub.StubServer;
import com.qsystem.ym.water.R;
import com.qualanex.ext.Backend;
import com.qualanex.ext.ui.common.SettingActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Job 33: change the login password with the SMS code, opened from settings. */
@RunWith(RobolectricTestRunner.class)
public class ModifyLoginPsdActivityTest {
    private StubServer server;
    private ModifyLoginPsdActivity screen;

    @Before
    public void setUp() {
        server = Backend.start();
        Backend.login("13800000000");
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.findViewById(R.id.modify_psd_ll).performClick();
        screen = Robolectric.buildActivity(ModifyLoginPsdActivity.class, shadowOf(settings).getNextStartedActivity()).setup().get();
    }

    private void fill(String code, String psd, String again) {
        ((EditText) screen.findViewById(R.id.input_code_et)).setText(code);
        ((EditText) screen.findViewById(R.id.input_psd_et)).setText(psd);
        ((EditText) screen.findViewById(R.id.input_psd_again_et)).setText(again);
        shadowOf(Looper.getMainLooper()).idle(); // ButterKnife lets one click through per looper turn
        screen.findViewById(R.id.save_tv).performClick();
    }

    @Test
    public void changesPasswordWithTheSmsCode() {
        assertEquals("13800000000", ((TextView) screen.findViewById(R.id.phone_tv)).getText().toString());
        screen.findViewById(R.id.send_code_tv).performClick();
        Backend.waitFor(() -> server.lastCaptcha("13800000000") != null);
        Backend.waitFor(() -> ((TextView) screen.findViewById(R.id.send_code_tv)).getText().toString().endsWith("s获取"));
        fill(server.lastCaptcha("13800000000"), "654321", "654321");
        Backend.waitFor(() -> "密码修改成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(screen.isFinishing());
        assertEquals("654321", server.state().userByAccount("13800000000").get("password").getAsString());
    }

    @Test
    public void checksInOrderAndShowsServerRefusal() {
        String[][] cases = {{"", "a", "a", "请输入验证码"}, {"1", "", "a", "请输入密码"}, {"1", "a", "", "请再次输入密码"},
                {"1", "654321", "654320", "两次密码不一致"}};
        for (String[] c : cases) {
            fill(c[0], c[1], c[2]);
            assertEquals(c[3], ShadowToast.getTextOfLatestToast());
        }
        fill("000000", "654321", "654321");
        Backend.waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(screen.isFinishing());
        assertEquals("123456", server.state().userByAccount("13800000000").get("password").getAsString());
    }
}
