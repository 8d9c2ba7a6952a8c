/*
 * Binds MyDataActivity's avatar image and nickname text to its fields and routes clicks on the
 * avatar and nickname rows to target.onViewClicked. The rows have no activity fields, only
 * listeners.
 */
package com.qualanex.ext.ui.main.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qsystem.ym.water.R;

public class MyDataActivity_ViewBinding implements Unbinder {
  private MyDataActivity target;

  /**
   * Held only so unbind can remove the row listeners, since the activity keeps no reference to
   * these rows.
   */
  private View viewAvatar;

  private View viewNickname;

  @UiThread
  public MyDataActivity_ViewBinding(final MyDataActivity target, View source) {
    this.target = target;

    View view;
    target.avatarIv = Utils.findRequiredViewAsType(source, R.id.avatar_iv, "field 'avatarIv'", ImageView.class);
    target.nickNameTv = Utils.findRequiredViewAsType(source, R.id.nickname_tv, "field 'nickNameTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.avatar_ll, "method 'onViewClicked'");
    viewAvatar = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap does
    // not open the picker or the editor twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.nickname_ll, "method 'onViewClicked'");
    viewNickname = view;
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
    MyDataActivity target = this.target;
    // unbind may run only once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.avatarIv = null;
    target.nickNameTv = null;

    viewAvatar.setOnClickListener(null);
    viewAvatar = null;
    viewNickname.setOnClickListener(null);
    viewNickname = null;
  }
}
