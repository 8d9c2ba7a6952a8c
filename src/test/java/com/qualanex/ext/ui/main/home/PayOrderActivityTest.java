/*
 * Tests PayOrderActivity against the stub: a balance payment, cancelled WeChat and Alipay
 * payments, a refused short balance, and a voucher photo upload. Orders are made beforehand with
 * the static order helper, which calls the app's ApiManager directly and blocks until the result
 * arrives. open then starts the screen with the money, ids and paytype extras and waits until the
 * balance shows 1000.00. payWith taps one payment row and then submit, and the tests check the
 * toast along with the stub's stored balance and order status.
 */
package com.qualanex.ext.ui.main.home;

import static com.qsystem.ym.stub.State.s;
import static com.qualanex.ext.ShopViews.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.qsystem.ym.stub.StubServer;
import com.qsystem.ym.water.R;
import com.qualanex.ext.Backend;
import com.qualanex.ext.api.ApiManager;
import com.qualanex.ext.bean.RequestBean;
import com.qualanex.ext.ui.common.PhotoDialogActivity;
import com.qualanex.ext.ui.common.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;

/** Job 19: pay orders — balance (Order/1101) pays; WeChat, Alipay and a short balance leave them unpaid; voucher upload. */
@RunWith(RobolectricTestRunner.class)
public class PayOrderActivityTest {
    private StubServer server;
    private PayOrderActivity pay;

    @Before
    public void login() {
        server = Backend.start();
        Backend.login("13800000000");
    }

    /** An unpaid order of one piece, as ConfirmOrderActivity submits it (Order/1001); returns its id. */
    static String order(String goodsId, String skuId) throws Exception {
        // The request is built as Order/1001, the same shape ConfirmOrderActivity sends.
        RequestBean bean = new RequestBean("Order", "1001");
        bean.put("goodsList", new JSONArray().put(new JSONObject().put("goodsId", goodsId).put("skuId", skuId).put("num", "1")));
        // blockingFirst makes the call synchronous, so the order exists before any screen opens;
        // the first returned id is given back as a string.
        return String.valueOf(ApiManager.getApiService().createOrder(bean.getRequestBody()).blockingFirst().getData().getIds().get(0));
    }

    private void open(String money, String... ids) {
        Intent intent = new Intent().putExtra("money", money)
                .putStringArrayListExtra("ids", new ArrayList<>(Arrays.asList(ids))).putExtra("paytype", false);
        pay = Robolectric.buildActivity(PayOrderActivity.class, intent).setup().get();
        // The account starts with a balance of 1000.00. Waiting for it means every test begins
        // from a loaded screen.
        Backend.waitFor(() -> text(pay, R.id.amount).equals("1000.00"));
    }

    private void payWith(int row) {
        tap(pay.findViewById(row));
        tap(pay.findViewById(R.id.save_tv));
    }

    @Test
    public void balancePaysTheOrder() throws Exception {
        String id = order("3", "0");
        open("899.00", id);
        payWith(R.id.yhk_ll);
        Backend.waitFor(pay::isFinishing);
        assertEquals("购买成功", ShadowToast.getTextOfLatestToast());
        // 1000.00 minus the 899.00 order leaves 101.00.
        assertEquals("101.00", s(server.state().userByAccount("13800000000"), "balance"));
        // Status 1 marks the order as paid.
        assertEquals("1", s(server.state().order(id), "status"));
    }

    @Test
    public void weChatAlipayAndShortBalanceLeaveOrdersUnpaid() throws Exception {
        String first = order("3", "0");
        // Goods 1 with sku 101 adds 1999.00 to the first order's 899.00, which gives the 2898.00
        // passed below.
        String second = order("1", "101");
        // 2898.00 is more than the 1000.00 balance, so the balance attempt at the end is refused.
        open("2898.00", first, second);
        payWith(R.id.wx_ll);
        layout();
        // WeChat's answer comes back through WXPayEntryActivity: here the user did not pay.
        PayResp cancelled = new PayResp();
        // -2 is the WeChat SDK's code for a payment the user cancelled.
        cancelled.errCode = -2;
        // The activity is only created, and the response is delivered by calling onResp directly.
        Robolectric.buildActivity(WXPayEntryActivity.class).create().get().onResp(cancelled);
        assertEquals("取消支付", ShadowToast.getTextOfLatestToast());
        payWith(R.id.zfb_ll);
        // The Alipay SDK finds no Alipay app here and answers without payment.
        for (long end = System.currentTimeMillis() + 30000; ShadowToast.shownToastCount() < 2
                && System.currentTimeMillis() < end; ) {
            layout();
        }
        assertEquals("取消支付", ShadowToast.getTextOfLatestToast());
        payWith(R.id.yhk_ll);
        Backend.waitFor(() -> "余额不足".equals(ShadowToast.getTextOfLatestToast()));
        // Both orders stay at status 0, and the balance below is unchanged at 1000.00.
        assertEquals("0", s(server.state().order(first), "status"));
        assertEquals("0", s(server.state().order(second), "status"));
        assertEquals("1000.00", s(server.state().userByAccount("13800000000"), "balance"));
    }

    @Test
    public void voucherPhotoIsUploaded() throws Exception {
        // Permissions are granted first, so the voucher tap can start the photo screen.
        Backend.grantStartPermissions();
        open("899.00", order("3", "0"));
        tap(pay.findViewById(R.id.certificate_iv));
        ShadowActivity.IntentForResult photo = shadowOf(pay).getNextStartedActivityForResult();
        assertEquals(PhotoDialogActivity.class.getName(), photo.intent.getComponent().getClassName());
        // A three-byte temporary file stands in as the chosen photo; only its upload is checked.
        File file = File.createTempFile("voucher", ".png");
        Files.write(file.toPath(), new byte[]{1, 2, 3});
        // The file count is taken before the upload so the test can compare it with the count
        // afterwards.
        int files = server.state().files.size();
        // The photo screen's answer is delivered as result code 400 with the file path under
        // photo_path.
        shadowOf(pay).receiveResult(photo.intent, 400, new Intent().putExtra("photo_path", file.getPath()));
        // The upload is over once the latest dialog is no longer showing.
        Backend.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals(files + 1, server.state().files.size());
    }
}
