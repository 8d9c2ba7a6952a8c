/*
 * Binder that ButterKnife.bind uses for PerfectUserInfoActivity. The constructor looks up each
 * required view by id and assigns it to the activity's fields. It also routes clicks on the region
 * row and the submit button into onViewClicked. unbind reverses all of this and may be called only
 * once.
 */
package com.qualanex.ext.ui.main.home;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qsystem.ym.water.R;

public class PerfectUserInfoActivity_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and unbind; unbind uses it to detect a second call.
   */
  private PerfectUserInfoActivity target;

  /**
   * The click-target views are kept so that unbind can remove their listeners.
   */
  private View selectLocView;

  private View submitView;

  @UiThread
  public PerfectUserInfoActivity_ViewBinding(final PerfectUserInfoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type. The
    // description string names the field in that error.
    target.userNameEt = Utils.findRequiredViewAsType(source, R.id.user_name_et, "field 'userNameEt'", EditText.class);
    target.userPhoneEt = Utils.findRequiredViewAsType(source, R.id.user_phone_et, "field 'userPhoneEt'", EditText.class);
    target.identityNumberEt = Utils.findRequiredViewAsType(source, R.id.identity_number_et, "field 'identityNumberEt'", EditText.class);
    target.provinceCityCountyTv = Utils.findRequiredViewAsType(source, R.id.province_city_county_tv, "field 'provinceCityCountyTv'", TextView.class);
    target.addressDetailEt = Utils.findRequiredViewAsType(source, R.id.address_detail_et, "field 'addressDetailEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.select_loc_ll, "method 'onViewClicked'");
    selectLocView = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession. This keeps a double
    // tap from submitting twice or opening the picker twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.submit_tv, "method 'onViewClicked'");
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PerfectUserInfoActivity target = this.target;
    // A second unbind fails fast instead of silently clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userNameEt = null;
    target.userPhoneEt = null;
    target.identityNumberEt = null;
    target.provinceCityCountyTv = null;
    target.addressDetailEt = null;

    // Removing the listeners drops the anonymous classes that hold the activity, so the views no
    // longer keep it reachable.
    selectLocView.setOnClickListener(null);
    selectLocView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
