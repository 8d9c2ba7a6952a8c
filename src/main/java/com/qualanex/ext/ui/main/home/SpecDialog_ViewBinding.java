/*
 * Binder that ButterKnife.bind uses for SpecDialog. It looks up seven views by id in the popup's
 * content and assigns them to the dialog's fields. Callers must run ButterKnife.bind, as
 * SpecDialog.onCreate does, before the fields are read. unbind sets them back to null and may run
 * only once.
 */
package com.qualanex.ext.ui.main.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qsystem.ym.water.R;

public class SpecDialog_ViewBinding implements Unbinder {
  private SpecDialog target;

  @UiThread
  public SpecDialog_ViewBinding(SpecDialog target, View source) {
    this.target = target;

    // Each lookup throws, with the field named in the message, if its id is missing or the view
    // has another type. The layout must therefore contain all seven views.
    target.goods_img = Utils.findRequiredViewAsType(source, R.id.goods_img, "field 'goods_img'", ImageView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
    target.vip_price = Utils.findRequiredViewAsType(source, R.id.vip_price, "field 'vip_price'", TextView.class);
    target.img_jia = Utils.findRequiredViewAsType(source, R.id.img_jia, "field 'img_jia'", ImageView.class);
    target.img_jian = Utils.findRequiredViewAsType(source, R.id.img_jian, "field 'img_jian'", ImageView.class);
    target.num_tv = Utils.findRequiredViewAsType(source, R.id.num_tv, "field 'num_tv'", TextView.class);
    target.submit = Utils.findRequiredViewAsType(source, R.id.submit, "field 'submit'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SpecDialog target = this.target;
    // Calling unbind twice throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.goods_img = null;
    target.price = null;
    target.vip_price = null;
    target.img_jia = null;
    target.img_jian = null;
    target.num_tv = null;
    target.submit = null;
  }
}
