/*
 * Binds the confirm-order screen's views to fields of a ConfirmOrderActivity and wires two click
 * targets, the checkbox and the submit button, to its onViewClick. The constructor fills the
 * fields from the given root view; unbind later nulls them and detaches both listeners, and may
 * run only once per binding.
 */
package com.qualanex.ext.ui.main.shop;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qsystem.ym.water.R;

public class ConfirmOrderActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared first in unbind; null marks the binding as already
   * released.
   */
  private ConfirmOrderActivity target;

  /**
   * Kept only so unbind can remove the click listener from the checkbox.
   */
  private View switchBtnView;

  private View submitOrderView;

  @UiThread
  public ConfirmOrderActivity_ViewBinding(final ConfirmOrderActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with an exception naming the field if the id is absent from the
    // layout, so the screen never runs with a null view.
    target.goodsImg = Utils.findRequiredViewAsType(source, R.id.goodsimg, "field 'goodsImg'", ImageView.class);
    target.goodsName = Utils.findRequiredViewAsType(source, R.id.goods_name, "field 'goodsName'", TextView.class);
    target.sellPrice = Utils.findRequiredViewAsType(source, R.id.sell_price, "field 'sellPrice'", TextView.class);
    target.vipPrice = Utils.findRequiredViewAsType(source, R.id.vip_price, "field 'vipPrice'", TextView.class);
    target.goodsNum = Utils.findRequiredViewAsType(source, R.id.goods_num, "field 'goodsNum'", TextView.class);
    // The checkbox is fetched once as a plain View so the same instance becomes the typed field
    // and carries the click listener.
    view = Utils.findRequiredView(source, R.id.checkbox, "field 'switchBtn' and method 'onViewClick'");
    target.switchBtn = Utils.castView(view, R.id.checkbox, "field 'switchBtn'", CheckBox.class);
    switchBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.payMnoey = Utils.findRequiredViewAsType(source, R.id.pay_money, "field 'payMnoey'", TextView.class);
    target.jifenTv = Utils.findRequiredViewAsType(source, R.id.jifen_tv, "field 'jifenTv'", TextView.class);
    target.ggTV = Utils.findRequiredViewAsType(source, R.id.gg_tv, "field 'ggTV'", TextView.class);
    target.ggbox = Utils.findRequiredViewAsType(source, R.id.ggbox, "field 'ggbox'", CardView.class);
    // The submit button has no field on the activity; only its listener is attached, and the view
    // is kept so unbind can detach it.
    view = Utils.findRequiredView(source, R.id.submit_order, "method 'onViewClick'");
    submitOrderView = view;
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
    ConfirmOrderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.goodsImg = null;
    target.goodsName = null;
    target.sellPrice = null;
    target.vipPrice = null;
    target.goodsNum = null;
    target.switchBtn = null;
    target.payMnoey = null;
    target.jifenTv = null;
    target.ggTV = null;
    target.ggbox = null;

    switchBtnView.setOnClickListener(null);
    switchBtnView = null;
    submitOrderView.setOnClickListener(null);
    submitOrderView = null;
  }
}
