/*
 * Looks up the four form views of the bind screen by id and assigns them to the activity's fields.
 * unbind nulls those fields again, and each binding object can be unbound only once.
 */
package com.qualanex.ext.ui.main.home;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qsystem.ym.water.R;

/**
 * Each field lookup throws if the layout lacks the id or the view has the wrong type.
 */
public class BindDeviceActivity_ViewBinding implements Unbinder {
    /**
     * The activity being bound; set to null by unbind, which marks this binding as cleared.
     */
    private BindDeviceActivity target;

    @UiThread
    public BindDeviceActivity_ViewBinding(BindDeviceActivity target, View source) {
        this.target = target;

        target.deviceNumberEt = Utils.findRequiredViewAsType(source, R.id.device_number_et, "field 'deviceNumberEt'", EditText.class);
        target.deviceUserEt = Utils.findRequiredViewAsType(source, R.id.device_user_et, "field 'deviceUserEt'", EditText.class);
        target.deviceRemarkEt = Utils.findRequiredViewAsType(source, R.id.device_remark_et, "field 'deviceRemarkEt'", EditText.class);
        target.confirmTv = Utils.findRequiredViewAsType(source, R.id.confirm_tv, "field 'confirmTv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BindDeviceActivity target = this.target;
        // A second unbind throws rather than silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields so that any later call trips the guard above.
        this.target = null;

        // Nulling the fields drops the activity's references to these views once unbinding is
        // done.
        target.deviceNumberEt = null;
        target.deviceUserEt = null;
        target.deviceRemarkEt = null;
        target.confirmTv = null;
    }
}
