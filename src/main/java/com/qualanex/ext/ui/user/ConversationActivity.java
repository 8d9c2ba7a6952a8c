/*
 * Sets the screen title from the "title" query parameter of the launching intent's data URI,
 * falling back to the "targetId" parameter when the title is the literal text "null".
 */
package com.qualanex.ext.ui.user;

import android.text.TextUtils;

import com.qsystem.ym.water.R;
import com.qualanex.toolslibrary.base.BaseActivity;

/**
 * 会话页面
 */
public class ConversationActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.user_activity_conversation;
    }

    @Override
    protected void initData() {
        String title = parseTitle(getIntent().getData().getQueryParameter("targetId"));
        setTopTitle(title);
    }

    /**
     * Only the exact string "null" triggers the fallback; an absent or empty title is returned
     * unchanged.
     */
    private String parseTitle(String targetId) {
        String title = getIntent().getData().getQueryParameter("title");
        if (!TextUtils.isEmpty(title) && title.equals("null")) {
            title = targetId;
        }
        return title;
    }
}
