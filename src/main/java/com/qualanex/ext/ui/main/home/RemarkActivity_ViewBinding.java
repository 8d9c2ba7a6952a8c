/*
 * Binder that ButterKnife.bind uses for RemarkActivity. It assigns the remark input and the save
 * button to the activity's fields and clears them again on unbind. It sets no click listeners,
 * because RemarkActivity wires the save click itself in initView.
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

public class RemarkActivity_ViewBinding implements Unbinder {
  private RemarkActivity target;

  @UiThread
  public RemarkActivity_ViewBinding(RemarkActivity target, View source) {
    this.target = target;

    // Both lookups throw if the id is missing or the view has another type.
    target.remarkEt = Utils.findRequiredViewAsType(source, R.id.remark_et, "field 'remarkEt'", EditText.class);
    target.saveTv = Utils.findRequiredViewAsType(source, R.id.save_tv, "field 'saveTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RemarkActivity target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.remarkEt = null;
    target.saveTv = null;
  }
}
