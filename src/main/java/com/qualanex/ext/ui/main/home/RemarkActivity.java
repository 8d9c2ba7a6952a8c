/*
 * Screen that collects a non-empty remark and returns it to the caller. The remark goes back as
 * the "remark" extra with result code 400, and the screen then finishes. The caller must check for
 * that code to read the extra.
 */
package com.qualanex.ext.ui.main.home;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.qsystem.ym.water.R;
import com.qualanex.toolslibrary.base.BaseActivity;

/**
 * 备注
 */
public class RemarkActivity extends BaseActivity {
    @BindView(R.id.remark_et)
    EditText remarkEt;
    @BindView(R.id.save_tv)
    TextView saveTv;

    private Context context;


    /**
     * The text is not trimmed, so input made only of spaces passes the empty check and is returned
     * as is.
     */
    private void saveRemark(View view) {
        Intent intent = new Intent();
        String result = remarkEt.getText().toString();
        if (TextUtils.isEmpty(result)) {
            showToast("请输入备注");
            return;
        }

        intent.putExtra("remark", result);
        // Callers must match this result code; no other code is ever set here.
        setResult(400, intent);
        finish();

    }

    @Override
    protected int getLayoutId() {
        return R.layout.remark_activity;
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        context = this;
        setTopTitle("备注");
        // The save click is wired here by hand, because this class declares no @OnClick method.
        saveTv.setOnClickListener(view -> saveRemark(view));
    }
}
