/*
 * Builds the share sheet the way its caller does, through ShareActivity.startShare from a plain
 * activity, then builds the sheet from the started intent. The first test runs with no sharing
 * apps installed and checks the hidden entries, the missing-app toast and which tap closes the
 * sheet. The second installs one messaging package, points the image at a missing file on the stub
 * server and expects only a failure toast.
 */
package com.qualanex.ext.ui.common;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.view.View;

import com.qsystem.ym.water.R;
import com.qualanex.ext.Backend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Job 37: the share sheet with no WeChat, QQ or Weibo app on the device. */
@RunWith(RobolectricTestRunner.class)
public class ShareActivityTest {

    @Test
    public void weChatMissingIsToldAndOtherAppsAreHidden() {
        // as its one caller, the in-app browser, starts it
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // All four share arguments are null, and the sheet still opens.
        ShareActivity.startShare(caller, null, null, null, null);
        ShareActivity sheet = Robolectric.buildActivity(ShareActivity.class, shadowOf(caller).getNextStartedActivity()).setup().get();
        for (int id : new int[]{R.id.invite_qq, R.id.invite_qq_zone, R.id.invite_sina, R.id.invite_copy}) {
            assertEquals(View.GONE, sheet.findViewById(id).getVisibility());
        }
        sheet.findViewById(R.id.invite_weixin_circle).performClick();
        assertEquals("您还未安装微信客户端", ShadowToast.getTextOfLatestToast());
        // The moments entry toasts and leaves the sheet open, while the chat entry toasts too and
        // closes it, which makes two toasts in all.
        assertFalse(sheet.isFinishing());
        sheet.findViewById(R.id.invite_weixin).performClick();
        assertEquals(2, ShadowToast.shownToastCount());
        assertTrue(sheet.isFinishing());
    }

    @Test
    public void imageThatCannotBeLoadedFailsTheShareOnly() {
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weChat);
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        ShareActivity.startShare(caller, null, null, "http://127.0.0.1:" + Backend.start().getPort() + "/files/gone.png", null);
        ShareActivity sheet = Robolectric.buildActivity(ShareActivity.class, shadowOf(caller).getNextStartedActivity()).setup().get();
        sheet.findViewById(R.id.invite_weixin_circle).performClick();
        Backend.waitFor(() -> "分享失败".equals(ShadowToast.getTextOfLatestToast()));
    }
}
