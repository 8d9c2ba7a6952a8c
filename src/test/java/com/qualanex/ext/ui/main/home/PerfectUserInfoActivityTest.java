package com.qualanex.ext.ui.main.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.qsystem.ym.stub.StubServer;
import com.qsystem.ym.water.R;
import com.qualanex.ext.Backend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Job 38: the profile/address form, its region picker over city.json, and saving it (Address/2002, 2003). */
@RunWith(RobolectricTestRunner.class)
public class PerfectUserInfoActivityTest {
    private StubServer server;

    @Before
    public void setUp() {
        server = Backend.start();
    }

    private static String text(PerfectUserInfoActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static void type(PerfectUserInfoActivity a, int id, String value) {
        ((EditText) a.findViewById(id)).setText(value);
    }

    private static void submit(PerfectUserInfoActivity a) {
        shadowOf(Looper.getMainLooper()).idle(); // ButterKnife lets one click through per looper turn
        a.findViewById(R.id.submit_tv).performClick();
    }

    /** Picks row indexes in the picker's three columns and presses finish. */
    private static void pick(PerfectUserInfoActivity a, int... rows) {
        ViewGroup holder = a.findViewById(R.id.optionspicker);
        ViewGroup columns = (ViewGroup) holder.getChildAt(holder.getChildCount() - 1);
        for (int c = 0; c < 3; c++) {
            ((ListView) columns.getChildAt(c)).performItemClick(null, rows[c], rows[c]);
        }
        a.findViewById(R.id.tv_finish).performClick();
    }

    @Test
    public void newUserFillsAndSavesAddress() {
        Backend.login("13700000000");
        PerfectUserInfoActivity form = Robolectric.buildActivity(PerfectUserInfoActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        String[][] steps = {{"", "请输入用户名"}, {"小李", "请输入手机号"}, {"13700000000", "请选择省市区"}};
        int[] fields = {0, R.id.user_name_et, R.id.user_phone_et};
        for (int i = 0; i < steps.length; i++) {
            if (fields[i] != 0) type(form, fields[i], steps[i][0]);
            submit(form);
            assertEquals(steps[i][1], ShadowToast.getTextOfLatestToast());
        }
        Backend.waitFor(() -> {
            form.findViewById(R.id.select_loc_ll).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            return form.findViewById(R.id.optionspicker) != null;
        });
        pick(form, 1, 1, 1); // 广东省 深圳市 福田区
        assertEquals("广东省深圳市福田区", text(form, R.id.province_city_county_tv));
        submit(form);
        assertEquals("请输入地址详情", ShadowToast.getTextOfLatestToast());
        type(form, R.id.address_detail_et, "福中三路1号");
        submit(form);
        Backend.waitFor(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));
        JsonObject saved = server.state().userByAccount("13700000000").getAsJsonObject("address");
        assertEquals("440304", saved.get("county").getAsString());

        PerfectUserInfoActivity again = Robolectric.buildActivity(PerfectUserInfoActivity.class).setup().get();
        Backend.waitFor(() -> "广东省深圳市福田区".equals(text(again, R.id.province_city_county_tv)));
        assertEquals("福中三路1号", text(again, R.id.address_detail_et));
    }

    @Test
    public void savedAddressLoadsAndBadPhoneIsRefused() {
        Backend.login("13800000000");
        PerfectUserInfoActivity form = Robolectric.buildActivity(PerfectUserInfoActivity.class).setup().get();
        Backend.waitFor(() -> "广东省深圳市南山区".equals(text(form, R.id.province_city_county_tv)));
        assertEquals("小明", text(form, R.id.user_name_et));
        type(form, R.id.user_phone_et, "12345");
        submit(form);
        Backend.waitFor(() -> "手机号格式不正确".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("13800000000", server.state().userByAccount("13800000000").getAsJsonObject("address").get("mobile").getAsString());
    }
}
