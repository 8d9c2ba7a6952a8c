/*
 * Binds WebViewActivity's toolbar, progress, error and content views from a root view and routes
 * four clickable views to its onClick. The constructor assigns each field on the target and keeps
 * the clickable views, so unbind can later detach their listeners and clear every reference.
 * unbind can run only once.
 */
package com.qualanex.ext.ui.common;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qsystem.ym.water.R;
import com.qualanex.toolslibrary.widget.MyLinearLayout;

public class WebViewActivity_ViewBinding implements Unbinder {
  private WebViewActivity target;

  /**
   * The four clickable views are held here only so unbind can remove their listeners.
   */
  private View viewUserTopViewRight;

  private View viewUserCloseLl;

  private View viewUserTopViewBackLl;

  private View viewReLoad;

  @UiThread
  public WebViewActivity_ViewBinding(final WebViewActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an exception naming this field and method when the id is not in the
    // layout, so a missing view shows up at bind time.
    view = Utils.findRequiredView(source, R.id.user_top_view_right, "field 'userTopViewRight' and method 'onClick'");
    target.userTopViewRight = Utils.castView(view, R.id.user_top_view_right, "field 'userTopViewRight'", ImageView.class);
    viewUserTopViewRight = view;
    // DebouncingOnClickListener ignores a click that follows too closely on an earlier one, then
    // forwards to the activity's onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // findRequiredViewAsType finds the view and casts it in one step; these views get no listener.
    target.userTopViewTitle = Utils.findRequiredViewAsType(source, R.id.user_top_view_title, "field 'userTopViewTitle'", TextView.class);
    target.to_top = Utils.findRequiredViewAsType(source, R.id.to_top, "field 'to_top'", LinearLayout.class);
    target.shareNews = Utils.findRequiredViewAsType(source, R.id.share_news_iv, "field 'shareNews'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.user_close_ll, "field 'user_close_ll' and method 'onClick'");
    target.user_close_ll = Utils.castView(view, R.id.user_close_ll, "field 'user_close_ll'", ImageView.class);
    viewUserCloseLl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.myProgressBar = Utils.findRequiredViewAsType(source, R.id.myProgressBar, "field 'myProgressBar'", ProgressBar.class);
    target.top_ll = Utils.findRequiredViewAsType(source, R.id.top_ll, "field 'top_ll'", LinearLayout.class);
    target.errorLl = Utils.findRequiredViewAsType(source, R.id.error_ll, "field 'errorLl'", MyLinearLayout.class);
    target.mFrameLayout = Utils.findRequiredViewAsType(source, R.id.mFrameLayout, "field 'mFrameLayout'", FrameLayout.class);
    // The back and reload views have no field on the activity; they are looked up only to attach
    // onClick.
    view = Utils.findRequiredView(source, R.id.user_top_view_back_ll, "method 'onClick'");
    viewUserTopViewBackLl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.re_load, "method 'onClick'");
    viewReLoad = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WebViewActivity target = this.target;
    // A second call throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the activity's view fields so it no longer holds the views; webView is not among them
    // because the activity looks it up itself.
    target.userTopViewRight = null;
    target.userTopViewTitle = null;
    target.to_top = null;
    target.shareNews = null;
    target.user_close_ll = null;
    target.myProgressBar = null;
    target.top_ll = null;
    target.errorLl = null;
    target.mFrameLayout = null;

    // Removing the listeners drops their references to the target activity.
    viewUserTopViewRight.setOnClickListener(null);
    viewUserTopViewRight = null;
    viewUserCloseLl.setOnClickListener(null);
    viewUserCloseLl = null;
    viewUserTopViewBackLl.setOnClickListener(null);
    viewUserTopViewBackLl = null;
    viewReLoad.setOnClickListener(null);
    viewReLoad = null;
  }
}
