/*
 * Binds WaterPurifierDetailActivity's views from its layout and routes six clickable views to its
 * onViewClicked. The constructor fills the activity's annotated fields and keeps each clicked view
 * in a field of its own, so unbind can remove every listener and clear every reference.
 * goods_num_tv is both a bound field and a click source, so it is looked up once and then cast.
 */
package com.qualanex.ext.ui.main.home;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qsystem.ym.water.R;
import com.youth.banner.Banner;

public class WaterPurifierDetailActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; null marks the bindings as already released.
   */
  private WaterPurifierDetailActivity target;

  /**
   * References to the click sources, kept only so unbind can detach their listeners.
   */
  private View numView;
  private View minusView;
  private View addView;
  private View addCartView;
  private View buyNowView;
  private View serviceView;

  @UiThread
  public WaterPurifierDetailActivity_ViewBinding(final WaterPurifierDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws an exception naming the field when the id is missing or has another view
    // type, so a layout change shows up at bind time.
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.goodsNameTv = Utils.findRequiredViewAsType(source, R.id.goods_name_tv, "field 'goodsNameTv'", TextView.class);
    target.nowPriceTv = Utils.findRequiredViewAsType(source, R.id.now_price_tv, "field 'nowPriceTv'", TextView.class);
    target.oldPriceTv = Utils.findRequiredViewAsType(source, R.id.old_price_tv, "field 'oldPriceTv'", TextView.class);
    target.stockTv = Utils.findRequiredViewAsType(source, R.id.stock_tv, "field 'stockTv'", TextView.class);
    target.salesTv = Utils.findRequiredViewAsType(source, R.id.sales_tv, "field 'salesTv'", TextView.class);
    // The description names both uses, so a missing view reports the field and the method.
    view = Utils.findRequiredView(source, R.id.goods_num_tv, "field 'goodsNumTv' and method 'onViewClicked'");
    target.goodsNumTv = Utils.castView(view, R.id.goods_num_tv, "field 'goodsNumTv'", TextView.class);
    numView = view;
    // DebouncingOnClickListener ignores further clicks until its reset runs on the main thread. A
    // quick double tap therefore runs onViewClicked once, e.g. one order submission.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views bound only for clicks have no field in the activity; the reference kept here is the
    // only way unbind can reach them.
    view = Utils.findRequiredView(source, R.id.good_minus_iv, "method 'onViewClicked'");
    minusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.good_add_iv, "method 'onViewClicked'");
    addView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_cart_tv, "method 'onViewClicked'");
    addCartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.buy_now_tv, "method 'onViewClicked'");
    buyNowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.service_ll, "method 'onViewClicked'");
    serviceView = view;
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
    WaterPurifierDetailActivity target = this.target;
    // A second call throws, so the binding can be released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.banner = null;
    target.goodsNameTv = null;
    target.nowPriceTv = null;
    target.oldPriceTv = null;
    target.stockTv = null;
    target.salesTv = null;
    target.goodsNumTv = null;

    // Listeners are removed before the references are dropped, so the views no longer point back
    // into the activity.
    numView.setOnClickListener(null);
    numView = null;
    minusView.setOnClickListener(null);
    minusView = null;
    addView.setOnClickListener(null);
    addView = null;
    addCartView.setOnClickListener(null);
    addCartView = null;
    buyNowView.setOnClickListener(null);
    buyNowView = null;
    serviceView.setOnClickListener(null);
    serviceView = null;
  }
}
