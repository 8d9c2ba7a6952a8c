/*
 * Covers four screens behind the mine tab: changing the login password with an SMS code, the team
 * summary and referral list, the service phone page, and the membership offer. The server is
 * started in a field initializer, and because JUnit makes a new instance for each test method,
 * every test still gets its own server. open logs in and builds a screen, and row forces a
 * RecyclerView layout so its child views exist. The password screen is reached through
 * SettingActivity, so it gets the intent that settings sends, and submit fills all three fields
 * before a single tap on save.
 */
package com.qualanex.ext.ui.main.mine;

import static com.qualanex.ext.ShopViews.text;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.*;
import android.os.Looper;
import android.view.View;
import android.widget.*;

import androidx.recyclerview.widget.RecyclerView;

import com.qsystem.ym.stub.StubServer;
import com.qsystem.ym.water.R;
import com.qualanex.ext.Backend;
import com.qualanex.ext.ui.common.SettingActivity;
import com.qualanex.ext.ui.main.home.PayOrderActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Jobs 33-36: password change (from settings), team and referrals, the service phone, the membership offer. */
@RunWith(RobolectricTestRunner.class)
public class MineScreensTest {
    private final StubServer server = Backend.start();

    /**
     * Logging in comes first because the screens load user data while they are being set up; a
     * null intent leaves the activity with its default intent.
     */
    private static <A extends Activity> A open(String account, Class<A> screen, Intent intent) {
        Backend.login(account);
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /**
     * Measuring and laying out in a 1000 by 4000 box creates row views for the positions read.
     * getChildAt counts laid-out children, which match adapter positions only while the list is
     * not scrolled.
     */
    private static View row(RecyclerView list, int position) {
        list.measure(0, 0);
        list.layout(0, 0, 1000, 4000);
        return list.getChildAt(position);
    }

    private ModifyLoginPsdActivity openPasswordChange() {
        SettingActivity settings = open("13800000000", SettingActivity.class, null);
        settings.findViewById(R.id.modify_psd_ll).performClick();
        // The intent started by settings is reused, so the change screen gets whatever extras
        // settings passes.
        return Robolectric.buildActivity(ModifyLoginPsdActivity.class, shadowOf(settings).getNextStartedActivity()).setup().get();
    }

    private static void submit(Activity screen, String... codeAndPasswords) {
        // The values fill the code, the password and the repeated password in that order. Any
        // fourth element, such as the expected toast in the cases below, is ignored.
        int[] ids = {R.id.input_code_et, R.id.input_psd_et, R.id.input_psd_again_et};
        for (int i = 0; i < 3; i++) ((EditText) screen.findViewById(ids[i])).setText(codeAndPasswords[i]);
        shadowOf(Looper.getMainLooper()).idle(); // ButterKnife lets one click through per looper turn
        screen.findViewById(R.id.save_tv).performClick();
    }

    @Test
    public void changesPasswordWithTheSmsCode() {
        ModifyLoginPsdActivity screen = openPasswordChange();
        assertEquals("13800000000", text(screen, R.id.phone_tv));
        screen.findViewById(R.id.send_code_tv).performClick();
        // After the code is sent, the button turns into a countdown ending in "s获取". Waiting for
        // it shows the request has returned, so the stub has a captcha to read.
        Backend.waitFor(() -> text(screen, R.id.send_code_tv).endsWith("s获取"));
        submit(screen, server.lastCaptcha("13800000000"), "654321", "654321");
        Backend.waitFor(() -> "密码修改成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(screen.isFinishing());
        // The new password is read straight from the stored user record.
        assertEquals("654321", server.state().userByAccount("13800000000").get("password").getAsString());
    }

    @Test
    public void passwordChecksInOrderAndServerRefusal() {
        ModifyLoginPsdActivity screen = openPasswordChange();
        // Each case holds a code, a password, a repeat and the expected toast. The client checks
        // run in the order listed, and the last case passes all of them but uses a code the server
        // refuses, so the stored password keeps its seeded value.
        String[][] cases = {{"", "a", "a", "请输入验证码"}, {"1", "", "a", "请输入密码"}, {"1", "a", "", "请再次输入密码"},
                {"1", "654321", "654320", "两次密码不一致"}, {"000000", "654321", "654321", "验证码错误"}};
        // One screen is reused for every case; it must never finish, which the assertion after the
        // loop checks.
        for (String[] c : cases) {
            submit(screen, c);
            Backend.waitFor(() -> c[3].equals(ShadowToast.getTextOfLatestToast()));
        }
        assertFalse(screen.isFinishing());
        assertEquals("123456", server.state().userByAccount("13800000000").get("password").getAsString());
    }

    @Test
    public void teamSummaryLevelsAndReferralList() {
        MyTeamInfoActivity info = open("13900000000", MyTeamInfoActivity.class, null);
        // 13900000000 referred 13800000000, who referred 13700000000
        Backend.waitFor(() -> "2人>".equals(text(info, R.id.team_total_num_tv)));
        // Commission and level rows come from separate loads, so the level count of four is
        // awaited on its own.
        assertEquals("800.00", text(info, R.id.total_commission_tv));
        RecyclerView levels = info.findViewById(R.id.recycler_view);
        Backend.waitFor(() -> levels.getAdapter().getItemCount() == 4);
        // Row 1 is the member level, with one share and no promotions.
        assertEquals("会员", text(row(levels, 1), R.id.team_name_tv));
        assertEquals("分享：1人", text(row(levels, 1), R.id.share_num_tv));
        assertEquals("推广：0人", text(row(levels, 1), R.id.push_num_tv));

        // Tapping the team total opens MyTeamActivity, which is built from the intent the summary
        // screen started.
        info.findViewById(R.id.team_total_num_tv).performClick();
        MyTeamActivity team = Robolectric.buildActivity(MyTeamActivity.class, shadowOf(info).getNextStartedActivity()).setup().get();
        Backend.waitFor(() -> "2".equals(text(team, R.id.team_num_tv)));
        RecyclerView list = team.findViewById(R.id.recyclerView);
        // Only the one direct referral is listed, and its own promotion count is 1.
        Backend.waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("小明", text(row(list, 0), R.id.type_name_tv));
        assertEquals("1", text(row(list, 0), R.id.push_num_tv));
    }

    @Test
    public void showsAndCopiesServicePhone() {
        ServiceTelActivity screen = open("13800000000", ServiceTelActivity.class, null);
        ImageView qr = screen.findViewById(R.id.qr_code_iv);
        // The QR image loads separately from the phone text, so both are awaited before copying.
        Backend.waitFor(() -> "400-800-8888".equals(text(screen, R.id.service_phone_tv)) && qr.getDrawable() != null);
        screen.findViewById(R.id.copy_tv).performClick();
        ClipboardManager clip = (ClipboardManager) screen.getSystemService(Context.CLIPBOARD_SERVICE);
        // Copy puts the phone number into the system clipboard as the first item of the primary
        // clip, then confirms with a toast.
        assertEquals("400-800-8888", clip.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("已复制到剪贴板", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void showsMembershipPriceAndTermsThenPays() {
        VipActivity vip = open("13800000000", VipActivity.class, null);
        Backend.waitFor(() -> "会员：399.00元".equals(text(vip, R.id.price_tv)));
        assertTrue(text(vip, R.id.info).startsWith("成为会员即可享受会员价"));
        // Pay now opens PayOrderActivity with paytype set to true and the price as a two-decimal
        // string. The goods order in ConfirmOrderActivityTest passes false instead.
        vip.findViewById(R.id.paynow).performClick();
        Intent pay = shadowOf(vip).getNextStartedActivity();
        assertEquals(PayOrderActivity.class.getName(), pay.getComponent().getClassName());
        assertTrue(pay.getBooleanExtra("paytype", false));
        assertEquals("399.00", pay.getStringExtra("money"));
    }
}
