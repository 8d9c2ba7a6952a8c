/*
 * Connects MyDeviceActivity's tab and pager fields to views in the inflated layout and clears them
 * again on unbind. A missing view, or one of the wrong type, fails at lookup.
 */
package com.qualanex.ext.ui.main.home;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.qsystem.ym.water.R;

public class MyDeviceActivity_ViewBinding implements Unbinder {
  private MyDeviceActivity target;

  @UiThread
  public MyDeviceActivity_ViewBinding(MyDeviceActivity target, View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyDeviceActivity target = this.target;
    // A second unbind throws instead of clearing twice. target is nulled first, so later calls hit
    // this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
  }
}
