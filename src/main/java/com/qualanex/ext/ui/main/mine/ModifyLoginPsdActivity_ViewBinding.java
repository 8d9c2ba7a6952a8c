/*
 * Connects ModifyLoginPsdActivity's six view fields to its layout and sends clicks on the
 * send-code and save views to target.onViewClicked, whose switch on the view id picks the action.
 * unbind clears the fields, then the two listeners, and may run only once.
 */
package com.qualanex.ext.ui.main.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qsystem.ym.water.R;

public class ModifyLoginPsdActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; its null value is what makes a repeated unbind throw.
   */
  private ModifyLoginPsdActivity target;

  /**
   * The two clickable views are kept here so their listeners can still be removed after the
   * activity fields are nulled.
   */
  private View viewSendCode;

  private View viewSave;

  @UiThread
  public ModifyLoginPsdActivity_ViewBinding(final ModifyLoginPsdActivity target, View source) {
    this.target = target;

    View view;
    target.phoneTv = Utils.findRequiredViewAsType(source, R.id.phone_tv, "field 'phoneTv'", TextView.class);
    target.inputCodeEt = Utils.findRequiredViewAsType(source, R.id.input_code_et, "field 'inputCodeEt'", EditText.class);
    // Found once and used for both the typed field and the listener; a missing id or a wrong view
    // type fails here, at bind time.
    view = Utils.findRequiredView(source, R.id.send_code_tv, "field 'sendCodeTv' and method 'onViewClicked'");
    target.sendCodeTv = Utils.castView(view, R.id.send_code_tv, "field 'sendCodeTv'", TextView.class);
    viewSendCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.inputPsdEt = Utils.findRequiredViewAsType(source, R.id.input_psd_et, "field 'inputPsdEt'", EditText.class);
    target.inputPsdAgainEt = Utils.findRequiredViewAsType(source, R.id.input_psd_again_et, "field 'inputPsdAgainEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.save_tv, "field 'saveTv' and method 'onViewClicked'");
    target.saveTv = Utils.castView(view, R.id.save_tv, "field 'saveTv'", TextView.class);
    viewSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ModifyLoginPsdActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phoneTv = null;
    target.inputCodeEt = null;
    target.sendCodeTv = null;
    target.inputPsdEt = null;
    target.inputPsdAgainEt = null;
    target.saveTv = null;

    // Dropping the listeners releases the anonymous classes that hold target, so the views no
    // longer reference the activity.
    viewSendCode.setOnClickListener(null);
    viewSendCode = null;
    viewSave.setOnClickListener(null);
    viewSave = null;
  }
}
