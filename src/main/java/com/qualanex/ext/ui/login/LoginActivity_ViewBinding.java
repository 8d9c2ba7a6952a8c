/*
 * Wires LoginActivity's annotated fields to views found under a source view, and routes taps on
 * nine views to onViewClicked. The constructor runs on the UI thread. It fills each field by a
 * required lookup, which throws if the id is absent or has the wrong type. For click targets it
 * also keeps the view in a private field and attaches a debouncing listener. unbind clears the
 * activity's fields and removes every listener, and it may run only once per binding.
 */
package com.qualanex.ext.ui.login;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qsystem.ym.water.R;
import com.qualanex.ext.utils.gesturelock.LocusPasswordView;
import com.qualanex.toolslibrary.widget.ClearEditText;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value means the bindings were already cleared.
   */
  private LoginActivity target;

  /**
   * The private view fields exist so unbind can remove listeners. Views such as register_tv have
   * no field on the activity, so without these references they could not be reached later.
   */
  private View viewShowPsd;

  private View viewSendCode;

  private View viewForgetPsd;

  private View viewRegister;

  private View viewFingerLogin;

  private View viewGestureLogin;

  private View viewLogin;

  private View viewUserAgreement;

  private View viewPrivacyPolicy;

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    // Reused for each clickable view: find it, cast it where the activity has a field for it,
    // remember it, then attach a listener.
    View view;
    target.phoneCet = Utils.findRequiredViewAsType(source, R.id.phone_cet, "field 'phoneCet'", ClearEditText.class);
    target.passwordEt = Utils.findRequiredViewAsType(source, R.id.password_et, "field 'passwordEt'", EditText.class);
    // A plain lookup comes first because the same view serves as both a field and a click target;
    // castView then checks its type.
    view = Utils.findRequiredView(source, R.id.show_psd_iv, "field 'showPsdIv' and method 'onViewClicked'");
    target.showPsdIv = Utils.castView(view, R.id.show_psd_iv, "field 'showPsdIv'", ImageView.class);
    viewShowPsd = view;
    // The library's debouncing listener shares one enable flag across bound views, so a quick
    // second tap, even on another view, is dropped until the main thread has moved on.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.send_code_tv, "field 'sendCodeTv' and method 'onViewClicked'");
    target.sendCodeTv = Utils.castView(view, R.id.send_code_tv, "field 'sendCodeTv'", TextView.class);
    viewSendCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.codeEt = Utils.findRequiredViewAsType(source, R.id.code_et, "field 'codeEt'", EditText.class);
    target.rememberCb = Utils.findRequiredViewAsType(source, R.id.remember_check_cb, "field 'rememberCb'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.forget_psd_tv, "field 'forgetPsdTv' and method 'onViewClicked'");
    target.forgetPsdTv = Utils.castView(view, R.id.forget_psd_tv, "field 'forgetPsdTv'", TextView.class);
    viewForgetPsd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.agreeCb = Utils.findRequiredViewAsType(source, R.id.agree_check_cb, "field 'agreeCb'", CheckBox.class);
    target.gestureFl = Utils.findRequiredViewAsType(source, R.id.gesture_fl, "field 'gestureFl'", FrameLayout.class);
    target.mPwdView = Utils.findRequiredViewAsType(source, R.id.gesture_login_view, "field 'mPwdView'", LocusPasswordView.class);
    // Register, fingerprint, gesture, login and both policy links are click targets only, with no
    // field to assign.
    view = Utils.findRequiredView(source, R.id.register_tv, "method 'onViewClicked'");
    viewRegister = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.finger_login_tv, "method 'onViewClicked'");
    viewFingerLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.gesture_login_tv, "method 'onViewClicked'");
    viewGestureLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_tv, "method 'onViewClicked'");
    viewLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_agreement_tv, "method 'onViewClicked'");
    viewUserAgreement = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.privacy_policy_tv, "method 'onViewClicked'");
    viewPrivacyPolicy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Clears the activity's fields first, then removes listeners. Each listener holds the activity,
   * so dropping them lets the views release it.
   */
  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // A second unbind on the same binding lands here, because the first call already set target to
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phoneCet = null;
    target.passwordEt = null;
    target.showPsdIv = null;
    target.sendCodeTv = null;
    target.codeEt = null;
    target.rememberCb = null;
    target.forgetPsdTv = null;
    target.agreeCb = null;
    target.gestureFl = null;
    target.mPwdView = null;

    viewShowPsd.setOnClickListener(null);
    viewShowPsd = null;
    viewSendCode.setOnClickListener(null);
    viewSendCode = null;
    viewForgetPsd.setOnClickListener(null);
    viewForgetPsd = null;
    viewRegister.setOnClickListener(null);
    viewRegister = null;
    viewFingerLogin.setOnClickListener(null);
    viewFingerLogin = null;
    viewGestureLogin.setOnClickListener(null);
    viewGestureLogin = null;
    viewLogin.setOnClickListener(null);
    viewLogin = null;
    viewUserAgreement.setOnClickListener(null);
    viewUserAgreement = null;
    viewPrivacyPolicy.setOnClickListener(null);
    viewPrivacyPolicy = null;
  }
}
