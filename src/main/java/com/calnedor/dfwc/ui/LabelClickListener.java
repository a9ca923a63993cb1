/*
 * Click handler that forwards every tap to the activity's openLabelPicker; it does not check
 * isSelf itself.
 */
package com.calnedor.dfwc.ui;

import android.view.View;

//标签
class LabelClickListener implements View.OnClickListener {
	final UserDetailInfoActivity activity;

	LabelClickListener(UserDetailInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.openLabelPicker();
	}
}
