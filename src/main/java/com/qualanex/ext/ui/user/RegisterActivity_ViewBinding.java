/*
 * Binds RegisterActivity's annotated fields and click handler to views found in a source view. The
 * constructor looks up each view by id, casts it, and stores it in the activity's package-visible
 * fields. It also wires six clickable views to onViewClicked through debouncing listeners. Those
 * six views are kept in fields of their own so unbind can detach their listeners. unbind may run
 * only once: it clears the activity fields and listeners, and a second call throws
 * IllegalStateException.
 */
package com.qualanex.ext.ui.user;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qsystem.ym.water.R;
import com.qualanex.toolslibrary.widget.ClearEditText;

public class RegisterActivity_ViewBinding implements Unbinder {
	/**
	 * Set in the constructor and cleared by unbind; a null value is what marks the bindings as
	 * already released.
	 */
	private RegisterActivity target;

	/**
	 * Holds the privacy-policy view so unbind can remove its listener; like the register and
	 * agreement views, it has no field on the activity.
	 */
	private View viewPrivacyPolicy;

	private View viewRegister;

	private View viewUserAgreement;

	private View viewSendCode;

	private View viewShowPsd;

	private View viewShowPsdAgain;

	@UiThread
	public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
		this.target = target;

		// Reused for each clickable lookup, which is then stored in its own field before the next
		// lookup overwrites it.
		View view;
		target.phoneCet = Utils.findRequiredViewAsType(source, R.id.phone_cet, "field 'phoneCet'", ClearEditText.class);
		target.recommendPhoneCet = Utils.findRequiredViewAsType(source, R.id.recommend_phone_cet, "field 'recommendPhoneCet'", ClearEditText.class);
		target.codeEt = Utils.findRequiredViewAsType(source, R.id.code_et, "field 'codeEt'", EditText.class);
		// Throws if the id is absent from source; the description text names the field and method
		// and appears in that exception's message.
		view = Utils.findRequiredView(source, R.id.send_code_tv, "field 'sendCodeTv' and method 'onViewClicked'");
		target.sendCodeTv = Utils.castView(view, R.id.send_code_tv, "field 'sendCodeTv'", TextView.class);
		viewSendCode = view;
		// The debouncing listener drops a repeated click that arrives before the previous one has
		// been handled, then forwards to onViewClicked.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		target.passwordEt = Utils.findRequiredViewAsType(source, R.id.password_et, "field 'passwordEt'", EditText.class);
		view = Utils.findRequiredView(source, R.id.show_psd_iv, "field 'showPsdIv' and method 'onViewClicked'");
		target.showPsdIv = Utils.castView(view, R.id.show_psd_iv, "field 'showPsdIv'", ImageView.class);
		viewShowPsd = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		target.psdAgainEt = Utils.findRequiredViewAsType(source, R.id.password_again_et, "field 'psdAgainEt'", EditText.class);
		view = Utils.findRequiredView(source, R.id.show_psd_again_iv, "field 'showPsdAgainIv' and method 'onViewClicked'");
		target.showPsdAgainIv = Utils.castView(view, R.id.show_psd_again_iv, "field 'showPsdAgainIv'", ImageView.class);
		viewShowPsdAgain = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		target.checkBox = Utils.findRequiredViewAsType(source, R.id.check_cb, "field 'checkBox'", CheckBox.class);
		// Register has no activity field, only a click handler, so the view is kept solely for
		// unbind.
		view = Utils.findRequiredView(source, R.id.register_tv, "method 'onViewClicked'");
		viewRegister = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.user_agreement_tv, "method 'onViewClicked'");
		viewUserAgreement = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.privacy_policy_tv, "method 'onViewClicked'");
		viewPrivacyPolicy = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
	}

	/**
	 * Activity fields are nulled first, then each listener is removed and its view reference
	 * dropped.
	 */
	@Override
	@CallSuper
	public void unbind() {
		RegisterActivity target = this.target;
		// Clearing target before the rest means a second unbind reaches this check and throws.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.phoneCet = null;
		target.recommendPhoneCet = null;
		target.codeEt = null;
		target.sendCodeTv = null;
		target.passwordEt = null;
		target.showPsdIv = null;
		target.psdAgainEt = null;
		target.showPsdAgainIv = null;
		target.checkBox = null;

		// Removing the anonymous listeners drops their captured reference to the activity, so the
		// views no longer hold it.
		viewSendCode.setOnClickListener(null);
		viewSendCode = null;
		viewShowPsd.setOnClickListener(null);
		viewShowPsd = null;
		viewShowPsdAgain.setOnClickListener(null);
		viewShowPsdAgain = null;
		viewRegister.setOnClickListener(null);
		viewRegister = null;
		viewUserAgreement.setOnClickListener(null);
		viewUserAgreement = null;
		viewPrivacyPolicy.setOnClickListener(null);
		viewPrivacyPolicy = null;
	}
}
