/*
 * Retries loading the viewed profile for the logged-in user number and target id, then hides the
 * error view and shows the content view.
 */
package com.calnedor.dfwc.ui;

import android.view.View;

import com.calnedor.dfwc.DFWCApplication;

/**
 * 错误页点击监听器
 */
class ReloadClickListener implements View.OnClickListener {
	final UserDetailInfoActivity activity;

	ReloadClickListener(UserDetailInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.loadUserInfo(DFWCApplication.userNo, activity.targetUserId);
		activity.errorView.setVisibility(View.GONE);
		activity.contentView.setVisibility(View.VISIBLE);
	}
}
