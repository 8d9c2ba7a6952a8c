/*
 * Connects a ServiceTelActivity to its four views on construction, storing each one in the
 * activity's matching field, and clears all four on unbind.
 */
package com.qualanex.ext.ui.main.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qsystem.ym.water.R;

public class ServiceTelActivity_ViewBinding implements Unbinder {
  private ServiceTelActivity target;

  @UiThread
  public ServiceTelActivity_ViewBinding(ServiceTelActivity target, View source) {
    this.target = target;

    // Each lookup fails if source lacks the id or the view has another type; the quoted text names
    // the field in that error.
    target.serviceAvatarIv = Utils.findRequiredViewAsType(source, R.id.service_avatar_iv, "field 'serviceAvatarIv'", ImageView.class);
    target.servicePhoneTv = Utils.findRequiredViewAsType(source, R.id.service_phone_tv, "field 'servicePhoneTv'", TextView.class);
    target.copyTv = Utils.findRequiredViewAsType(source, R.id.copy_tv, "field 'copyTv'", TextView.class);
    target.qrCodeIv = Utils.findRequiredViewAsType(source, R.id.qr_code_iv, "field 'qrCodeIv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ServiceTelActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first turns a repeated unbind into an IllegalStateException rather than a
    // silent second pass.
    this.target = null;

    target.serviceAvatarIv = null;
    target.servicePhoneTv = null;
    target.copyTv = null;
    target.qrCodeIv = null;
  }
}
