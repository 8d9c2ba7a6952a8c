/*
 * Drives the bank-card screens against a stub server started fresh for each test: showing the
 * bound card, adding one through ModifyBankCardActivity with two ID photos, and listing company
 * accounts. Activities never start one another for real; each test reads the intent a screen
 * started from its shadow, builds the target activity from that intent, and hands results back by
 * hand through answer. Server replies arrive asynchronously, so every check on loaded data first
 * waits through Backend.waitFor. What the app saved is then confirmed by reading StubServer's
 * state directly.
 */
package com.qualanex.ext.ui.main.mine;

import static com.qualanex.ext.ShopViews.toastAfter;
import static com.qualanex.ext.ShopViews.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.qsystem.ym.stub.StubServer;
import com.qsystem.ym.water.R;
import com.qualanex.ext.Backend;
import com.qualanex.ext.ui.common.PhotoDialogActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** Job 30: my bank card (Payment/7001), saving one with ID photos (upload, Payment/1001), company accounts (Content/6001). */
@RunWith(RobolectricTestRunner.class)
public class BankCardActivityTest {
    /**
     * Tests read this server's state to check what the app saved.
     */
    private StubServer server;

    @Before
    public void setUp() {
        // The backend must be running before any activity is built, because the screens send their
        // requests during setup.
        server = Backend.start();
        // Storage and camera are granted up front so the permission checks in the photo dialog and
        // the gallery pass without a prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
    }

    /** Returns what the started activity hands back to the one that started it. */
    private static void answer(Activity caller, Activity started) {
        // The result is read from the started activity's shadow, so that activity must already
        // have set a result and finished; the assertion stops the test early if it has not.
        ShadowActivity s = shadowOf(started);
        assertTrue(started.isFinishing());
        // Passing the started activity's own intent lets Robolectric match it to the caller's
        // pending request, so onActivityResult gets the right request code.
        shadowOf(caller).receiveResult(started.getIntent(), s.getResultCode(), s.getResultIntent());
    }

    /** Taps an ID slot, picks from the gallery in PhotoDialogActivity, and waits for the upload. */
    private void pickPhoto(ModifyBankCardActivity form, int slot, int requestCode) {
        // Each ID slot starts PhotoDialogActivity for result under its own request code: 1001 for
        // the front and 1002 for the back in the test below.
        form.findViewById(slot).performClick();
        ShadowActivity.IntentForResult toDialog = shadowOf(form).getNextStartedActivityForResult();
        assertEquals(requestCode, toDialog.requestCode);
        PhotoDialogActivity dialog = Robolectric.buildActivity(PhotoDialogActivity.class, toDialog.intent).setup().get();
        dialog.findViewById(R.id.open_gallery_tv).performClick();
        Intent toGallery = shadowOf(dialog).getNextStartedActivity();
        // The gallery is built from the intent the dialog started, and its result goes back to the
        // dialog, which then finishes holding the picked image.
        answer(dialog, Robolectric.buildActivity(ImageGridActivity.class, toGallery).setup().get());
        // The toast count is taken before the form gets the image, because the upload ends in a
        // new toast. Waiting on the count works for the second photo too, when the latest toast
        // already shows the same text from the first upload.
        int shown = ShadowToast.shownToastCount();
        answer(form, dialog);
        Backend.waitFor(() -> ShadowToast.shownToastCount() > shown);
        assertEquals("上传成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void showsTheBoundCard() {
        // This account already has a card on the server, so the header button reads "修改" once the
        // card loads.
        Backend.login("13900000000");
        BankCardActivity card = Robolectric.buildActivity(BankCardActivity.class).setup().get();
        // The card number is filled only when the load returns, so the wait comes before the other
        // assertions.
        Backend.waitFor(() -> "6222021234567890123".equals(text(card, R.id.bank_account_tv)));
        assertEquals("王大", text(card, R.id.user_name_tv));
        assertEquals("工商银行深圳南山支行", text(card, R.id.bank_name_tv));
        assertEquals("修改", text(card, R.id.user_top_view_right));
    }

    @Test
    public void addsACardWithBothIdPhotosAndShowsIt() {
        // This account has no card, so the header reads "添加" after loading, and tapping it opens
        // the form for result under request code 101.
        Backend.login("13800000000");
        BankCardActivity card = Robolectric.buildActivity(BankCardActivity.class).setup().get();
        Backend.waitFor(() -> "添加".equals(text(card, R.id.user_top_view_right)));
        card.findViewById(R.id.user_top_view_right).performClick();
        ShadowActivity.IntentForResult toForm = shadowOf(card).getNextStartedActivityForResult();
        assertEquals(101, toForm.requestCode);
        ModifyBankCardActivity form = Robolectric.buildActivity(ModifyBankCardActivity.class, toForm.intent).setup().get();

        // Each tap on save reports only the first problem, in this order: name, bank name, account
        // number, front photo, back photo. The number format is checked last, so "1234" is
        // rejected only once both photos are in.
        View save = form.findViewById(R.id.save_tv);
        assertEquals("请输入用户名", toastAfter(save));
        ((EditText) form.findViewById(R.id.user_name_et)).setText("小明");
        assertEquals("请输入银行名称", toastAfter(save));
        ((EditText) form.findViewById(R.id.bank_name_et)).setText("建设银行深圳分行");
        assertEquals("请输入结算账号", toastAfter(save));
        EditText account = form.findViewById(R.id.bank_account_et);
        account.setText("1234");
        assertEquals("请上传身份证正面", toastAfter(save));
        pickPhoto(form, R.id.upload_id_front_iv, 1001);
        assertEquals("请上传身份证反面", toastAfter(save));
        pickPhoto(form, R.id.upload_id_back_iv, 1002);
        assertEquals("银行卡号格式不正确", toastAfter(save));

        // A 16-digit number passes the format check; the form saves the card and finishes when the
        // server answers.
        account.setText("6217000011112222");
        save.performClick();
        Backend.waitFor(form::isFinishing);
        // Both image fields must be URLs served by the local stub and must differ from each other.
        // The back image's file name, the text after the last slash, must be among the stored
        // uploads.
        JsonObject saved = server.state().userByAccount("13800000000").getAsJsonObject("bankCard");
        assertEquals("6217000011112222", saved.get("cardNo").getAsString());
        String front = saved.get("frontImage").getAsString(), back = saved.get("backImage").getAsString();
        assertTrue(front.startsWith("http://127.0.0.1:") && !front.equals(back));
        assertTrue(server.state().files.containsKey(back.substring(back.lastIndexOf('/') + 1)));

        // Handing the form's result back makes the card screen reload; it then shows the new card,
        // and the header switches to "修改".
        answer(card, form);
        Backend.waitFor(() -> "6217000011112222".equals(text(card, R.id.bank_account_tv)));
        assertEquals("小明", text(card, R.id.user_name_tv));
        assertEquals("建设银行深圳分行", text(card, R.id.bank_name_tv));
        assertEquals("修改", text(card, R.id.user_top_view_right));
    }

    @Test
    public void listsTheCompanyAccounts() {
        Backend.login("13800000000");
        CompanyAccountActivity accounts = Robolectric.buildActivity(CompanyAccountActivity.class).setup().get();
        androidx.recyclerview.widget.RecyclerView list = accounts.findViewById(R.id.recyclerView);
        // Two child views means both account rows are laid out. The first is the bank account,
        // with its opening branch and no pay-type icon; the second hides the branch row and shows
        // the icon.
        Backend.waitFor(() -> list.getChildCount() == 2);
        View bank = list.getChildAt(0), alipay = list.getChildAt(1);
        assertEquals("YM净水科技有限公司", ((TextView) bank.findViewById(R.id.account_name_tv)).getText().toString());
        assertEquals("银行账户", ((TextView) bank.findViewById(R.id.account_type_tv)).getText().toString());
        assertEquals("6222020000000000001", ((TextView) bank.findViewById(R.id.account_tv)).getText().toString());
        assertEquals("工商银行深圳南山支行", ((TextView) bank.findViewById(R.id.bank_open_tv)).getText().toString());
        assertEquals(View.GONE, bank.findViewById(R.id.pay_type_iv).getVisibility());
        assertEquals("pay@ym-water.example", ((TextView) alipay.findViewById(R.id.account_tv)).getText().toString());
        assertEquals(View.GONE, alipay.findViewById(R.id.bank_open_ll).getVisibility());
        assertEquals(View.VISIBLE, alipay.findViewById(R.id.pay_type_iv).getVisibility());
    }
}
