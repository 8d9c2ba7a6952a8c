/*
 * Wires the activity's annotated views and click handler. The constructor assigns recyclerView and
 * ptrlayout from the source view and attaches a debounced click listener on search_ll that calls
 * onViewClicked. unbind clears those fields and the listener, and a second call throws.
 */
package com.qualanex.ext.ui.common;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qsystem.ym.water.R;
import com.qualanex.toolslibrary.library.refresh.PtrClassicFrameLayout;

public class ChoseAddressByMapActivity_ViewBinding implements Unbinder {
  private ChoseAddressByMapActivity target;

  /**
   * Kept so that unbind can detach the click listener.
   */
  private View searchLlView;

  @UiThread
  public ChoseAddressByMapActivity_ViewBinding(final ChoseAddressByMapActivity target,
      View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.ptrlayout = Utils.findRequiredViewAsType(source, R.id.ptrlayout, "field 'ptrlayout'", PtrClassicFrameLayout.class);
    view = Utils.findRequiredView(source, R.id.search_ll, "method 'onViewClicked'");
    searchLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChoseAddressByMapActivity target = this.target;
    // Clearing target first makes any later unbind call fail fast instead of clearing the fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.ptrlayout = null;

    searchLlView.setOnClickListener(null);
    searchLlView = null;
  }
}
