/*
 * Connects a MyTeamInfoFragment to its RecyclerView when constructed and clears that field again
 * on unbind.
 */
package com.qualanex.ext.ui.main.mine;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qsystem.ym.water.R;

public class MyTeamInfoFragment_ViewBinding implements Unbinder {
  private MyTeamInfoFragment target;

  @UiThread
  public MyTeamInfoFragment_ViewBinding(MyTeamInfoFragment target, View source) {
    this.target = target;

    // Fails if source has no view with this id or if that view is not a RecyclerView.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyTeamInfoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Because target is cleared first, a second unbind throws.
    this.target = null;

    target.recyclerView = null;
  }
}
