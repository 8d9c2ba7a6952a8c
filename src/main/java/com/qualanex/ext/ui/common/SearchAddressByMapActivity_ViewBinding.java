/*
 * Assigns SearchAddressByMapActivity's three view fields from the inflated layout and nulls them
 * again on unbind. findRequiredViewAsType throws if an id is missing or points to another view
 * type, and the field name given here appears in that message.
 */
package com.qualanex.ext.ui.common;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qsystem.ym.water.R;
import com.qualanex.toolslibrary.library.refresh.PtrClassicFrameLayout;

public class SearchAddressByMapActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind and null afterwards, which is how a repeated unbind is
   * detected.
   */
  private SearchAddressByMapActivity activity;

  @UiThread
  public SearchAddressByMapActivity_ViewBinding(SearchAddressByMapActivity activity, View source) {
    this.activity = activity;

    activity.recycleView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recycleView'", RecyclerView.class);
    activity.ptrlayout = Utils.findRequiredViewAsType(source, R.id.ptrlayout, "field 'ptrlayout'", PtrClassicFrameLayout.class);
    activity.searchEdit = Utils.findRequiredViewAsType(source, R.id.search_edit, "field 'searchEdit'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchAddressByMapActivity activity = this.activity;
    // A second unbind throws instead of clearing the fields twice.
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    activity.recycleView = null;
    activity.ptrlayout = null;
    activity.searchEdit = null;
  }
}
