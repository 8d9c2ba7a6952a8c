/*
 * Binds titleTv and gestureView of GestureActivity from the layout and nulls both on unbind. Each
 * lookup goes through findRequiredViewAsType, which fails if an id is missing or the view has
 * another type. The target is cleared first, so a second unbind throws IllegalStateException.
 */
package com.qualanex.ext.ui.common;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qsystem.ym.water.R;
import com.qualanex.ext.utils.gesturelock.LocusPasswordView;

public class GestureActivity_ViewBinding implements Unbinder {
  private GestureActivity target;

  @UiThread
  public GestureActivity_ViewBinding(GestureActivity target, View source) {
    this.target = target;

    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.gestureView = Utils.findRequiredViewAsType(source, R.id.gesture_view, "field 'gestureView'", LocusPasswordView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GestureActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.gestureView = null;
  }
}
