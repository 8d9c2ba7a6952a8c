/*
 * Exercises the profile screen: replacing the avatar through the photo dialog and gallery, and
 * changing the nickname in ModifyNickNameActivity, checking each against the stub server. setUp
 * starts the server, logs in, grants the photo permissions, and opens MyDataActivity with the
 * extras the me tab passes. openNickname stores the request it started and the edit screen it
 * built in fields, and save reuses them, so save must come after an openNickname call. Screens
 * started for result are answered by hand through answer.
 */
package com.qualanex.ext.ui.main.mine;

import static org.junit.Assert.*;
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
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowToast;

/** Job 32: avatar (photo dialog, gallery, upload) and nickname saved on the server. */
@RunWith(RobolectricTestRunner.class)
public class MyDataActivityTest {
    private StubServer server;
    private MyDataActivity my;
    /**
     * This is the request from the latest openNickname; save hands the edit screen's result back
     * under it.
     */
    private IntentForResult started;
    private ModifyNickNameActivity modify;

    @Before
    public void setUp() {
        server = Backend.start();
        Backend.login("13800000000");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        // as the me tab starts it
        Intent start = new Intent(RuntimeEnvironment.getApplication(), MyDataActivity.class).putExtra("avatar", "").putExtra("nickname", "小明");
        // The avatar starts empty and the nickname is passed in; the edit screen opens with that
        // nickname filled in.
        my = Robolectric.buildActivity(MyDataActivity.class, start).setup().get();
    }

    /** Hands a finished screen's answer back to the screen that started it for result. */
    private static void answer(Activity caller, IntentForResult started, Activity callee) {
        // The callee's result code and intent are delivered to the caller as the answer to the
        // started request, which is matched by its intent.
        shadowOf(caller).receiveResult(started.intent, shadowOf(callee).getResultCode(), shadowOf(callee).getResultIntent());
    }

    /**
     * Each call replaces started and modify, so later saves act on the newest edit screen.
     */
    private EditText openNickname() {
        my.findViewById(R.id.nickname_ll).performClick();
        started = shadowOf(my).getNextStartedActivityForResult();
        modify = Robolectric.buildActivity(ModifyNickNameActivity.class, started.intent).setup().get();
        return modify.findViewById(R.id.nickname_cet);
    }

    private void save(EditText field, String name) {
        field.setText(name);
        modify.findViewById(R.id.save_tv).performClick();
        // Only a finished edit screen has a result to hand back. A screen that stays open after a
        // refused name is left as it is, and the next save reuses it.
        if (modify.isFinishing()) answer(my, started, modify);
    }

    @Test
    public void avatarAndNicknamePersistOnServer() {
        // The dialog is started for result from the profile screen, and the gallery from the
        // dialog. Results go back innermost first, gallery to dialog and then dialog to profile,
        // and that last step triggers the upload.
        my.findViewById(R.id.avatar_ll).performClick();
        IntentForResult photo = shadowOf(my).getNextStartedActivityForResult();
        PhotoDialogActivity dialog = Robolectric.buildActivity(PhotoDialogActivity.class, photo.intent).setup().get();
        dialog.findViewById(R.id.open_gallery_tv).performClick();
        IntentForResult gallery = shadowOf(dialog).getNextStartedActivityForResult();
        answer(dialog, gallery, Robolectric.buildActivity(ImageGridActivity.class, gallery.intent).setup().get());
        answer(my, photo, dialog);
        JsonObject user = server.state().userByAccount("13800000000");
        // user is the server's live record, so the wait polls it until the avatar points at an
        // uploaded file and the success toast has shown.
        Backend.waitFor(() -> user.get("avatar").getAsString().contains("/files/") && "修改成功".equals(ShadowToast.getTextOfLatestToast()));
        String avatar = user.get("avatar").getAsString();
        assertTrue(server.state().files.containsKey(avatar.substring(avatar.lastIndexOf('/') + 1)));

        EditText field = openNickname();
        assertEquals("小明", field.getText().toString());
        save(field, "小红");
        Backend.waitFor(() -> "小红".equals(user.get("nickname").getAsString()));
        // Saving the nickname must leave the avatar URL unchanged.
        assertEquals(avatar, user.get("avatar").getAsString());
        assertEquals("小红", ((TextView) my.findViewById(R.id.nickname_tv)).getText().toString());
        assertEquals("小红", openNickname().getText().toString()); // the next edit starts from the new name
    }

    @Test
    public void nicknameChecksAndServerRefusal() {
        EditText field = openNickname();
        // Empty and unchanged names are refused on the client, so their toasts can be checked at
        // once. The over-long name is refused by the server, whose answer comes later and needs
        // the wait.
        save(field, "");
        assertEquals("请输入昵称", ShadowToast.getTextOfLatestToast());
        save(field, "小明");
        assertEquals("昵称未改变", ShadowToast.getTextOfLatestToast());
        save(field, "这是一个超过了二十个字的非常非常非常长的昵称");
        Backend.waitFor(() -> "昵称不能超过20个字".equals(ShadowToast.getTextOfLatestToast()));
        // None of the three attempts changes the stored nickname.
        assertEquals("小明", server.state().userByAccount("13800000000").get("nickname").getAsString());
    }
}
