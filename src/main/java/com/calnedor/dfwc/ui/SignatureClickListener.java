/*
 * Click handler that forwards every tap to the activity's openSignatureEditor; it does not check
 * isSelf itself.
 */
package com.calnedor.dfwc.ui;

import android.view.View;

//签名
class SignatureClickListener implements View.OnClickListener {
	final UserDetailInfoActivity activity;

	SignatureClickListener(UserDetailInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.openSignatureEditor();
	}
}
