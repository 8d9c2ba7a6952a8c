/*
 * Binds ModifyNickNameActivity's nickname input and save view to its fields. No listener is set
 * here because the activity attaches its own click handler after binding.
 */
package com.qualanex.ext.ui.main.mine;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qsystem.ym.water.R;
import com.qualanex.toolslibrary.widget.ClearEditText;

public class ModifyNickNameActivity_ViewBinding implements Unbinder {
  private ModifyNickNameActivity target;

  @UiThread
  public ModifyNickNameActivity_ViewBinding(ModifyNickNameActivity target, View source) {
    this.target = target;

    // Each lookup fails at bind time if the id is missing or the view has another type.
    target.nicknameCet = Utils.findRequiredViewAsType(source, R.id.nickname_cet, "field 'nicknameCet'", ClearEditText.class);
    target.saveTv = Utils.findRequiredViewAsType(source, R.id.save_tv, "field 'saveTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ModifyNickNameActivity target = this.target;
    // A second unbind finds target already null and throws instead of silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nicknameCet = null;
    target.saveTv = null;
  }
}
