/*
 * Handles the button press on the unmatch confirmation dialog. Button 0 with a network connection
 * requests an unmatch of the viewed user's userId. Every press dismisses the alert, except button
 * 0 while offline, which shows a tip and returns first.
 */
package com.calnedor.dfwc.ui;

import com.calnedor.dfwc.dialog.AlertTipDialog;
import com.calnedor.dfwc.util.NetworkUtils;

class BlockConfirmListener implements AlertTipDialog.ButtonClickListener {
	final MoreActionItemListener owner;

	BlockConfirmListener(MoreActionItemListener owner) {
		this.owner = owner;
	}

	@Override
	public void onButtonClick(int button) {
		if (button == 0) {
			if (!NetworkUtils.isNetworkAvailable()) {
				owner.owner.activity.showTip("\u5f53\u524d\u7f51\u7edc\u4e0d\u53ef\u7528,\u8bf7\u68c0\u67e5\u7f51\u7edc\u914d\u7f6e");
				return;
			} else {
				owner.owner.activity.requestUnmatch(owner.owner.activity.userInfo.userId);
			}
		}
		owner.owner.activity.dismissAlert();
	}
}
