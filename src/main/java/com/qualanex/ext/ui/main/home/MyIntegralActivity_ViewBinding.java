/*
 * Connects MyIntegralActivity's text, list and refresh fields to views in the inflated layout and
 * forwards clicks on give_tv to onViewClick. Lookups fail when a view is missing or has the wrong
 * type. unbind clears the fields and removes the click listener.
 */
package com.qualanex.ext.ui.main.home;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qsystem.ym.water.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class MyIntegralActivity_ViewBinding implements Unbinder {
  private MyIntegralActivity target;

  /**
   * Kept so that unbind can detach the click listener from the same view it was attached to.
   */
  private View giveView;

  @UiThread
  public MyIntegralActivity_ViewBinding(final MyIntegralActivity target, View source) {
    this.target = target;

    View view;
    target.jifenTv = Utils.findRequiredViewAsType(source, R.id.jifen_tv, "field 'jifenTv'", TextView.class);
    // A single lookup serves both the giveTv field and the click target. The message names both so
    // that a failure points to either one.
    view = Utils.findRequiredView(source, R.id.give_tv, "field 'giveTv' and method 'onViewClick'");
    target.giveTv = Utils.castView(view, R.id.give_tv, "field 'giveTv'", TextView.class);
    giveView = view;
    // DebouncingOnClickListener ignores rapid repeat taps, so onViewClick runs once per burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    target.transferList = Utils.findRequiredViewAsType(source, R.id.transferlist, "field 'transferList'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshlist, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyIntegralActivity target = this.target;
    // Throws if unbind is called again after target has been nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.jifenTv = null;
    target.giveTv = null;
    target.transferList = null;
    target.refreshLayout = null;

    // Removes the listener, because it holds a reference to the activity through target.
    giveView.setOnClickListener(null);
    giveView = null;
  }
}
