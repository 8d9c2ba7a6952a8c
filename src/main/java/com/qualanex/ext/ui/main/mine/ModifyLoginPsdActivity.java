/*
 * Lets the user reset the login password for the phone number stored in AppPrefs. A tap on the
 * send-code view asks CaptchaPresenter for a captcha, and the CaptchaView callbacks below set that
 * view's text and its selected and clickable state. A tap on save runs submit, which validates the
 * form and posts the reset request. The presenter is attached in initData and detached in
 * onDestroy, so captcha calls belong between the two.
 */
package com.qualanex.ext.ui.main.mine;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.qsystem.ym.water.R;
import com.qualanex.ext.api.ApiManager;
import com.qualanex.ext.misc.AppPrefs;
import com.qualanex.ext.presenter.CaptchaPresenter;
import com.qualanex.ext.presenter.contract.CaptchaView;
import com.qualanex.ext.bean.RequestBean;
import com.qualanex.toolslibrary.base.BaseActivity;
import com.qualanex.toolslibrary.net.BaseObserver;
import com.qualanex.toolslibrary.net.ExceptionHandle;
import com.qualanex.toolslibrary.net.basbean.BaseResultBean;
import com.trello.rxlifecycle2.android.ActivityEvent;

import okhttp3.RequestBody;

public class ModifyLoginPsdActivity extends BaseActivity implements CaptchaView {

  @BindView(R.id.phone_tv)
  TextView phoneTv;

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

  private CaptchaPresenter presenter;

  private Context context;

  /**
   * Checks run in order, and the first failure shows a toast and returns. A request goes out only
   * when the phone, code and both passwords are non-empty and the passwords match exactly. Nothing
   * is trimmed, so "abc" and "abc " count as different.
   */
  private void submit() {
    String phone = phoneTv.getText().toString();
    String inputCode = inputCodeEt.getText().toString();
    String inputPsd = inputPsdEt.getText().toString();
    String inputPsdAgain = inputPsdAgainEt.getText().toString();
    if (TextUtils.isEmpty(phone)) {
      showToast("请输入手机号");
      return;
    }
    if (TextUtils.isEmpty(inputCode)) {
      showToast("请输入验证码");
      return;
    }

    if (TextUtils.isEmpty(inputPsd)) {
      showToast("请输入密码");
      return;
    }
    if (TextUtils.isEmpty(inputPsdAgain)) {
      showToast("请再次输入密码");
      return;
    }
    if (!inputPsd.equals(inputPsdAgain)) {
      showToast("两次密码不一致");
      return;
    }
    // Only the first password is sent; the second field exists solely for the match check above.
    RequestBean bean = new RequestBean("Account", "1004");
    bean.put("account", phone);
    bean.put("captcha", inputCode);
    bean.put("password", inputPsd);
    RequestBody requestBody = bean.getRequestBody();
    // bindUntilEvent(DESTROY) disposes the call when the activity is destroyed, so neither
    // callback runs on a destroyed screen.
    ApiManager.getApiService().resetPassword(requestBody)
            .compose(ApiManager.applySchedulers())
            .compose(bindUntilEvent(ActivityEvent.DESTROY))
            .subscribe(new BaseObserver<BaseResultBean>() {
              @Override
              public void onResult(BaseResultBean bean) {
                // The server's message wins when present, and the screen then closes on every
                // result that reaches onResult.
                String msg=bean.getMsg();
                if(TextUtils.isEmpty(msg)){
                  msg="修改成功";
                }
                showToast(msg);
                finish();
              }

              @Override
              public void onError(Throwable e) {
                // Errors leave the form open with its values, so the user can correct them and
                // resend.
                String msg = ExceptionHandle.handleException(e).message;
                showToast(msg);
              }
            });
  }

  @Override
  public void onCaptchaError() {

  }

  @Override
  public void showCaptchaSent() {
    sendCodeTv.requestFocus();
    // Making the view unclickable keeps taps from reaching onViewClicked until resetCaptchaButton
    // turns it back on.
    sendCodeTv.setClickable(false);
    sendCodeTv.setSelected(true);
    sendCodeTv.setText("(60)获取");
  }

  @Override
  protected int getLayoutId() {
    return R.layout.modify_login_psd_activity;
  }

  @Override
  protected void initData() {
    ButterKnife.bind(this);
    context = this;
    setTopTitle("修改登录密码");
    presenter = new CaptchaPresenter();
    presenter.attachView(this);
    String phone = AppPrefs.getPhone();
    this.phoneTv.setText(phone);
  }

  @Override
  public void showCountdown(Long time) {
    // A tick of 42 yields a label of 42 followed by the fixed suffix.
    sendCodeTv.setText(time + "s获取");
  }

  @Override
  public void resetCaptchaButton() {
    sendCodeTv.setSelected(false);
    sendCodeTv.setClickable(true);
    sendCodeTv.setText("重新获取");
  }

  @Override
  public void onDestroy() {
    presenter.detachView();
    super.onDestroy();
  }

  @OnClick({R.id.send_code_tv, R.id.save_tv})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.send_code_tv:
        // Unlike submit, this path trims the number before the empty check, so a value of only
        // spaces is rejected here.
        String phone=this.phoneTv.getText().toString().trim();
        if(TextUtils.isEmpty(phone)){
          showToast("请输入手机号");
          return;
        }
        presenter.sendCaptcha(phone, "Account", "1003");
        break;
      case R.id.save_tv:
        submit();
        break;
      default:
        break;
    }
  }
}
