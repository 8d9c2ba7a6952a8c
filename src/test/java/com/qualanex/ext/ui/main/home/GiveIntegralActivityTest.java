/*
 * Drives the give-points screen. submit fills the amount, phone and code fields, clicks submit,
 * and returns the toast that follows. The test walks through the refusals in order: an empty form,
 * an unknown account, the user's own account, a missing amount, an amount above the balance, and a
 * wrong code. It then requests a code, reads it from the server, and transfers 100 points,
 * checking both accounts' balances.
 */
package com.qualanex.ext.ui.main.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.TextView;

import com.qsystem.ym.stub.StubServer;
import com.qsystem.ym.water.R;
import com.qualanex.ext.Backend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Job 28: give points — every refused mistake is shown, then a code (Finance/2003) and a transfer (Finance/2001). */
@RunWith(RobolectricTestRunner.class)
public class GiveIntegralActivityTest {
    private StubServer server;
    private GiveIntegralActivity activity;

    @Before
    public void setUp() {
        server = Backend.start();
        Backend.login("13800000000");
    }

    private String submit(String num, String phone, String code) {
        ((EditText) activity.findViewById(R.id.edit_num)).setText(num);
        ((EditText) activity.findViewById(R.id.edit_phone)).setText(phone);
        ((EditText) activity.findViewById(R.id.edit_code)).setText(code);
        // The count is taken before the click so that a toast with the same text as the previous
        // one still ends the wait.
        int shown = ShadowToast.shownToastCount();
        activity.findViewById(R.id.submit).performClick();
        Backend.waitFor(() -> ShadowToast.shownToastCount() > shown);
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void mistakesAreRefusedInOrderThenTheTransferMovesPoints() {
        activity = Robolectric.buildActivity(GiveIntegralActivity.class).setup().get();
        assertNull(activity.getSupportActionBar()); // its own header sits under the translucent status bar
        TextView points = activity.findViewById(R.id.jifen_tv);
        // Waiting for the balance means the over-balance check below, 600 against 500.00, runs
        // after the balance has loaded.
        Backend.waitFor(() -> "可用积分：500.00".equals(points.getText().toString()));

        assertEquals("请输入对方账号", submit("", "", ""));
        assertEquals("对方账号不存在", submit("", "13600000000", ""));
        assertEquals("不能转赠给自己", submit("", "13800000000", ""));
        assertEquals("请输入正确的数量", submit("", "13900000000", ""));
        assertEquals("积分不足", submit("600", "13900000000", ""));
        assertEquals("验证码错误", submit("100", "13900000000", "000000"));

        TextView getCode = activity.findViewById(R.id.getcode);
        getCode.performClick();
        // The button turns disabled once the code request goes out, and it shows a countdown
        // ending in s.
        Backend.waitFor(() -> !getCode.isEnabled());
        assertTrue(getCode.getText().toString().endsWith("s"));
        String code = server.lastCaptcha("13800000000");
        assertEquals("转赠成功", submit("100", "13900000000", code));
        Backend.waitFor(activity::isFinishing);
        // The sender's 500.00 minus 100 leaves 400.00, and the receiver's 1000.00 plus 100 makes
        // 1100.00.
        assertEquals("400.00", server.state().userByAccount("13800000000").get("credit_2").getAsString());
        assertEquals("1100.00", server.state().userByAccount("13900000000").get("credit_2").getAsString());
    }
}
