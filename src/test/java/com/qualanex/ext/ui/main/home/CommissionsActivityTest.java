/*
 * Covers the commissions wallet and the withdraw flow. Each test starts the backend, logs in one
 * account, and sets the member flag in AppPrefs directly before building CommissionsActivity and
 * waiting on its texts with waitForText. The first test withdraws part of the balance from an
 * account that has a bank card, then checks both the server's stored balance and that the wallet
 * reloads with a new record. The second test shows the non-member toast and the bind-card dialog
 * for a member without a card, and checks that a doubled tap sends only one withdraw.
 */
package com.qualanex.ext.ui.main.home;

import static com.qualanex.ext.ShopViews.toastAfter;
import static com.qualanex.ext.ShopViews.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.qsystem.ym.stub.StubServer;
import com.qsystem.ym.water.R;
import com.qualanex.ext.Backend;
import com.qualanex.ext.misc.AppPrefs;
import com.qualanex.ext.ui.main.mine.BankCardActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** Job 29: commissions (Finance/1001 summary and records), the withdraw gate, WithdrawActivity (Payment/7001, Finance/3001). */
@RunWith(RobolectricTestRunner.class)
public class CommissionsActivityTest {
    private StubServer server;

    @Before
    public void setUp() {
        server = Backend.start();
    }

    /**
     * The null check is needed because the view can be absent until it is inflated, such as a list
     * row before the list binds, and text would fail on a missing view.
     */
    private static void waitForText(View root, int id, String expected) {
        Backend.waitFor(() -> root.findViewById(id) != null && expected.equals(text(root, id)));
    }

    @Test
    public void activatedUserWithCardWithdrawsAndTheWalletUpdates() {
        Backend.login("13900000000");
        AppPrefs.setBuyMember(true); // as the me tab stores it from User/1000
        CommissionsActivity wallet = Robolectric.buildActivity(CommissionsActivity.class).setup().get();
        View root = wallet.getWindow().getDecorView();
        // 800.00 is both the withdrawable value and the total income here; the 300 withdraw below
        // leaves 500.00, which both the server state and the reloaded wallet must show.
        waitForText(root, R.id.commissions_value_tv, "800.00");
        assertEquals("800.00", text(root, R.id.total_income_tv));
        waitForText(root, R.id.type_name_tv, "推广佣金");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300)); // the list's delayed pull refresh starts
        Backend.waitFor(() -> root.findViewById(R.id.recyclerView).getTranslationY() == 0); // and its answer lands before the withdraw

        // The member flag is true and this account has a card, so the click opens the confirm
        // dialog instead of a toast.
        wallet.findViewById(R.id.withdraw_tv).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("是否进行提现？", text(dialog.getWindow().getDecorView(), R.id.content_tv));
        assertEquals("立即提现", text(dialog.getWindow().getDecorView(), R.id.confirm_tv));
        dialog.findViewById(R.id.confirm_tv).performClick();
        assertEquals(WithdrawActivity.class.getName(), shadowOf(wallet).getNextStartedActivity().getComponent().getClassName());

        // Robolectric only records the started intent, so WithdrawActivity is built separately to
        // carry on the flow.
        WithdrawActivity withdraw = Robolectric.buildActivity(WithdrawActivity.class).setup().get();
        waitForText(withdraw.getWindow().getDecorView(), R.id.value_tv, "800.00");
        assertEquals("王大", text(withdraw.getWindow().getDecorView(), R.id.name_tv));
        assertEquals("6222021234567890123", text(withdraw.getWindow().getDecorView(), R.id.bank_account_tv));
        View submit = withdraw.findViewById(R.id.submit_tv);
        // The three submits check the input rules in order: an empty amount, then 900, which is
        // above the 800.00 available, then a valid 300.
        assertEquals("请输入提现金额", toastAfter(submit));
        EditText amount = withdraw.findViewById(R.id.withdraw_value_et);
        amount.setText("900");
        assertEquals("可提现金额不足", toastAfter(submit));
        amount.setText("300");
        assertEquals("提现申请已提交", toastAfter(submit));
        assertTrue(withdraw.isFinishing());
        assertEquals("500.00", server.state().userByAccount("13900000000").get("credit_1").getAsString());

        waitForText(root, R.id.commissions_value_tv, "500.00"); // the withdraw_success event reloads the wallet
        // Idling for two seconds lets the records list's delayed refresh run after the reload,
        // before its first row's type and value are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        waitForText(root, R.id.type_name_tv, "提现至银行卡 0123");
        // The withdrawal record shows its amount as negative.
        assertEquals("-300.00", text(root, R.id.value_tv));
    }

    @Test
    public void onlyMembersWithdraw() {
        Backend.login("13800000000");
        AppPrefs.setBuyMember(false);
        CommissionsActivity wallet = Robolectric.buildActivity(CommissionsActivity.class).setup().get();
        waitForText(wallet.getWindow().getDecorView(), R.id.commissions_value_tv, "200.00");
        // With the flag false, withdraw only shows a toast, and the null dialog check confirms
        // that no dialog was opened.
        assertEquals("仅限激活用户提现", toastAfter(wallet.findViewById(R.id.withdraw_tv)));
        assertNull(ShadowDialog.getLatestDialog());

        AppPrefs.setBuyMember(true); // a member without a card is sent to bind one
        wallet.findViewById(R.id.withdraw_tv).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("未绑定银行卡请先绑定银行卡", text(dialog.getWindow().getDecorView(), R.id.content_tv));
        dialog.findViewById(R.id.confirm_tv).performClick();
        assertEquals(BankCardActivity.class.getName(), shadowOf(wallet).getNextStartedActivity().getComponent().getClassName());

        // Copying the other account's card into this account lets WithdrawActivity load the card
        // and submit.
        server.state().userByAccount("13800000000").add("bankCard", server.state().userByAccount("13900000000").get("bankCard"));
        WithdrawActivity withdraw = Robolectric.buildActivity(WithdrawActivity.class).setup().get();
        waitForText(withdraw.getWindow().getDecorView(), R.id.value_tv, "200.00");
        ((EditText) withdraw.findViewById(R.id.withdraw_value_et)).setText("100");
        View submit = withdraw.findViewById(R.id.submit_tv);
        for (int tap = 0; tap < 2; tap++) if (submit.isEnabled()) submit.performClick(); // a quick second tap: once sent, the button takes none
        Backend.waitFor(withdraw::isFinishing);
        assertEquals("提现申请已提交", ShadowToast.getTextOfLatestToast());
        // After 100 of the 200.00 balance is withdrawn, the stored balance is 100.00; a second
        // request would have left 0.00.
        assertEquals("100.00", server.state().userByAccount("13800000000").get("credit_1").getAsString());
    }
}
