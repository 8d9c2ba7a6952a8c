package com.qualanex.ext.ui.main.mine;

import static org.junit.Assert.assertEquals;

import android.content.ClipboardManager;
import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.qsystem.ym.water.R;
import com.qualanex.ext.Backend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Job 35: the service phone and its QR from Content/6000, copied to the clipboard. */
@RunWith(RobolectricTestRunner.class)
public class ServiceTelActivityTest {

    @Before
    public void setUp() {
        Backend.start();
        Backend.login("13800000000");
    }

    @Test
    public void showsAndCopiesServicePhone() {
        ServiceTelActivity screen = Robolectric.buildActivity(ServiceTelActivity.class).setup().get();
        TextView phone = screen.findViewById(R.id.service_phone_tv);
        ImageView qr = screen.findViewById(R.id.qr_code_iv);
        Backend.waitFor(() -> "400-800-8888".equals(phone.getText().toString()) && qr.getDrawable() != null);
        screen.findViewById(R.id.copy_tv).performClick();
        ClipboardManager clip = (ClipboardManager) screen.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("400-800-8888", clip.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("已复制到剪贴板", ShadowToast.getTextOfLatestToast());
    }
}
