/*
 * Tests the address form in two ways. Required fields are checked in order, each refused with its
 * own toast. The region picker is driven through its three ListView columns, and the saved address
 * is read back by a new form. open logs in only when it is given an account, so open(null) reopens
 * the form in the current session. submit types into one field, idles the looper and presses save,
 * then returns the latest toast.
 */
package com.qualanex.ext.ui.main.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;
import android.widget.*;

import com.qsystem.ym.stub.StubServer;
import com.qsystem.ym.water.R;
import com.qualanex.ext.Backend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Job 38: the address form, its region picker over city.json, and saving it (Address/2002, 2003). */
@RunWith(RobolectricTestRunner.class)
public class PerfectUserInfoActivityTest {
    private final StubServer server = Backend.start();
    private PerfectUserInfoActivity form;

    private PerfectUserInfoActivity open(String account) {
        // A null account skips login, keeping the user from the previous open.
        if (account != null) Backend.login(account);
        return form = Robolectric.buildActivity(PerfectUserInfoActivity.class).setup().get();
    }

    private String text(int id) {
        return ((TextView) form.findViewById(id)).getText().toString();
    }

    /** Types value into field (0: none) and submits; answers the toast shown. */
    private String submit(int field, String value) {
        if (field != 0) ((EditText) form.findViewById(field)).setText(value);
        shadowOf(Looper.getMainLooper()).idle(); // ButterKnife lets one click through per looper turn
        form.findViewById(R.id.submit_tv).performClick();
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void newUserFillsAndSavesAddress() {
        open("13700000000");
        assertEquals("请输入用户名", submit(0, null));
        assertEquals("请输入手机号", submit(R.id.user_name_et, "小李"));
        assertEquals("请选择省市区", submit(R.id.user_phone_et, "13700000000"));
        // The click is retried until the picker view exists, because the region data may still be
        // loading when the first click happens.
        Backend.waitFor(() -> {
            form.findViewById(R.id.select_loc_ll).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            return form.findViewById(R.id.optionspicker) != null;
        });
        ViewGroup holder = form.findViewById(R.id.optionspicker);
        // The last child of the picker holder contains the three column ListViews.
        ViewGroup columns = (ViewGroup) holder.getChildAt(holder.getChildCount() - 1);
        for (int c = 0; c < 3; c++) ((ListView) columns.getChildAt(c)).performItemClick(null, 1, 1); // 广东 深圳 福田
        form.findViewById(R.id.tv_finish).performClick();
        assertEquals("广东省深圳市福田区", text(R.id.province_city_county_tv));
        assertEquals("请输入地址详情", submit(0, null));
        ((EditText) form.findViewById(R.id.identity_number_et)).setText("440304199001010022");
        submit(R.id.address_detail_et, "福中三路1号");
        Backend.waitFor(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));
        // The stub stores the chosen district as the county code 440304.
        assertEquals("440304", server.state().userByAccount("13700000000").getAsJsonObject("address").get("county").getAsString());
        open(null);
        // The new form loads the saved address asynchronously, so the test waits until the region
        // text appears.
        Backend.waitFor(() -> "广东省深圳市福田区".equals(text(R.id.province_city_county_tv)));
        assertEquals("福中三路1号", text(R.id.address_detail_et));
        assertEquals("440304199001010022", text(R.id.identity_number_et));
    }

    @Test
    public void savedAddressLoadsAndBadPhoneIsRefused() {
        open("13800000000");
        // This account already has a saved address, which the form loads into its fields.
        Backend.waitFor(() -> "广东省深圳市南山区".equals(text(R.id.province_city_county_tv)));
        assertEquals("小明", text(R.id.user_name_et));
        submit(R.id.user_phone_et, "12345");
        // The format refusal is awaited instead of being read straight from submit's return value.
        Backend.waitFor(() -> "手机号格式不正确".equals(ShadowToast.getTextOfLatestToast()));
    }
}
