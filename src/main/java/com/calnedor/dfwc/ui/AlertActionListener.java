/*
 * Handles the two buttons of the page's alert dialog: position 0 flips the following state of the
 * shown user for the logged-in user and closes the dialog, position 1 only closes it, and other
 * positions do nothing.
 */
package com.calnedor.dfwc.ui;

import com.calnedor.dfwc.DFWCApplication;
import com.calnedor.dfwc.dialog.AlertTipDialog;

class AlertActionListener implements AlertTipDialog.ButtonClickListener {

	//region Properties
	final UserHomePageNew page;
	//endregion

	//region Initialize

	AlertActionListener(UserHomePageNew uhpn) {
		page = uhpn;
	}

	//endregion

	@Override
	public void onButtonClick(int position) {
		switch(position) {
			case 0:
				// 关注
				page.setFollow(DFWCApplication.userNo, page.userInfo.userId, !page.userInfo.following);
				page.dismissAlert();
				break;
			case 1:
				// 取消
				page.dismissAlert();
				break;
		}
	}
}
