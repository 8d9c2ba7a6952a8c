/*
 * Dialog-style screen that lets the user take a photo or pick one from the gallery and hands back
 * the file path. A tap on one of three text views either closes the screen or requests storage and
 * camera permissions under request code 1001 or 1002. The AfterPermissionGranted annotations tie
 * those codes to takePhoto and openGallery. onActivityResult handles both the picker result and
 * the camera result. Each puts the path in the photo_path extra, sets result code 400 and
 * finishes.
 */
package com.qualanex.ext.ui.common;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.view.CropImageView;
import com.qualanex.ext.App;
import com.qualanex.ext.misc.GlideImageLoader;
import com.qualanex.toolslibrary.base.BaseActivity;
import com.qualanex.toolslibrary.library.picture.PictureHelper;
import com.qualanex.toolslibrary.utils.CacheUtils;
import com.qualanex.toolslibrary.utils.LogUtils;

import java.io.File;
import java.util.ArrayList;

import com.qsystem.ym.water.R;

import pub.devrel.easypermissions.AfterPermissionGranted;

public class PhotoDialogActivity extends BaseActivity {
    @BindView(R.id.take_photo_tv)
    TextView takePhotoTv;
    @BindView(R.id.open_gallery_tv)
    TextView openGalleryTv;
    @BindView(R.id.cancel_tv)
    TextView cancelTv;

    /**
     * Created on the first takePhoto and kept so that onActivityResult can read the file this same
     * instance wrote.
     */
    private PictureHelper pictureHelper = null;
    private File photoFile;
    private Context context;

    /**
     * Runs again once the permissions for code 1002 are granted. It configures the shared
     * ImagePicker singleton before opening the grid, so every setting is reapplied on each call.
     */
    @AfterPermissionGranted(1002)
    private void openGallery() {
        //打开相册
        ImagePicker imagePicker = ImagePicker.getInstance();
        //配置图片选择器
        imagePicker.setImageLoader(new GlideImageLoader());
        imagePicker.setShowCamera(false);
        imagePicker.setCrop(true);
        imagePicker.setSaveRectangle(true);
        // A single selection with a square crop frame of 800 by 800 and output of 1000 by 1000;
        // only the first result item is read later.
        imagePicker.setSelectLimit(1);
        imagePicker.setStyle(CropImageView.Style.RECTANGLE);
        imagePicker.setFocusWidth(800);
        imagePicker.setFocusHeight(800);
        imagePicker.setOutPutX(1000);
        imagePicker.setOutPutY(1000);

        Intent addImage = new Intent(PhotoDialogActivity.this, ImageGridActivity.class);
        // Request code 200 is the one onActivityResult checks for the picker.
        startActivityForResult(addImage, 200);
    }

    @AfterPermissionGranted(1001)
    private void takePhoto() {
        CacheUtils.prepare(App.getInstance().getCachePath());
        if (pictureHelper == null) {
            pictureHelper = new PictureHelper(this);
        }
        pictureHelper.openCamera();
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        context = this;
        getSupportActionBar().hide();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.photo_dialog_activity;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Picker results are recognised by ImagePicker's own result code rather than RESULT_OK.
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            // Only the first item's path is returned, which matches the selection limit of one.
            if (resultCode == ImagePicker.RESULT_CODE_ITEMS && requestCode == 200) {
                //所有图片
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");

                //打印图片路径
                String path = images.get(0).path;
                LogUtils.log("acmesoft", "PhotoDialogActivity 选择的图片路径：" + path);
                Intent resultIntent = new Intent();
                resultIntent.putExtra("photo_path", path);
                setResult(400, resultIntent);
                finish();
            } else {
                Toast.makeText(this, "没有数据", Toast.LENGTH_SHORT).show();
            }
        }

        // The path comes from the file PictureHelper created, so pictureHelper must still be the
        // instance that opened the camera.
        if (resultCode == RESULT_OK && requestCode == PictureHelper.REQUEST_CAMERA) {
            photoFile = pictureHelper.getPhotoFile();
            LogUtils.log("acmesoft", "PhotoDialogActivity 拍摄的图片路径：" + photoFile.toString());
            Intent intent = new Intent();
            intent.putExtra("photo_path", photoFile.toString());
            setResult(400, intent);
            finish();
        }
    }

    @SuppressLint("NonConstantResourceId")
    @OnClick({R.id.take_photo_tv, R.id.open_gallery_tv, R.id.cancel_tv})
    public void onViewClicked(View view) {
        Intent intent = new Intent();
        int id = view.getId();
        if (id == R.id.cancel_tv) {
            finish();
        } else if (id == R.id.open_gallery_tv) {
            // Both buttons request the same three permissions; only the request code differs. The
            // code selects openGallery or takePhoto through their AfterPermissionGranted values.
            requestPermission(1002, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        } else if (id == R.id.take_photo_tv) {
            //调用相机
            requestPermission(1001, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        }
    }
}
