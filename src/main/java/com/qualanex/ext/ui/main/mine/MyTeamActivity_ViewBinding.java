/*
 * Connects a MyTeamActivity to its views: the constructor looks up four views in source by id and
 * stores them in the activity's fields, and unbind later clears those fields.
 */
package com.qualanex.ext.ui.main.mine;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qsystem.ym.water.R;

public class MyTeamActivity_ViewBinding implements Unbinder {
  private MyTeamActivity target;

  @UiThread
  public MyTeamActivity_ViewBinding(MyTeamActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is absent from source or the view has another type;
    // the quoted text names the field in that error.
    target.teamNumTv = Utils.findRequiredViewAsType(source, R.id.team_num_tv, "field 'teamNumTv'", TextView.class);
    target.yejiTv = Utils.findRequiredViewAsType(source, R.id.yeji_tv, "field 'yejiTv'", TextView.class);
    target.yongjinTv = Utils.findRequiredViewAsType(source, R.id.yongjin_tv, "field 'yongjinTv'", TextView.class);
    target.listFl = Utils.findRequiredViewAsType(source, R.id.fragment_list_fl, "field 'listFl'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Clearing target before the fields makes a second unbind throw instead of running again.
    MyTeamActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.teamNumTv = null;
    target.yejiTv = null;
    target.yongjinTv = null;
    target.listFl = null;
  }
}
