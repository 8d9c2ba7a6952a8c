/*
 * Sets the notice detail title and calls loadNotice with the id extra from the launching Intent.
 */
package com.qualanex.ext.ui.main.home;

import android.text.TextUtils;

import butterknife.ButterKnife;

import com.qsystem.ym.water.R;
import com.qualanex.toolslibrary.base.BaseActivity;

public class NoticeDetailActivity extends BaseActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.notice_detail_activity;
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        
        setTopTitle("公告详情");

        String id = getIntent().getStringExtra("id");
        // loadNotice runs only when the extra is present and non-empty. A null or empty id skips
        // it.
        if (!TextUtils.isEmpty(id)) {
            loadNotice(id);
        }
    }

    private void loadNotice(String id) {

    }
}
