/*
 * Collects a device number, user and remark from three text fields and posts them as one bind
 * request, together with the machine id taken from the launching Intent. The request is sent only
 * when all three trimmed fields are non-empty. initData binds the views and wires the confirm
 * button; submitBind then builds the request and subscribes to it tied to the activity's
 * lifecycle. A successful response sets result code 400 and closes the screen. A failure shows a
 * toast and leaves the form filled in.
 */
package com.qualanex.ext.ui.main.home;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.qualanex.ext.api.ApiManager;
import com.qualanex.ext.bean.RequestBean;
import com.qualanex.toolslibrary.base.BaseActivity;
import com.qualanex.toolslibrary.net.BaseObserver;
import com.qualanex.toolslibrary.net.ExceptionHandle;
import com.qualanex.toolslibrary.net.basbean.BaseResultBean;
import com.trello.rxlifecycle2.android.ActivityEvent;

import okhttp3.RequestBody;

import com.qsystem.ym.water.R;

public class BindDeviceActivity extends BaseActivity {

    @BindView(R.id.device_number_et)
    EditText deviceNumberEt;
    @BindView(R.id.device_user_et)
    EditText deviceUserEt;
    @BindView(R.id.device_remark_et)
    EditText deviceRemarkEt;
    @BindView(R.id.confirm_tv)
    TextView confirmTv;

    private Context context;
    private String machineId;

    @Override
    protected void initData() {
        // Must run before the listener is set below, because confirmTv is null until ButterKnife
        // has filled the bound fields.
        ButterKnife.bind(this);
        setTopTitle("绑定设备");
        context = this;
        // May be null when the extra is absent; it is sent as "id" without a check.
        machineId = getIntent().getStringExtra("id");
        confirmTv.setOnClickListener(this::onConfirmClick);
    }

    private void onConfirmClick(View view) {
        submitBind();
    }

    /**
     * 提交绑定
     */
    private void submitBind() {
        // Trimming makes input of only spaces count as empty, so the checks below reject it.
        String number = deviceNumberEt.getText().toString().trim();
        String user = deviceUserEt.getText().toString().trim();
        String remark = deviceRemarkEt.getText().toString().trim();
        // The checks run in field order and return early, so only the first missing field is
        // reported.
        if (TextUtils.isEmpty(number)) {
            showToast("请输入设备编号");
            return;
        }
        if (TextUtils.isEmpty(user)) {
            showToast("请输入设备用户");
            return;
        }
        if (TextUtils.isEmpty(remark)) {
            showToast("请输入备注");
            return;
        }
        RequestBean bean = new RequestBean("Machine", "1005");
        // The keys id, did, didMobile and didRemark carry the machine id and the three trimmed
        // inputs.
        bean.put("id", machineId);
        bean.put("did", number);
        bean.put("didMobile", user);
        bean.put("didRemark", remark);
        RequestBody requestBody = bean.getRequestBody();
        ApiManager.getApiService().bindDevice(requestBody)
                .compose(ApiManager.applySchedulers())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new BaseObserver<BaseResultBean>() {
                    @Override
                    public void onResult(BaseResultBean baseResponse) {
                        // The result is set only on success, so the caller can tell a completed
                        // bind from a back press, which leaves the default canceled result.
                        setResult(400);
                        finish();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure the screen stays open with the user's input kept, so the user
                        // can retry.
                        String errorMessage = ExceptionHandle.handleException(e).message;
                        showToast(errorMessage);
                    }
                });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.bind_device_activity;
    }
}
