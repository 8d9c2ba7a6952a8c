/*
 * Binds the back image on the ad screen to GuangGaoActivity's backimg field and routes its clicks
 * to onViewClick. unbind clears the field and the listener, and a second call throws.
 */
package com.qualanex.ext.ui.main.shop;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qsystem.ym.water.R;

public class GuangGaoActivity_ViewBinding implements Unbinder {
  private GuangGaoActivity target;

  private View backView;

  @UiThread
  public GuangGaoActivity_ViewBinding(final GuangGaoActivity target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the listener, and it throws if the back view is missing
    // from the layout.
    view = Utils.findRequiredView(source, R.id.back, "field 'backimg' and method 'onViewClick'");
    target.backimg = Utils.castView(view, R.id.back, "field 'backimg'", ImageView.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GuangGaoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backimg = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
