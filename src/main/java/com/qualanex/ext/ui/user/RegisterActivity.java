/*
 * Registration screen with fields for phone, recommender phone, SMS code, the password entered
 * twice, and an agreement checkbox. RecommendPresenter, supplied through createPresenter as the
 * base presenter, submits the registration. A separately created CaptchaPresenter sends the SMS
 * code. The activity implements both view contracts, so it receives the countdown, code-sent,
 * reset and registration-result callbacks. Clicks reach onViewClicked through the ButterKnife
 * binding, which is set up in initData. onViewClicked toggles password visibility, sends the code,
 * validates and submits, or opens RichTextActivity for the agreement or privacy text.
 */
package com.qualanex.ext.ui.user;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.githang.statusbar.StatusBarCompat;
import com.qsystem.ym.water.R;
import com.qualanex.ext.bean.RegisterBean;
import com.qualanex.ext.misc.AppPrefs;
import com.qualanex.ext.presenter.CaptchaPresenter;
import com.qualanex.ext.presenter.RecommendPresenter;
import com.qualanex.ext.presenter.contract.CaptchaView;
import com.qualanex.ext.presenter.contract.RecommendView;
import com.qualanex.ext.ui.common.RichTextActivity;
import com.qualanex.toolslibrary.base.BaseActivity;
import com.qualanex.toolslibrary.utils.ToastUtil;
import com.qualanex.toolslibrary.widget.ClearEditText;

public class RegisterActivity extends BaseActivity<RecommendPresenter> implements CaptchaView, RecommendView {

    @BindView(R.id.phone_cet)
    ClearEditText phoneCet;
    @BindView(R.id.recommend_phone_cet)
    ClearEditText recommendPhoneCet;
    @BindView(R.id.code_et)
    EditText codeEt;
    @BindView(R.id.send_code_tv)
    TextView sendCodeTv;
    @BindView(R.id.password_et)
    EditText passwordEt;
    @BindView(R.id.show_psd_iv)
    ImageView showPsdIv;
    @BindView(R.id.password_again_et)
    EditText psdAgainEt;
    @BindView(R.id.show_psd_again_iv)
    ImageView showPsdAgainIv;
    @BindView(R.id.check_cb)
    CheckBox checkBox;
    /**
     * Each flag belongs to one password field and is flipped before being passed to
     * AppPrefs.togglePasswordVisibility, so it always holds the state just requested.
     */
    private boolean passwordVisible, psdAgainVisible;

    /**
     * Not managed by the base activity: attached in initData and detached in onDestroy.
     */
    private CaptchaPresenter smsPresenter;
    private Context context;

    @Override
    protected void initData() {
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.whiteColor));
        // Binding must happen before any annotated field is read; until then they are null.
        ButterKnife.bind(this);
        smsPresenter = new CaptchaPresenter();
        smsPresenter.attachView(this);
        context = this;
    }

    @Override
    protected RecommendPresenter createPresenter() {
        return new RecommendPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.register_activity;
    }

    @Override
    public void showCountdown(Long seconds) {
        // seconds is shown inside the brackets of the send button's label on each tick.
        sendCodeTv.setText("("+seconds+")获取");
    }

    /**
     * Marks the button selected and not clickable, so another code cannot be requested until
     * resetCaptchaButton runs; 60 is shown before the first countdown tick replaces it.
     */
    @Override
    public void showCaptchaSent() {
        sendCodeTv.requestFocus();
        sendCodeTv.setClickable(false);
        sendCodeTv.setSelected(true);
        sendCodeTv.setText("(60)获取");
    }

    @Override
    public void onCaptchaError() {

    }

    /**
     * Reverses showCaptchaSent and shows a retry label so the user can request a new code.
     */
    @Override
    public void resetCaptchaButton() {
        sendCodeTv.setSelected(false);
        sendCodeTv.setClickable(true);
        sendCodeTv.setText("重新获取");
    }

    /**
     * Registration succeeded, so a toast is shown and the screen closes.
     */
    @Override
    public void showRecommendResult(RegisterBean bean) {
        showToast("注册成功");
        finish();
    }

    @Override
    public void dismissLoading() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        smsPresenter.detachView();
    }

    /**
     * One handler for six ids; only the agreement and privacy cases set cls, so only they launch
     * an activity at the end.
     */
    @OnClick({R.id.show_psd_iv, R.id.register_tv, R.id.send_code_tv, R.id.show_psd_again_iv, R.id.user_agreement_tv, R.id.privacy_policy_tv})
    public void onViewClicked(View view) {
        Intent intent = new Intent();
        Class<?> cls = null;
        switch (view.getId()) {
            case R.id.show_psd_iv:
                passwordVisible = !passwordVisible;
                AppPrefs.togglePasswordVisibility(passwordVisible, passwordEt, showPsdIv);
                break;
            case R.id.show_psd_again_iv:
                psdAgainVisible = !psdAgainVisible;
                AppPrefs.togglePasswordVisibility(psdAgainVisible, psdAgainEt, showPsdAgainIv);
                break;
            case R.id.register_tv:
                submitRegister();
                break;
            case R.id.send_code_tv:
                String phone = phoneCet.getText().toString().trim();
                if (TextUtils.isEmpty(phone)) {
                    showToast("请输入手机号");
                    // Returning here skips the launch step; no code request is made without a
                    // phone number.
                    return;
                }
                // "Account" and "1001" are passed unchanged to CaptchaPresenter along with the
                // trimmed phone.
                smsPresenter.sendCaptcha(phone, "Account", "1001");
                break;
            case R.id.user_agreement_tv:
                cls = RichTextActivity.class;
                // Type 3 and the name "use_treaty" or "privacy_policy" are the extras
                // RichTextActivity receives to pick the text it shows.
                intent.putExtra("type", 3);
                intent.putExtra("name", "use_treaty");
                break;
            case R.id.privacy_policy_tv:
                cls = RichTextActivity.class;
                intent.putExtra("type", 3);
                intent.putExtra("name", "privacy_policy");
                break;
        }
        if (cls != null) {
            intent.setClass(context, cls);
            startActivity(intent);
        }
    }

    /**
     * Checks run in a fixed order and stop at the first failure with a toast: phone, recommender
     * phone, code, password, repeated password, match, then checkbox. Only when all pass does the
     * base presenter receive the four trimmed values.
     */
    private void submitRegister() {
        String phone = phoneCet.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.show("请输入手机号");
            return;
        }
        String recommendPhone = recommendPhoneCet.getText().toString().trim();
        if (TextUtils.isEmpty(recommendPhone)) {
            ToastUtil.show("请输入推荐人手机号");
            return;
        }
        String captcha = codeEt.getText().toString().trim();
        if (TextUtils.isEmpty(captcha)) {
            ToastUtil.show("请输入验证码");
            return;
        }
        String psd = passwordEt.getText().toString().trim();
        if (TextUtils.isEmpty(psd)) {
            ToastUtil.show("请输入密码");
            return;
        }
        String psdAgain = psdAgainEt.getText().toString().trim();
        if (TextUtils.isEmpty(psdAgain)) {
            ToastUtil.show("请再次输入密码");
            return;
        }
        // Values are compared after trimming, so "abc " and "abc" count as the same password.
        if (!psd.equals(psdAgain)) {
            ToastUtil.show("两次输入的密码不一致");
            return;
        }
        if (!checkBox.isChecked()) {
            ToastUtil.show("请仔细阅读并同意《用户协议》和《隐私政策》");
            return;
        }
        presenter.registerWithRecommend(phone, recommendPhone, captcha, psd);
    }
}
