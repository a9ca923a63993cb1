/*
 * Closes the detail activity when button 0 is pressed. For every button, including 0, the alert is
 * dismissed afterwards.
 */
package com.calnedor.dfwc.ui;

import com.calnedor.dfwc.dialog.AlertTipDialog;

/**
 * 弹窗按钮点击：第 0 个按钮关闭页面
 */
class UserDetailDialogListener implements AlertTipDialog.ButtonClickListener {
	final UserDetailInfoActivity activity;

	UserDetailDialogListener(UserDetailInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onButtonClick(int which) {
		switch (which) {
		case 0:
			activity.finish();
			break;
		}
		activity.dismissAlert();
	}
}
