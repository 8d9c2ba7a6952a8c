/*
 * Butter Knife binding for CompanyAccountActivity: the constructor assigns the required
 * recyclerView from source, and unbind clears it and the target reference.
 */
package com.qualanex.ext.ui.main.mine;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qsystem.ym.water.R;

public class CompanyAccountActivity_ViewBinding implements Unbinder {
    private CompanyAccountActivity target;
    @UiThread
    public CompanyAccountActivity_ViewBinding(CompanyAccountActivity target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CompanyAccountActivity target = this.target;
        // A second unbind call throws, because the first already cleared the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;

    }
}
