/*
 * Binds VipActivity's price, pay button and info TextViews from the layout. The pay button also
 * gets a debouncing listener that forwards to target.onClick. unbind clears the three fields and
 * detaches that listener, and a second call throws.
 */
package com.qualanex.ext.ui.main.mine;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qsystem.ym.water.R;

public class VipActivity_ViewBinding implements Unbinder {
  private VipActivity target;

  private View viewPayNow;

  @UiThread
  public VipActivity_ViewBinding(final VipActivity target, View source) {
    this.target = target;

    View view;
    target.priceTv = Utils.findRequiredViewAsType(source, R.id.price_tv, "field 'priceTv'", TextView.class);
    // paynow is looked up once and serves both as the payNow field and as the click target.
    view = Utils.findRequiredView(source, R.id.paynow, "field 'payNow' and method 'onClick'");
    target.payNow = Utils.castView(view, R.id.paynow, "field 'payNow'", TextView.class);
    viewPayNow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // info is looked up by R.id.info, the same id used by VipActivity's @BindView, so
    // the layout must contain that id.
    target.info = Utils.findRequiredViewAsType(source, R.id.info, "field 'info'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VipActivity target = this.target;
    // A second unbind fails here because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.priceTv = null;
    target.payNow = null;
    target.info = null;

    // Only paynow had a listener, so it is the only view detached.
    viewPayNow.setOnClickListener(null);
    viewPayNow = null;
  }
}
