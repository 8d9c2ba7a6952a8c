/*
 * Binds PayOrderActivity's views and click handling. The constructor looks up each bound id in
 * source and assigns it to the activity's fields. For the five clickable ids it attaches a
 * DebouncingOnClickListener that forwards to onViewClicked. Each clickable view is held in a field
 * so that unbind can remove its listener after nulling the activity's fields. unbind works once; a
 * second call throws IllegalStateException.
 */
package com.qualanex.ext.ui.main.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qsystem.ym.water.R;

public class PayOrderActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private PayOrderActivity target;

  /**
   * Kept only so unbind can clear this view's click listener. The other view fields below do the
   * same for their views.
   */
  private View view2131231740;

  private View view2131231748;

  private View view2131231745;

  private View view2131230926;

  private View view2131231421;

  @UiThread
  public PayOrderActivity_ViewBinding(final PayOrderActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup fails with an exception naming the field if the id is absent or the view
    // has the wrong type.
    target.priceTv = Utils.findRequiredViewAsType(source, R.id.price_tv, "field 'priceTv'", TextView.class);
    target.explainTv = Utils.findRequiredViewAsType(source, R.id.explain_tv, "field 'explainTv'", TextView.class);
    target.wxIv = Utils.findRequiredViewAsType(source, R.id.wx_iv, "field 'wxIv'", ImageView.class);
    target.zhbIv = Utils.findRequiredViewAsType(source, R.id.zfb_iv, "field 'zhbIv'", ImageView.class);
    target.yhkIv = Utils.findRequiredViewAsType(source, R.id.yhk_iv, "field 'yhkIv'", ImageView.class);
    // certificate_iv is both a field and a click source, so it is fetched as a plain View, cast
    // for the field, and also given a listener.
    view = Utils.findRequiredView(source, R.id.certificate_iv, "field 'certificateIv' and method 'onViewClicked'");
    target.certificateIv = Utils.castView(view, R.id.certificate_iv, "field 'certificateIv'", ImageView.class);
    view2131231740 = view;
    // Debouncing ignores clicks that arrive before the previous click's reset runs, so a fast
    // double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.yhk_ll, "field 'yeLL' and method 'onViewClicked'");
    target.yeLL = Utils.castView(view, R.id.yhk_ll, "field 'yeLL'", LinearLayout.class);
    view2131231748 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.amount = Utils.findRequiredViewAsType(source, R.id.amount, "field 'amount'", TextView.class);
    // wx_ll, zfb_ll and save_tv have no field in the activity; they are bound only for clicks.
    view = Utils.findRequiredView(source, R.id.wx_ll, "method 'onViewClicked'");
    view2131231745 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.zfb_ll, "method 'onViewClicked'");
    view2131230926 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.save_tv, "method 'onViewClicked'");
    view2131231421 = view;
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
    PayOrderActivity target = this.target;
    // Guards against a second unbind after target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.priceTv = null;
    target.explainTv = null;
    target.wxIv = null;
    target.zhbIv = null;
    target.yhkIv = null;
    target.certificateIv = null;
    target.yeLL = null;
    target.amount = null;

    // Removing each listener drops the listeners' reference to the activity before the view fields
    // are nulled.
    view2131231740.setOnClickListener(null);
    view2131231740 = null;
    view2131231748.setOnClickListener(null);
    view2131231748 = null;
    view2131231745.setOnClickListener(null);
    view2131231745 = null;
    view2131230926.setOnClickListener(null);
    view2131230926 = null;
    view2131231421.setOnClickListener(null);
    view2131231421 = null;
  }
}
