/*
 * Edits a nickname received in the "nickname" extra. It hands the new value back to the caller
 * under the same extra name with result code 400, which MyDataActivity reads for its request 1002.
 */
package com.qualanex.ext.ui.main.mine;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.qsystem.ym.water.R;
import com.qualanex.toolslibrary.base.BaseActivity;
import com.qualanex.toolslibrary.widget.ClearEditText;

public class ModifyNickNameActivity extends BaseActivity {
    @BindView(R.id.nickname_cet)
    ClearEditText nicknameCet;
    @BindView(R.id.save_tv)
    TextView saveTv;

    private void saveNickname(final String nickName, View view) {
        String newNickname = nicknameCet.getText().toString();
        if (TextUtils.isEmpty(newNickname)) {
            showToast("请输入昵称");
            return;
        }

        // Blank input and an unchanged value both stop here without setting a result; a null
        // original counts as different from any non-empty input.
        if (TextUtils.equals(nickName, newNickname)) {
            showToast("昵称未改变");
            return;
        }

        Intent intent = new Intent();
        intent.putExtra("nickname", newNickname);
        setResult(400, intent);
        finish();
    }

    @Override
    protected void initData() {
        ButterKnife.bind(this);
        setTopTitle("修改昵称");
        String nickname = getIntent().getStringExtra("nickname");
        if (!TextUtils.isEmpty(nickname)) {
            nicknameCet.setText(nickname);
            nicknameCet.setSelection(nickname.length());
        }

        // The lambda captures the nickname the screen opened with, so later edits are compared
        // against it.
        saveTv.setOnClickListener(v -> saveNickname(nickname, v));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.modify_nickname_activity;
    }
}
