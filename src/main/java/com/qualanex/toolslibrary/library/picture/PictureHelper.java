package com.qualanex.toolslibrary.library.picture;

import android.app.Activity;
import android.content.Intent;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import java.io.File;

/**
 * Takes a photo with the camera app into a new file in the app's cache; the result comes back to the activity
 * with request code 20000.
 */
public class PictureHelper {

    public static final int REQUEST_CAMERA = 20000;

    private final Activity activity;
    private File photoFile;

    public PictureHelper(Activity activity) {
        this.activity = activity;
    }

    public void openCamera() {
        File dir = activity.getExternalCacheDir() != null ? activity.getExternalCacheDir() : activity.getCacheDir();
        photoFile = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT,
                FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", photoFile));
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        activity.startActivityForResult(intent, REQUEST_CAMERA);
    }

    public File getPhotoFile() {
        return photoFile;
    }
}
