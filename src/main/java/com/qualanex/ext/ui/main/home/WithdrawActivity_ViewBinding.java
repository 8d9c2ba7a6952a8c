/*
 * Binds the seven views WithdrawActivity annotates, all as plain fields with no click handlers,
 * and clears them again in unbind. The submit click is wired by the activity itself, so nothing is
 * detached here.
 */
package com.qualanex.ext.ui.main.home;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qsystem.ym.water.R;

public class WithdrawActivity_ViewBinding implements Unbinder {
  private WithdrawActivity target;

  @UiThread
  public WithdrawActivity_ViewBinding(WithdrawActivity target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is missing or has another view type.
    target.valueTv = Utils.findRequiredViewAsType(source, R.id.value_tv, "field 'valueTv'", TextView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
    target.bankAccountTv = Utils.findRequiredViewAsType(source, R.id.bank_account_tv, "field 'bankAccountTv'", TextView.class);
    target.calAccountTv = Utils.findRequiredViewAsType(source, R.id.cal_account_tv, "field 'calAccountTv'", TextView.class);
    target.withdrawValueEt = Utils.findRequiredViewAsType(source, R.id.withdraw_value_et, "field 'withdrawValueEt'", EditText.class);
    target.withdrawFeeTv = Utils.findRequiredViewAsType(source, R.id.withdraw_fee_tv, "field 'withdrawFeeTv'", TextView.class);
    target.submitTv = Utils.findRequiredViewAsType(source, R.id.submit_tv, "field 'submitTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WithdrawActivity target = this.target;
    // A second unbind throws, so release happens once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the activity's fields are cleared; the listener the activity set on submitTv stays on
    // the view.
    target.valueTv = null;
    target.nameTv = null;
    target.bankAccountTv = null;
    target.calAccountTv = null;
    target.withdrawValueEt = null;
    target.withdrawFeeTv = null;
    target.submitTv = null;
  }
}
