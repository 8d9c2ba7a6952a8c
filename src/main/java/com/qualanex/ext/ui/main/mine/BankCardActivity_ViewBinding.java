/*
 * Butter Knife binding for BankCardActivity: the constructor looks up the three card text views in
 * source and assigns them to the activity's fields, and unbind clears them and its own target
 * reference.
 */
package com.qualanex.ext.ui.main.mine;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qsystem.ym.water.R;

public class BankCardActivity_ViewBinding implements Unbinder {
    private BankCardActivity target;

    @UiThread
    public BankCardActivity_ViewBinding(BankCardActivity target, View source) {
        this.target = target;

        // Throws if the id is missing or the view is not a TextView; the quoted field name is used
        // in that error.
        target.userNameTv = Utils.findRequiredViewAsType(source, R.id.user_name_tv, "field 'userNameTv'", TextView.class);
        target.bankNameTv = Utils.findRequiredViewAsType(source, R.id.bank_name_tv, "field 'bankNameTv'", TextView.class);
        target.bankAccountTv = Utils.findRequiredViewAsType(source, R.id.bank_account_tv, "field 'bankAccountTv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BankCardActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.userNameTv = null;
        target.bankNameTv = null;
        target.bankAccountTv = null;
    }
}
