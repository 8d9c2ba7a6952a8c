/*
 * Provides the forgot-password screen. Tapping send code asks CaptchaPresenter to send a captcha
 * for the entered phone number. The presenter reports back through the CaptchaView methods, which
 * switch the send button between its countdown and retry states. Tapping save checks the four
 * fields and posts account, captcha and password. The presenter is attached in initView and
 * detached in onDestroy.
 */
package com.qualanex.ext.ui.login;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.qsystem.ym.water.R;
import com.qualanex.ext.api.ApiManager;
import com.qualanex.ext.presenter.CaptchaPresenter;
import com.qualanex.ext.presenter.contract.CaptchaView;
import com.qualanex.ext.bean.RequestBean;
import com.qualanex.toolslibrary.base.BaseActivity;
import com.qualanex.toolslibrary.net.BaseObserver;
import com.qualanex.toolslibrary.net.ExceptionHandle;
import com.qualanex.toolslibrary.net.basbean.BaseResultBean;
import com.trello.rxlifecycle2.android.ActivityEvent;

import okhttp3.RequestBody;

public class ForgetLoginPsdActivity extends BaseActivity implements CaptchaView {

    @BindView(R.id.phone_et)
    EditText phoneEt;
    @BindView(R.id.input_code_et)
    EditText inputCodeEt;
    @BindView(R.id.send_code_tv)
    TextView sendCodeTv;
    @BindView(R.id.input_psd_et)
    EditText inputPsdEt;
    @BindView(R.id.input_psd_again_et)
    EditText inputPsdAgainEt;
    @BindView(R.id.save_tv)
    TextView saveTv;

    /**
     * Created and attached in initView, detached in onDestroy.
     */
    private CaptchaPresenter presenter;
    private Context context;

    @Override
    protected int getLayoutId() {
        return R.layout.forget_login_psd_activity;
    }

    @Override
    protected void initView() {
        // Binding has to come first, since every later step reads the bound fields.
        ButterKnife.bind(this);
        context = this;

        setTopTitle("忘记密码");

        // 初始化Presenter
        presenter = new CaptchaPresenter();
        presenter.attachView(this);
    }

    @Override
    public void showCountdown(Long seconds) {
        // For 45 seconds this shows "45s获取".
        sendCodeTv.setText(seconds + "s获取");
    }

    @Override
    public void resetCaptchaButton() {
        // Makes the button usable again after the countdown ends.
        sendCodeTv.setSelected(false);
        sendCodeTv.setClickable(true);
        sendCodeTv.setText("重新获取");
    }

    @Override
    public void showCaptchaSent() {
        sendCodeTv.requestFocus();
        // The button stays unclickable until the presenter calls resetCaptchaButton.
        sendCodeTv.setClickable(false);
        sendCodeTv.setSelected(true);
        sendCodeTv.setText("(" + 60 + ")" + "获取");
    }

    @Override
    public void onCaptchaError() {
    }

    @Override
    public void onDestroy() {
        // Detached before super so the presenter drops this view before the activity is torn down.
        presenter.detachView();
        super.onDestroy();
    }

    @OnClick({R.id.save_tv, R.id.send_code_tv})
    public void onViewClicked(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.save_tv:
                resetPassword();
                break;
            case R.id.send_code_tv:
                // Only this phone value is trimmed, so the text is checked here after removing
                // spaces.
                String phone = phoneEt.getText().toString().trim();
                if (TextUtils.isEmpty(phone)) {
                    showToast("请输入手机号");
                    return;
                }

                // 发送验证码，使用场景标识为"Account"
                presenter.sendCaptcha(phone, "Account", "1003");
                break;
        }
    }

    /**
     * 重置密码
     */
    private void resetPassword() {
        // These values are not trimmed, so text made only of spaces counts as filled in.
        String phone = phoneEt.getText().toString();
        String code = inputCodeEt.getText().toString();
        String password = inputPsdEt.getText().toString();
        String confirmPassword = inputPsdAgainEt.getText().toString();

        if (TextUtils.isEmpty(phone)) {
            showToast("请输入手机号");
            return;
        }

        if (TextUtils.isEmpty(code)) {
            showToast("请输入验证码");
            return;
        }

        if (TextUtils.isEmpty(password)) {
            showToast("请输入密码");
            return;
        }

        if (TextUtils.isEmpty(confirmPassword)) {
            showToast("请再次输入密码");
            return;
        }

        // An exact match is required; nothing is normalized first.
        if (!password.equals(confirmPassword)) {
            showToast("两次密码不一致");
            return;
        }

        // 构建请求参数
        RequestBean requestBean = new RequestBean("Account", "1004");
        requestBean.put("account", phone);
        requestBean.put("captcha", code);
        requestBean.put("password", password);

        RequestBody requestBody = requestBean.getRequestBody();

        ApiManager.getApiService().forgetPassword(requestBody)
                .compose(ApiManager.applySchedulers())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new BaseObserver<BaseResultBean>() {
                    @Override
                    public void onResult(BaseResultBean body) {
                        // Shows the server's message if there is one, otherwise the default
                        // success text, then closes the screen.
                        showToast(TextUtils.isEmpty(body.getMsg()) ? "修改成功" : body.getMsg());
                        finish();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // handleException turns any failure into a message that is shown as a
                        // toast.
                        ExceptionHandle.ResponseThrowable throwable = ExceptionHandle.handleException(e);
                        showToast(throwable.message);
                    }
                });
    }
}
