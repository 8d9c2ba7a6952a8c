/*
 * Looks up the four wallet TextViews by id and assigns them to the CommissionsActivity fields.
 * Binding throws if an id is missing or a view has another type. unbind nulls the fields and
 * throws if it is called a second time.
 */
package com.qualanex.ext.ui.main.home;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qsystem.ym.water.R;

public class CommissionsActivity_ViewBinding implements Unbinder {
    /**
     * Held from construction until unbind; null marks the binding as cleared.
     */
    private CommissionsActivity target;

    @UiThread
    public CommissionsActivity_ViewBinding(CommissionsActivity target, View source) {
        this.target = target;

        target.commissionsValueTv = Utils.findRequiredViewAsType(source, R.id.commissions_value_tv, "field 'commissionsValueTv'", TextView.class);
        target.withdrawTv = Utils.findRequiredViewAsType(source, R.id.withdraw_tv, "field 'withdrawTv'", TextView.class);
        target.totalIncomeTv = Utils.findRequiredViewAsType(source, R.id.total_income_tv, "field 'totalIncomeTv'", TextView.class);
        target.totalConsumptionTv = Utils.findRequiredViewAsType(source, R.id.total_consumption_tv, "field 'totalConsumptionTv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CommissionsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so a repeated call hits the guard above.
        this.target = null;

        target.commissionsValueTv = null;
        target.withdrawTv = null;
        target.totalIncomeTv = null;
        target.totalConsumptionTv = null;
    }
}
