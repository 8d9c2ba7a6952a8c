/*
 * Binds ForgetLoginPsdActivity's views by id into its fields and sends clicks on the send-code and
 * save views to onViewClicked. unbind undoes all of this in the same order.
 */
package com.qualanex.ext.ui.login;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qsystem.ym.water.R;

public class ForgetLoginPsdActivity_ViewBinding implements Unbinder {

    private ForgetLoginPsdActivity target;

    /**
     * Kept so that unbind can remove their click listeners.
     */
    private View saveTvView;
    private View sendCodeTvView;

    @UiThread
    public ForgetLoginPsdActivity_ViewBinding(final ForgetLoginPsdActivity target, View source) {
        this.target = target;

        View view;
        target.phoneEt = Utils.findRequiredViewAsType(source, R.id.phone_et, "field 'phoneEt'", EditText.class);
        target.inputCodeEt = Utils.findRequiredViewAsType(source, R.id.input_code_et, "field 'inputCodeEt'", EditText.class);
        view = Utils.findRequiredView(source, R.id.send_code_tv, "field 'sendCodeTv' and method 'onViewClicked'");
        target.sendCodeTv = Utils.castView(view, R.id.send_code_tv, "field 'sendCodeTv'", TextView.class);
        sendCodeTvView = view;
        // The debouncing listener ignores rapid repeat clicks, so a double tap triggers one
        // request.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.inputPsdEt = Utils.findRequiredViewAsType(source, R.id.input_psd_et, "field 'inputPsdEt'", EditText.class);
        target.inputPsdAgainEt = Utils.findRequiredViewAsType(source, R.id.input_psd_again_et, "field 'inputPsdAgainEt'", EditText.class);
        view = Utils.findRequiredView(source, R.id.save_tv, "field 'saveTv' and method 'onViewClicked'");
        target.saveTv = Utils.castView(view, R.id.save_tv, "field 'saveTv'", TextView.class);
        saveTvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        ForgetLoginPsdActivity target = this.target;
        // Unbinding a second time throws, because target has already been cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.phoneEt = null;
        target.inputCodeEt = null;
        target.sendCodeTv = null;
        target.inputPsdEt = null;
        target.inputPsdAgainEt = null;
        target.saveTv = null;

        // Removing the listeners means the views no longer hold the activity through them.
        sendCodeTvView.setOnClickListener(null);
        sendCodeTvView = null;
        saveTvView.setOnClickListener(null);
        saveTvView = null;
    }
}
