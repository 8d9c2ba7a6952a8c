package com.qualanex.ext.utils.scan;

import android.content.Intent;
import android.graphics.Bitmap;

import com.qsystem.ym.water.R;
import com.qualanex.toolslibrary.base.BaseActivity;

/**
 * QR scanner. Its caller gets RESULT_OK with the code's text under "codedContent".
 * Stand-in for the camera preview: there is no camera here, so whoever holds a camera frame (a
 * device camera, a test) hands it to onFrame; a frame holding a QR code ends the scan.
 */
public class ScanActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_capture;
    }

    @Override
    protected void initView() {
        setTopTitle("扫一扫");
    }

    public void onFrame(Bitmap frame) {
        String content = QrCodeUtil.decode(frame);
        if (content != null) {
            setResult(RESULT_OK, new Intent().putExtra("codedContent", content));
            finish();
        }
    }
}
