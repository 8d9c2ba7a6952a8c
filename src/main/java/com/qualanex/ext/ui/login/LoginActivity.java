/*
 * Runs the login screen, which offers four ways in: phone and password, a drawn gesture pattern, a
 * fingerprint check, or an SMS code request. It checks the input and the agreement box, then hands
 * the request to the base AccountPresenter (password and gesture) or to a separately attached
 * CaptchaPresenter (SMS code). The presenters call back through the AccountView and CaptchaView
 * methods here. On success, showRegisterResult saves the remember flag and token, opens
 * MainActivity, posts "LOGIN" and finishes. initData binds the views before any other method
 * touches a view field, and onDestroy detaches codePresenter and cancels any open fingerprint
 * session.
 */
package com.qualanex.ext.ui.login;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.os.CancellationSignal;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.RequiresApi;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.qsystem.ym.water.R;
import com.qualanex.ext.misc.AppPrefs;
import com.qualanex.ext.misc.FingerprintHelper;
import com.qualanex.ext.presenter.AccountPresenter;
import com.qualanex.ext.presenter.CaptchaPresenter;
import com.qualanex.ext.presenter.contract.AccountView;
import com.qualanex.ext.presenter.contract.CaptchaView;
import com.qualanex.ext.bean.RegisterBean;
import com.qualanex.ext.ui.MainActivity;
import com.qualanex.ext.ui.common.RichTextActivity;
import com.qualanex.ext.ui.user.RegisterActivity;
import com.qualanex.ext.utils.gesturelock.LocusPasswordView;
import com.qualanex.toolslibrary.event.EventBusHelper;
import com.qualanex.toolslibrary.base.BaseActivity;
import com.qualanex.toolslibrary.utils.LogUtils;
import com.qualanex.toolslibrary.utils.ToastUtil;
import com.qualanex.toolslibrary.widget.ClearEditText;

import pub.devrel.easypermissions.AfterPermissionGranted;

public class LoginActivity extends BaseActivity<AccountPresenter> implements AccountView, CaptchaView {

    @BindView(R.id.phone_cet)
    ClearEditText phoneCet;
    @BindView(R.id.password_et)
    EditText passwordEt;
    @BindView(R.id.show_psd_iv)
    ImageView showPsdIv;
    @BindView(R.id.send_code_tv)
    TextView sendCodeTv;
    @BindView(R.id.code_et)
    EditText codeEt;
    @BindView(R.id.remember_check_cb)
    CheckBox rememberCb;
    @BindView(R.id.forget_psd_tv)
    TextView forgetPsdTv;
    @BindView(R.id.agree_check_cb)
    CheckBox agreeCb;
    @BindView(R.id.gesture_fl)
    FrameLayout gestureFl;
    @BindView(R.id.gesture_login_view)
    LocusPasswordView mPwdView;

    /**
     * Flipped on each tap of show_psd_iv. It starts false, so the first tap asks the helper to
     * show the password.
     */
    private boolean passwordVisible;
    /**
     * Assigned in initData and used for the fingerprint helper and for intents, so it is null
     * until initData has run.
     */
    private Context context;

    /**
     * Lives beside the base presenter: it is attached in initData and detached in onDestroy, and
     * it only handles the SMS code flow.
     */
    private CaptchaPresenter codePresenter;
    /**
     * Stays null until startFingerprintAuth passes all its checks. The success callback and
     * onDestroy use it to cancel that session.
     */
    private CancellationSignal cancellationSignal;

    /**
     * 指纹识别需要的权限
     */
    String[] permissions = new String[]{
            Manifest.permission.USE_FINGERPRINT
    };

    @Override
    protected int getLayoutId() {
        return R.layout.login_activity;
    }

    @Override
    protected void initData() {
        // Must come first, because the reads of phoneCet and rememberCb below need bound views.
        ButterKnife.bind(this);

        context = this;
        codePresenter = new CaptchaPresenter();
        codePresenter.attachView(this);

        // Only the flag "1" prefills the phone, but the box state depends only on whether a phone
        // is saved. For example, a saved phone with flag "0" leaves the field empty while the box
        // is still checked.
        String remember = AppPrefs.getRememberedAccount();
        String account = AppPrefs.getPhone();
        if (!TextUtils.isEmpty(account)) {
            if ("1".equals(remember)) {
                phoneCet.setText(account);
                phoneCet.setSelection(account.length());
            }
            rememberCb.setChecked(true);
        } else {
            rememberCb.setChecked(false);
        }
    }

    /**
     * Runs three checks in order: hardware, lock screen, enrolled fingerprints. The first one that
     * fails shows its toast and returns, so authentication starts only when all three pass.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    private void startFingerprintAuth() {
        //首先判断该手机是否支持指纹功能，支持指纹功能才能使用，否则不能使用指纹
        if (!FingerprintHelper.getInstance(context).isFingerprintHardwareAvailable()) {
            showToast("该手机不支持指纹登录");
            return;
        }
        //判断是否设置了锁屏密码的
        if (!FingerprintHelper.getInstance(context).isKeyguardSecure()) {
            showToast("尚未设置锁屏密码");
            return;
        }
        //判断是否添加了指纹信息
        if (!FingerprintHelper.getInstance(context).hasEnrolledFingerprints()) {
            showToast("尚未设置指纹");
            return;
        }
        // A fresh signal is made on each attempt because a CancellationSignal stays cancelled once
        // used. Reusing the old one would stop the new session at once.
        cancellationSignal = new CancellationSignal();
        //开启认证
        FingerprintHelper.getInstance(context).authenticate(null, cancellationSignal, 0, new FingerprintCallback(), null);

    }


    /**
     * Logs every outcome. On success it only ends the session through the shared signal. A failed
     * match does not end the session, so the sensor keeps listening for another try.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    public class FingerprintCallback extends FingerprintManager.AuthenticationCallback {

        @Override
        public void onAuthenticationError(int errorCode, CharSequence errString) {
            super.onAuthenticationError(errorCode, errString);
            LogUtils.log("demo_tag", "onAuthenticationError: " + errString);
        }

        @Override
        public void onAuthenticationHelp(int helpCode, CharSequence helpString) {
            super.onAuthenticationHelp(helpCode, helpString);
            LogUtils.log("demo_tag", "onAuthenticationHelp: " + helpString);
        }

        @Override
        public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
            super.onAuthenticationSucceeded(result);
            LogUtils.log("demo_tag", "onAuthenticationSucceeded: 校验成功");
            if (cancellationSignal != null) {
                FingerprintHelper.getInstance(context).cancelAuthentication(cancellationSignal);
            }
        }

        @Override
        public void onAuthenticationFailed() {
            super.onAuthenticationFailed();
            LogUtils.log("demo_tag", "onAuthenticationFailed: 校验失败");

        }
    }

    @Override
    protected AccountPresenter createPresenter() {
        return new AccountPresenter();
    }


    /**
     * Disables and marks the button and shows a 60-step starting label. showCountdown then
     * rewrites the text on each tick, and resetCaptchaButton makes the button clickable again.
     */
    @Override
    public void showCaptchaSent() {
        sendCodeTv.requestFocus();
        sendCodeTv.setClickable(false);
        sendCodeTv.setSelected(true);
        sendCodeTv.setText("(60)获取");
    }

    @Override
    public void resetCaptchaButton() {
        sendCodeTv.setSelected(false);
        sendCodeTv.setClickable(true);
        sendCodeTv.setText("重新获取");
    }

    /**
     * Stores "1" or "0" from the remember box, which is the value initData compares against. The
     * token is saved as type, a space, then access token, so type "Bearer" with token "abc" gives
     * "Bearer abc". finish() removes this screen, so Back from MainActivity does not return here.
     */
    @Override
    public void showRegisterResult(RegisterBean account) {
        if (rememberCb.isChecked()) {
            AppPrefs.setRememberedAccount("1");
        } else {
            AppPrefs.setRememberedAccount("0");
        }
        AppPrefs.setToken(account.getTokenType() + " " + account.getAccessToken());
        startActivity(new Intent(context, MainActivity.class));
        EventBusHelper.post("LOGIN");
        finish();
    }

    /**
     * Checks the phone and the agreement box before showing the overlay. The phone is read once
     * here, so edits made while the overlay is open are not sent. Each call replaces the
     * completion listener.
     */
    private void gestureLogin() {
        final String phone = phoneCet.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.show("请输入手机号");
            return;
        }
        if (!agreeCb.isChecked()) {
            ToastUtil.show("请仔细阅读并同意《用户协议》和《隐私政策》");
            return;
        }
        gestureFl.setVisibility(View.VISIBLE);
        mPwdView.setOnCompleteListener(new LocusPasswordView.OnCompleteListener() {
            @Override
            public void onComplete(String password) {
                Log.d("demo_tag", "gesture input complete");
                // Sends the pattern, then clears it and hides the overlay so the next opening
                // starts from a blank grid.
                presenter.loginByGesture(phone, password);
                mPwdView.clearPassword();
                gestureFl.setVisibility(View.GONE);
            }
        });

    }

    /**
     * Checks the phone, then the password, then the agreement box; the first missing item shows a
     * toast and stops. The password is trimmed, so surrounding spaces are never sent.
     */
    private void login() {
        final String phone = phoneCet.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.show("请输入手机号");
            return;
        }

        String password = passwordEt.getText().toString().trim();
        if (TextUtils.isEmpty(password)) {
            ToastUtil.show("请输入密码");
            return;
        }
        if (!agreeCb.isChecked()) {
            ToastUtil.show("请仔细阅读并同意《用户协议》和《隐私政策》");
            return;
        }

        presenter.register(phone, password, "");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * While the gesture overlay is open, Back only closes it; a second Back leaves the screen.
     */
    @Override
    public void onBackPressed() {
        if(gestureFl.getVisibility()==View.VISIBLE){
            gestureFl.setVisibility(View.GONE);
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        if (null != cancellationSignal) {
            // The helper's fingerprint calls need API 23, so below that no session can exist to
            // cancel.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                FingerprintHelper.getInstance(context).cancelAuthentication(cancellationSignal);
            }
        }
        codePresenter.detachView();
        super.onDestroy();
    }

    /**
     * Each case either acts directly or picks a target class. The shared tail starts the target,
     * and a non-zero request code (only register's 101) starts it for a result. For example,
     * user_agreement_tv opens RichTextActivity with type 3 and name "use_treaty".
     */
    @OnClick({R.id.user_agreement_tv, R.id.register_tv, R.id.forget_psd_tv, R.id.send_code_tv,
            R.id.show_psd_iv, R.id.login_tv, R.id.privacy_policy_tv, R.id.gesture_login_tv, R.id.finger_login_tv})
    public void onViewClicked(View v) {
        Intent intent = new Intent();
        int reqCode = 0;
        Class<?> cls = null;
        switch (v.getId()) {
            case R.id.user_agreement_tv:
                intent.putExtra("type", 3);
                intent.putExtra("name", "use_treaty");
                cls = RichTextActivity.class;
                break;
            case R.id.privacy_policy_tv:
                intent.putExtra("type", 3);
                intent.putExtra("name", "privacy_policy");
                cls = RichTextActivity.class;
                break;
            case R.id.register_tv:
                reqCode = 101;
                cls = RegisterActivity.class;

                break;
            case R.id.gesture_login_tv:
                gestureLogin();
                break;
            case R.id.finger_login_tv:
                // 10001 must match @AfterPermissionGranted on onFingerprintPermissionGranted, or the
                // grant never starts authentication.
                requestPermission(10001, permissions);
                break;
            case R.id.forget_psd_tv:
                cls = ForgetLoginPsdActivity.class;

                break;
            case R.id.send_code_tv:
                final String phone = this.phoneCet.getText().toString().trim();
                if (TextUtils.isEmpty(phone)) {
                    showToast("请输入手机号");
                    // Returning here skips the shared tail, which would do nothing anyway because
                    // cls is still null.
                    return;
                }
                codePresenter.sendCaptcha(phone, "Account","1005");

                break;
            case R.id.show_psd_iv:
                // The flag is toggled before the call so the helper receives the new state.
                passwordVisible = !passwordVisible;
                AppPrefs.togglePasswordVisibility(passwordVisible, passwordEt, showPsdIv);
                break;
            case R.id.login_tv:
                login();
                break;
        }
        if (null != cls) {
            intent.setClass(context, cls);
            if (reqCode != 0) {
                startActivityForResult(intent, reqCode);
            } else {
                startActivity(intent);
            }
        }
    }


    @Override
    public void onCaptchaError() {
    }

    /**
     * Called once the permission request with code 10001 is granted. Below API 23 it only shows a
     * not-supported toast.
     */
    @AfterPermissionGranted(10001)
    private void onFingerprintPermissionGranted() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            startFingerprintAuth();
        } else {
            showToast("系统不支持该功能");
        }
    }

    @Override
    public void showCountdown(Long time) {
        // A tick of 42 shows "42s获取".
        sendCodeTv.setText(time + "s获取");

    }

    @Override
    public void dismissLoading() {
        // Nulling the dialog after dismissing it makes repeat calls do nothing.
        if (null != loadingDialog && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }


}
