/*
 * Binds the ShopCartActivity layout to the activity's fields and click handler. The constructor
 * looks up each required view in source, assigns eight of them to activity fields, and attaches
 * debouncing click listeners to four views. All four listeners forward to the single
 * target.onViewClicked, which must branch on the view id. unbind clears the fields and detaches
 * the listeners, and it may be called only once.
 */
package com.qualanex.ext.ui.main.mine;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qsystem.ym.water.R;

public class ShopCartActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind. A null value marks the bindings as cleared.
   */
  private ShopCartActivity target;

  /**
   * The four clickable views are kept here so that unbind can remove their listeners later.
   */
  private View viewSelectEditAllLl;

  private View viewCartDeleteTv;

  private View viewSelectAllLl;

  private View viewCalOrderLl;

  @UiThread
  public ShopCartActivity_ViewBinding(final ShopCartActivity target, View source) {
    this.target = target;

    View view;
    // The description string names the field in the error Butter Knife raises when the id is
    // missing or the view has the wrong type.
    target.listView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'listView'", ExpandableListView.class);
    target.checkEditAllBox = Utils.findRequiredViewAsType(source, R.id.check_edit_all_cb, "field 'checkEditAllBox'", CheckBox.class);
    target.checkAllBox = Utils.findRequiredViewAsType(source, R.id.check_all_cb, "field 'checkAllBox'", CheckBox.class);
    // select_all_ll is both a field and a click target, so it is looked up once, cast for the
    // field, and the same view receives the listener.
    view = Utils.findRequiredView(source, R.id.select_all_ll, "field 'selectAllLl' and method 'onViewClicked'");
    target.selectAllLl = Utils.castView(view, R.id.select_all_ll, "field 'selectAllLl'", LinearLayout.class);
    viewSelectAllLl = view;
    // The debouncing listener keeps a quick double tap from calling onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.cartPriceTv = Utils.findRequiredViewAsType(source, R.id.cart_price_tv, "field 'cartPriceTv'", TextView.class);
    target.calCountsTv = Utils.findRequiredViewAsType(source, R.id.cal_counts_tv, "field 'calCountsTv'", TextView.class);
    target.cartEditLl = Utils.findRequiredViewAsType(source, R.id.cart_edit_ll, "field 'cartEditLl'", LinearLayout.class);
    target.cartBuyLl = Utils.findRequiredViewAsType(source, R.id.cart_buy_ll, "field 'cartBuyLl'", LinearLayout.class);
    // This view and the next two are click targets only, so they get no activity field.
    view = Utils.findRequiredView(source, R.id.select_edit_all_ll, "method 'onViewClicked'");
    viewSelectEditAllLl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cart_delete_tv, "method 'onViewClicked'");
    viewCartDeleteTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cal_order_ll, "method 'onViewClicked'");
    viewCalOrderLl = view;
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
    ShopCartActivity target = this.target;
    // A second call to unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields so that any repeated unbind fails fast.
    this.target = null;

    target.listView = null;
    target.checkEditAllBox = null;
    target.checkAllBox = null;
    target.selectAllLl = null;
    target.cartPriceTv = null;
    target.calCountsTv = null;
    target.cartEditLl = null;
    target.cartBuyLl = null;

    // Removing the listeners means the views no longer hold the activity through the anonymous
    // click listeners.
    viewSelectAllLl.setOnClickListener(null);
    viewSelectAllLl = null;
    viewSelectEditAllLl.setOnClickListener(null);
    viewSelectEditAllLl = null;
    viewCartDeleteTv.setOnClickListener(null);
    viewCartDeleteTv = null;
    viewCalOrderLl.setOnClickListener(null);
    viewCalOrderLl = null;
  }
}
