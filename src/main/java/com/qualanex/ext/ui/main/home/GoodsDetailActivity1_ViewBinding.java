/*
 * Wires GoodsDetailActivity1 to its inflated layout. The constructor looks up 22 required views
 * beneath source and assigns them to the activity's fields. It then attaches debounced click
 * listeners to eight views, all calling onViewClicked with the tapped view. Four of those
 * (goods_num_tv, go_cart_ll, add_cart_tv, rl_gg) also fill fields, while good_minus_iv,
 * good_add_iv, buy_now_tv and service_ll carry only a listener. unbind clears the activity fields
 * and the listeners and can run only once.
 */
package com.qualanex.ext.ui.main.home;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qsystem.ym.water.R;
import com.youth.banner.Banner;

public class GoodsDetailActivity1_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind; a null here means the bindings were already cleared.
   */
  private GoodsDetailActivity1 target;

  /**
   * This field and the next seven exist only so unbind can reach the views that carry listeners.
   */
  private View viewGoodsNum;

  private View viewGoCart;

  private View viewAddCart;

  private View viewRlGg;

  private View viewGoodMinus;

  private View viewGoodAdd;

  private View viewBuyNow;

  private View viewService;

  @UiThread
  public GoodsDetailActivity1_ViewBinding(final GoodsDetailActivity1 target, View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType call throws IllegalStateException naming the field when the id
    // is missing or the view is of another type, so a broken layout fails at bind time rather than
    // later.
    target.backIv = Utils.findRequiredViewAsType(source, R.id.back_iv, "field 'backIv'", ImageView.class);
    // Banner comes from the com.youth.banner library, and the lookup casts straight to it.
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.goodsNameTv = Utils.findRequiredViewAsType(source, R.id.goods_name_tv, "field 'goodsNameTv'", TextView.class);
    target.nowPriceTv = Utils.findRequiredViewAsType(source, R.id.now_price_tv, "field 'nowPriceTv'", TextView.class);
    target.oldPriceTv = Utils.findRequiredViewAsType(source, R.id.old_price_tv, "field 'oldPriceTv'", TextView.class);
    target.stockTv = Utils.findRequiredViewAsType(source, R.id.stock_tv, "field 'stockTv'", TextView.class);
    target.salesTv = Utils.findRequiredViewAsType(source, R.id.sales_tv, "field 'salesTv'", TextView.class);
    // The description names both field and method because this view fills goodsNumTv and also
    // receives clicks; it is found once and cast afterwards.
    view = Utils.findRequiredView(source, R.id.goods_num_tv, "field 'goodsNumTv' and method 'onViewClicked'");
    target.goodsNumTv = Utils.castView(view, R.id.goods_num_tv, "field 'goodsNumTv'", TextView.class);
    viewGoodsNum = view;
    // DebouncingOnClickListener ignores further taps on any debounced view until its re-enable
    // runs on the main thread, so a quick double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rmbicon = Utils.findRequiredViewAsType(source, R.id.rmbicon, "field 'rmbicon'", TextView.class);
    view = Utils.findRequiredView(source, R.id.go_cart_ll, "field 'goCartLl' and method 'onViewClicked'");
    target.goCartLl = Utils.castView(view, R.id.go_cart_ll, "field 'goCartLl'", LinearLayout.class);
    viewGoCart = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_cart_tv, "field 'addCartTv' and method 'onViewClicked'");
    target.addCartTv = Utils.castView(view, R.id.add_cart_tv, "field 'addCartTv'", TextView.class);
    viewAddCart = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.vipPrice = Utils.findRequiredViewAsType(source, R.id.vip_price, "field 'vipPrice'", TextView.class);
    // Of llSku and the four RelativeLayouts bound here, only rlgg also gets a click listener.
    target.llSku = Utils.findRequiredViewAsType(source, R.id.ll_sku, "field 'llSku'", LinearLayout.class);
    target.rlorigin = Utils.findRequiredViewAsType(source, R.id.rlorigin, "field 'rlorigin'", RelativeLayout.class);
    target.rlbrand = Utils.findRequiredViewAsType(source, R.id.rlbrand, "field 'rlbrand'", RelativeLayout.class);
    target.rltxm = Utils.findRequiredViewAsType(source, R.id.rltxm, "field 'rltxm'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_gg, "field 'rlgg' and method 'onViewClicked'");
    target.rlgg = Utils.castView(view, R.id.rl_gg, "field 'rlgg'", RelativeLayout.class);
    viewRlGg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.origin = Utils.findRequiredViewAsType(source, R.id.origin, "field 'origin'", TextView.class);
    target.brand = Utils.findRequiredViewAsType(source, R.id.brand, "field 'brand'", TextView.class);
    target.txm = Utils.findRequiredViewAsType(source, R.id.txm, "field 'txm'", TextView.class);
    target.gg = Utils.findRequiredViewAsType(source, R.id.gg, "field 'gg'", TextView.class);
    target.web = Utils.findRequiredViewAsType(source, R.id.web, "field 'web'", WebView.class);
    // good_minus_iv has no field; the view is kept only in viewGoodMinus, so unbind can detach its
    // listener.
    view = Utils.findRequiredView(source, R.id.good_minus_iv, "method 'onViewClicked'");
    viewGoodMinus = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.good_add_iv, "method 'onViewClicked'");
    viewGoodAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.buy_now_tv, "method 'onViewClicked'");
    viewBuyNow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.service_ll, "method 'onViewClicked'");
    viewService = view;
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
    GoodsDetailActivity1 target = this.target;
    // Calling unbind twice throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from holding its views after unbind; code that touches
    // them later sees null.
    target.backIv = null;
    target.banner = null;
    target.goodsNameTv = null;
    target.nowPriceTv = null;
    target.oldPriceTv = null;
    target.stockTv = null;
    target.salesTv = null;
    target.goodsNumTv = null;
    target.rmbicon = null;
    target.goCartLl = null;
    target.addCartTv = null;
    target.vipPrice = null;
    target.llSku = null;
    target.rlorigin = null;
    target.rlbrand = null;
    target.rltxm = null;
    target.rlgg = null;
    target.origin = null;
    target.brand = null;
    target.txm = null;
    target.gg = null;
    target.web = null;

    // Removing each listener drops the anonymous listener objects, which capture target.
    viewGoodsNum.setOnClickListener(null);
    viewGoodsNum = null;
    viewGoCart.setOnClickListener(null);
    viewGoCart = null;
    viewAddCart.setOnClickListener(null);
    viewAddCart = null;
    viewRlGg.setOnClickListener(null);
    viewRlGg = null;
    viewGoodMinus.setOnClickListener(null);
    viewGoodMinus = null;
    viewGoodAdd.setOnClickListener(null);
    viewGoodAdd = null;
    viewBuyNow.setOnClickListener(null);
    viewBuyNow = null;
    viewService.setOnClickListener(null);
    viewService = null;
  }
}
