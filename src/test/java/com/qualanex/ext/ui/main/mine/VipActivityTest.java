package com.qualanex.ext.ui.main.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.qsystem.ym.water.R;
import com.qualanex.ext.Backend;
import com.qualanex.ext.ui.main.home.PayOrderActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job 36: membership price and terms from User/6000, then pay for it. */
@RunWith(RobolectricTestRunner.class)
public class VipActivityTest {

    @Before
    public void setUp() {
        Backend.start();
        Backend.login("13800000000");
    }

    @Test
    public void showsPriceAndTermsThenPays() {
        VipActivity vip = Robolectric.buildActivity(VipActivity.class).setup().get();
        TextView price = vip.findViewById(R.id.price_tv);
        Backend.waitFor(() -> "会员：399.00元".equals(price.getText().toString()));
        assertTrue(((TextView) vip.findViewById(R.id.info)).getText().toString().startsWith("成为会员即可享受会员价"));
        vip.findViewById(R.id.paynow).performClick();
        Intent pay = shadowOf(vip).getNextStartedActivity();
        assertEquals(PayOrderActivity.class.getName(), pay.getComponent().getClassName());
        assertTrue(pay.getBooleanExtra("paytype", false));
        assertEquals("399.00", pay.getStringExtra("money"));
    }
}
