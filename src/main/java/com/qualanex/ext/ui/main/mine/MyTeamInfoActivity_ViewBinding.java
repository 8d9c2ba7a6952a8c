/*
 * Connects a MyTeamInfoActivity to its three text views on construction and clears those fields
 * again on unbind.
 */
package com.qualanex.ext.ui.main.mine;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qsystem.ym.water.R;

public class MyTeamInfoActivity_ViewBinding implements Unbinder {
  private MyTeamInfoActivity target;

  @UiThread
  public MyTeamInfoActivity_ViewBinding(MyTeamInfoActivity target, View source) {
    this.target = target;

    // Each lookup fails if the id is missing from source or the view is not a TextView; the quoted
    // text names the field in that error.
    target.teamTotalNumTv = Utils.findRequiredViewAsType(source, R.id.team_total_num_tv, "field 'teamTotalNumTv'", TextView.class);
    target.totalPerformanceTv = Utils.findRequiredViewAsType(source, R.id.total_performance_tv, "field 'totalPerformanceTv'", TextView.class);
    target.totalCommissionTv = Utils.findRequiredViewAsType(source, R.id.total_commission_tv, "field 'totalCommissionTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyTeamInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before clearing the fields makes any second unbind throw
    // IllegalStateException.
    this.target = null;

    target.teamTotalNumTv = null;
    target.totalPerformanceTv = null;
    target.totalCommissionTv = null;
  }
}
