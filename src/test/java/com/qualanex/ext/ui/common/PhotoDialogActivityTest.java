/*
 * Drives the photo dialog under Robolectric in two passes within one test. The first pass grants
 * storage and camera permissions, taps the take-photo entry, and captures the camera intent
 * started for a result. It then feeds RESULT_OK back and checks the path the dialog returns. The
 * second pass builds a fresh dialog and checks that cancel finishes it with RESULT_CANCELED; the
 * two dialogs share only the granted permissions.
 */
package com.qualanex.ext.ui.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;

import com.qsystem.ym.water.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/** The camera branch of the photo dialog (the gallery branch runs in BankCardActivityTest), and cancel. */
@RunWith(RobolectricTestRunner.class)
public class PhotoDialogActivityTest {

    @Test
    public void takenPhotoIsHandedBackAndCancelCloses() {
        // Granted before setup because the test expects the take-photo tap to go straight to the
        // camera intent.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        PhotoDialogActivity dialog = Robolectric.buildActivity(PhotoDialogActivity.class).setup().get();
        dialog.findViewById(R.id.take_photo_tv).performClick();
        ShadowActivity.IntentForResult camera = shadowOf(dialog).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        Uri output = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("com.qsystem.ym.water.fileprovider", output.getAuthority());
        // The data intent is null, so the path handed back can only come from the output Uri the
        // dialog built itself. That is why the check below matches the path's tail against that
        // Uri's last segment.
        shadowOf(dialog).receiveResult(camera.intent, Activity.RESULT_OK, null);
        assertTrue(dialog.isFinishing());
        // 400 is the same result code SettingActivityTest expects from settings after logout.
        assertEquals(400, shadowOf(dialog).getResultCode());
        String path = shadowOf(dialog).getResultIntent().getStringExtra("photo_path");
        assertTrue(path.endsWith(output.getLastPathSegment()));

        PhotoDialogActivity other = Robolectric.buildActivity(PhotoDialogActivity.class).setup().get();
        other.findViewById(R.id.cancel_tv).performClick();
        shadowOf(Looper.getMainLooper()).idle(); // lets ButterKnife's click debounce re-enable before the looper is reset
        assertTrue(other.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(other).getResultCode());
    }
}
