package com.qualanex.ext.utils.scan;

import com.qsystem.ym.water.R;
import com.qualanex.toolslibrary.base.BaseActivity;

/**
 * QR scanner screen. There is no camera preview here, so it returns no code.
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
}
