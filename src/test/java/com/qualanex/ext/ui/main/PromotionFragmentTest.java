/*
 * Drives the promotion tab under Robolectric: with the backend started and an account logged in,
 * it presses the fourth tab button and waits until the phone text and a bitmap QR image are both
 * shown. It decodes that bitmap with ZXing and compares the result with the invite URL built from
 * the server state's base URL and that user's invite code. It then taps the copy view and checks
 * the toast, and checks that the clipboard holds exactly the copy view's text.
 */
package com.qualanex.ext.ui.main;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.text.ClipboardManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.zxing.*;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.qsystem.ym.stub.StubServer;
import com.qsystem.ym.water.R;
import com.qualanex.ext.Backend;
import com.qualanex.ext.ui.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

/** Job 37: the promotion tab shows the account and a QR code of its invite link (User/4000). */
@RunWith(RobolectricTestRunner.class)
public class PromotionFragmentTest {

    @Test
    public void showsAccountAndInviteQr() throws Exception {
        StubServer server = Backend.start();
        Backend.login("13800000000");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tab_button_3).performClick();
        TextView phone = main.findViewById(R.id.phone_tv);
        ImageView qr = main.findViewById(R.id.qr_code_iv);
        // Both conditions are needed because the phone text and the QR drawable can arrive
        // separately, and the cast on the next line requires the drawable to already be a
        // BitmapDrawable.
        Backend.waitFor(() -> "13800000000".equals(phone.getText().toString()) && qr.getDrawable() instanceof BitmapDrawable);
        Bitmap b = ((BitmapDrawable) qr.getDrawable()).getBitmap();
        // getPixels writes one int per pixel in row order with a stride equal to the width, so a
        // 200 by 200 bitmap would need an array of 40000.
        int[] px = new int[b.getWidth() * b.getHeight()];
        b.getPixels(px, 0, b.getWidth(), 0, 0, b.getWidth(), b.getHeight());
        String link = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(b.getWidth(), b.getHeight(), px))), // a generated image: the default finder misses about 1 in 500 of these codes
                Collections.singletonMap(DecodeHintType.PURE_BARCODE, true)).getText();
        // The expected link is read from the server state, so it follows whatever invite code the
        // server holds for this account.
        String code = server.state().userByAccount("13800000000").get("inviteCode").getAsString();
        assertEquals(server.state().baseUrl + "/invite?code=" + code, link);

        TextView copy = main.findViewById(R.id.copy_tv);
        copy.performClick();
        assertEquals("已复制", ShadowToast.getTextOfLatestToast());
        assertEquals(copy.getText().toString(), ((ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE)).getText().toString());
    }
}
