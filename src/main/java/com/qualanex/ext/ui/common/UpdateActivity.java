/*
 * Shows the version and description from the ApkUpdateInfo extra, and a tap on update hands the
 * download URL to whatever handles ACTION_VIEW. The forced flag is read once in initView and kept
 * in a field so that onBackPressed can use it later.
 */
package com.qualanex.ext.ui.common;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.qsystem.ym.water.R;
import com.qualanex.toolslibrary.base.BaseActivity;
import com.qualanex.toolslibrary.library.update.ApkUpdateInfo;

/**
 * Offers the new version passed as "apkUpdate": update opens its download link; a forced update
 * shows no cancel, and neither back nor the top bar's arrow leaves it.
 */
public class UpdateActivity extends BaseActivity {

    private boolean forced;

    @Override
    protected int getLayoutId() {
        return R.layout.common_activity_update;
    }

    @Override
    protected void initView() {
        // Precondition: the starting intent must carry an ApkUpdateInfo under "apkUpdate".
        final ApkUpdateInfo info = (ApkUpdateInfo) getIntent().getSerializableExtra("apkUpdate");
        setTopTitle("版本更新");
        ((TextView) findViewById(R.id.update_version_tv)).setText("发现新版本 " + info.getNewVersion());
        ((TextView) findViewById(R.id.update_content_tv)).setText(info.getUpdateDescription());
        findViewById(R.id.update_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(info.getDownloadUrl())));
            }
        });
        forced = info.isForceUpdate();
        // The arrow must be hidden because BaseActivity binds it to finish.
        findViewById(R.id.user_top_view_back_ll).setVisibility(forced ? View.GONE : View.VISIBLE);
        View cancel = findViewById(R.id.cancel_tv);
        cancel.setVisibility(forced ? View.GONE : View.VISIBLE);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // When the update is forced, back does nothing, and the update button only opens the link
        // without finishing.
        if (!forced) {
            super.onBackPressed();
        }
    }
}
