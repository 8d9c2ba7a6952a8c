package com.qualanex.ext.ui.main.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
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

/** Job 32: avatar (photo dialog, gallery, upload) and nickname saved on the server. */
@RunWith(RobolectricTestRunner.class)
public class MyDataActivityTest {
    private StubServer server;
    private MyDataActivity my;

    @Before
    public void setUp() {
        server = Backend.start();
        Backend.login("13800000000");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        Intent start = new Intent(RuntimeEnvironment.getApplication(), MyDataActivity.class)
                .putExtra("avatar", "").putExtra("nickname", "小明");
        my = Robolectric.buildActivity(MyDataActivity.class, start).setup().get();
    }

    /** Runs a started-for-result screen and hands its answer back to the caller. */
    private static void answer(Activity caller, ShadowActivity.IntentForResult started, Activity callee) {
        shadowOf(caller).receiveResult(started.intent, shadowOf(callee).getResultCode(), shadowOf(callee).getResultIntent());
    }

    private ShadowActivity.IntentForResult started;

    private ModifyNickNameActivity openNickname() {
        my.findViewById(R.id.nickname_ll).performClick();
        started = shadowOf(my).getNextStartedActivityForResult();
        assertEquals(1002, started.requestCode);
        return Robolectric.buildActivity(ModifyNickNameActivity.class, started.intent).setup().get();
    }

    @Test
    public void avatarAndNicknamePersistOnServer() {
        my.findViewById(R.id.avatar_ll).performClick();
        ShadowActivity.IntentForResult photo = shadowOf(my).getNextStartedActivityForResult();
        assertEquals(PhotoDialogActivity.class.getName(), photo.intent.getComponent().getClassName());
        PhotoDialogActivity dialog = Robolectric.buildActivity(PhotoDialogActivity.class, photo.intent).setup().get();
        dialog.findViewById(R.id.open_gallery_tv).performClick();
        ShadowActivity.IntentForResult gallery = shadowOf(dialog).getNextStartedActivityForResult();
        answer(dialog, gallery, Robolectric.buildActivity(ImageGridActivity.class, gallery.intent).setup().get());
        assertTrue(dialog.isFinishing());
        answer(my, photo, dialog);
        JsonObject user = server.state().userByAccount("13800000000");
        Backend.waitFor(() -> user.get("avatar").getAsString().contains("/files/") && "修改成功".equals(ShadowToast.getTextOfLatestToast()));
        String avatar = user.get("avatar").getAsString();
        assertTrue(server.state().files.containsKey(avatar.substring(avatar.lastIndexOf('/') + 1)));

        ModifyNickNameActivity modify = openNickname();
        EditText field = modify.findViewById(R.id.nickname_cet);
        assertEquals("小明", field.getText().toString());
        field.setText("小红");
        modify.findViewById(R.id.save_tv).performClick();
        answer(my, started, modify);
        Backend.waitFor(() -> "小红".equals(user.get("nickname").getAsString()));
        assertTrue(user.get("avatar").getAsString().contains("/files/"));
        assertEquals("小红", ((TextView) my.findViewById(R.id.nickname_tv)).getText().toString());
        // the next edit starts from the new name
        assertEquals("小红", ((EditText) openNickname().findViewById(R.id.nickname_cet)).getText().toString());
    }

    @Test
    public void nicknameChecksAndServerRefusal() {
        ModifyNickNameActivity modify = openNickname();
        EditText field = modify.findViewById(R.id.nickname_cet);
        field.setText("");
        modify.findViewById(R.id.save_tv).performClick();
        assertEquals("请输入昵称", ShadowToast.getTextOfLatestToast());
        field.setText("小明");
        modify.findViewById(R.id.save_tv).performClick();
        assertEquals("昵称未改变", ShadowToast.getTextOfLatestToast());
        assertFalse(modify.isFinishing());

        field.setText("这是一个超过了二十个字的非常非常非常长的昵称");
        modify.findViewById(R.id.save_tv).performClick();
        answer(my, started, modify);
        Backend.waitFor(() -> "昵称不能超过20个字".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("小明", server.state().userByAccount("13800000000").get("nickname").getAsString());
    }
}
