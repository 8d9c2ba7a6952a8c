/*
 * Binds the views of a settings screen into a SettingActivity and routes taps on seven of them to
 * its onViewClicked method. The constructor looks up each view by id in the source view, fills
 * eight target fields, and sets a listener on each clickable view. unbind reverses this by
 * clearing the target fields and removing the seven listeners. The constructor must run once
 * before unbind, and unbind may run only once.
 */
package com.qualanex.ext.ui.common;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qsystem.ym.water.R;

//设置
public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind sets it to null and uses that null to detect a
   * second call.
   */
  private SettingActivity target;

  /**
   * Each of these seven view fields exists only so unbind can remove the click listener it set.
   * Four of them (complain, update, help, about) are never stored on the target.
   */
  private View clearCacheView;

  private View addressManageView;

  private View updateLayoutView;

  private View userExitBtnView;

  private View helpLayoutView;

  private View complainView;

  private View aboutView;

  /**
   * Builds all bindings eagerly. Each required lookup fails with an exception if the id is missing
   * from source, and the quoted description names the field or method in that message. The shared
   * local view lets one lookup serve both the target field and the listener.
   */
  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    target.settingCache = Utils.findRequiredViewAsType(source, R.id.setting_cache, "field 'settingCache'", TextView.class);
    view = Utils.findRequiredView(source, R.id.clear_cache, "field 'clearCache' and method 'onViewClicked'");
    // The view found once above is cast here and not looked up again, so the field and the click
    // handler always refer to the same view.
    target.clearCache = Utils.castView(view, R.id.clear_cache, "field 'clearCache'", RelativeLayout.class);
    clearCacheView = view;
    // The debouncing listener filters rapid repeat taps before they reach onViewClicked. The
    // handler receives the tapped view, so onViewClicked must tell the seven sources apart by the
    // view it is given.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.signLayout = Utils.findRequiredViewAsType(source, R.id.sign_layout, "field 'signLayout'", LinearLayout.class);
    target.textView = Utils.findRequiredViewAsType(source, R.id.textView, "field 'textView'", TextView.class);
    target.updateName = Utils.findRequiredViewAsType(source, R.id.update_name, "field 'updateName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.user_exit_btn, "field 'user_exit_btn' and method 'onViewClicked'");
    target.user_exit_btn = Utils.castView(view, R.id.user_exit_btn, "field 'user_exit_btn'", Button.class);
    userExitBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.address_manage_ll, "field 'addressManagerLayout' and method 'onViewClicked'");
    target.addressManagerLayout = Utils.castView(view, R.id.address_manage_ll, "field 'addressManagerLayout'", LinearLayout.class);
    addressManageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.helpName = Utils.findRequiredViewAsType(source, R.id.help_name, "field 'helpName'", TextView.class);
    // Bound for the click only; the target has no field for this view, so only this object keeps a
    // reference to it.
    view = Utils.findRequiredView(source, R.id.complain, "method 'onViewClicked'");
    complainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.update_layout, "method 'onViewClicked'");
    updateLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.help_layout, "method 'onViewClicked'");
    helpLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.about_ecx, "method 'onViewClicked'");
    aboutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Releases the bindings in the reverse direction from the constructor. The target's fields are
   * nulled first, then each listener is detached before its reference is dropped.
   */
  @Override
  @CallSuper
  public void unbind() {
    SettingActivity target = this.target;
    // A second unbind finds target already null and throws IllegalStateException instead of
    // nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.settingCache = null;
    target.clearCache = null;
    target.signLayout = null;
    target.textView = null;
    target.updateName = null;
    target.user_exit_btn = null;
    target.addressManagerLayout = null;
    target.helpName = null;

    // Setting the listener to null stops later taps from reaching the old target through the
    // anonymous listener, which captured it.
    clearCacheView.setOnClickListener(null);
    clearCacheView = null;
    userExitBtnView.setOnClickListener(null);
    userExitBtnView = null;
    addressManageView.setOnClickListener(null);
    addressManageView = null;
    complainView.setOnClickListener(null);
    complainView = null;
    updateLayoutView.setOnClickListener(null);
    updateLayoutView = null;
    helpLayoutView.setOnClickListener(null);
    helpLayoutView = null;
    aboutView.setOnClickListener(null);
    aboutView = null;
  }
}
