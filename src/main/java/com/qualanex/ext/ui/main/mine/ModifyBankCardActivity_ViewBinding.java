/*
 * Connects ModifyBankCardActivity's fields to the views in its layout. It sends clicks on the
 * front ID image, the back ID image and the save view to target.onViewClicked, which receives the
 * clicked view and must switch on its id. The constructor does all view lookup and listener wiring
 * in one pass. unbind undoes it and may run only once.
 */
package com.qualanex.ext.ui.main.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qsystem.ym.water.R;

public class ModifyBankCardActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only while bound; unbind nulls it first and treats an already-null value as a second
   * call, which it rejects.
   */
  private ModifyBankCardActivity target;

  /**
   * Views that carry listeners are kept here because unbind clears the activity fields before it
   * removes the listeners.
   */
  private View viewUploadIdFront;

  private View viewUploadIdBack;

  /**
   * The save view has no activity field, so this reference is the only handle unbind has on its
   * listener.
   */
  private View viewSave;

  @UiThread
  public ModifyBankCardActivity_ViewBinding(final ModifyBankCardActivity target, View source) {
    this.target = target;

    View view;
    target.userNameEt = Utils.findRequiredViewAsType(source, R.id.user_name_et, "field 'userNameEt'", EditText.class);
    target.bankNameEt = Utils.findRequiredViewAsType(source, R.id.bank_name_et, "field 'bankNameEt'", EditText.class);
    target.bankAccountEt = Utils.findRequiredViewAsType(source, R.id.bank_account_et, "field 'bankAccountEt'", EditText.class);
    // One lookup serves both the typed field and the listener; the description string only shows
    // up in the error if the id is missing.
    view = Utils.findRequiredView(source, R.id.upload_id_front_iv, "field 'uploadIdFrontIv' and method 'onViewClicked'");
    target.uploadIdFrontIv = Utils.castView(view, R.id.upload_id_front_iv, "field 'uploadIdFrontIv'", ImageView.class);
    viewUploadIdFront = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.upload_id_back_iv, "field 'uploadIdBackIv' and method 'onViewClicked'");
    target.uploadIdBackIv = Utils.castView(view, R.id.upload_id_back_iv, "field 'uploadIdBackIv'", ImageView.class);
    viewUploadIdBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.save_tv, "method 'onViewClicked'");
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
    ModifyBankCardActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userNameEt = null;
    target.bankNameEt = null;
    target.bankAccountEt = null;
    target.uploadIdFrontIv = null;
    target.uploadIdBackIv = null;

    // Removing the listeners releases the anonymous classes that capture target, so the views stop
    // referencing the activity.
    viewUploadIdFront.setOnClickListener(null);
    viewUploadIdFront = null;
    viewUploadIdBack.setOnClickListener(null);
    viewUploadIdBack = null;
    viewSave.setOnClickListener(null);
    viewSave = null;
  }
}
