/*
 * Binds IntegralTipActivity's info field to its TextView and clears it again on unbind. A second
 * unbind throws IllegalStateException because target is already null.
 */
package com.qualanex.ext.ui.main.shop;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qsystem.ym.water.R;

public class IntegralTipActivity_ViewBinding implements Unbinder {
    private IntegralTipActivity target;

    @UiThread
    public IntegralTipActivity_ViewBinding(IntegralTipActivity target, View source) {
        this.target = target;

        // Throws if the layout has no info view or that view is not a TextView.
        target.info = Utils.findRequiredViewAsType(source, R.id.info, "field 'info'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        IntegralTipActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.info = null;
    }
}
