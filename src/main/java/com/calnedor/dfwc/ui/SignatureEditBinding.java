/*
 * Binds the signature edit screen's views into fields of SignatureEditActivity and clears them
 * again. The constructor looks up each view by id through the ButterKnife Finder and assigns it
 * straight onto the activity. unbind sets those same fields to null and drops the activity
 * reference, so it may run only once.
 */
package com.calnedor.dfwc.ui;

import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.calnedor.dfwc.R;

/**
 * 签名修改
 */
public class SignatureEditBinding<T extends SignatureEditActivity> implements Unbinder {
	protected T activity;


	/**
	 * 签名修改
	 */
	public SignatureEditBinding(T activity, Finder finder, Object source) {
		// Kept so unbind can find the fields to clear; null afterwards marks the binding as
		// released.
		this.activity = activity;

		// A required lookup throws when the id is absent from the source, and the quoted field
		// name goes into that error message. The typed variant also casts the view to the given
		// class.
		activity.ivBack = finder.findRequiredViewAsType(source, R.id.gp, "field 'ivBack'", TextView.class);
		activity.tvOK = finder.findRequiredViewAsType(source, R.id.hm, "field 'tvOK'", TextView.class);
		activity.lvtitle = finder.findRequiredViewAsType(source, R.id.hk, "field 'lvtitle'", RelativeLayout.class);
		activity.etSignature = finder.findRequiredViewAsType(source, R.id.j_, "field 'etSignature'", EditText.class);
		activity.tvSignatureCountTip = finder.findRequiredViewAsType(source, R.id.ja, "field 'tvSignatureCountTip'", TextView.class);
		activity.tvSignatureTitle = finder.findRequiredViewAsType(source, R.id.j6, "field 'tvSignatureTitle'", TextView.class);
		activity.vSignatureTitleLine = finder.findRequiredView(source, R.id.j7, "field 'vSignatureTitleLine'");
		activity.vSignatureTopLine = finder.findRequiredView(source, R.id.j8, "field 'vSignatureTopLine'");
		activity.rlSignature = finder.findRequiredViewAsType(source, R.id.j9, "field 'rlSignature'", RelativeLayout.class);
		activity.vSignatureBottomLine = finder.findRequiredView(source, R.id.jb, "field 'vSignatureBottomLine'");
		activity.llSignatureEditBg = finder.findRequiredViewAsType(source, R.id.j5, "field 'llSignatureEditBg'", LinearLayout.class);
	}

	@Override
	public void unbind() {
		T target = this.activity;
		// A second unbind finds the reference already null and throws instead of clearing twice.
		if (target == null) {
			throw new IllegalStateException("Bindings already cleared.");
		} else {
			target.ivBack = null;
			target.tvOK = null;
			target.lvtitle = null;
			target.etSignature = null;
			target.tvSignatureCountTip = null;
			target.tvSignatureTitle = null;
			target.vSignatureTitleLine = null;
			target.vSignatureTopLine = null;
			target.rlSignature = null;
			target.vSignatureBottomLine = null;
			target.llSignatureEditBg = null;
			this.activity = null;
		}
	}
}
