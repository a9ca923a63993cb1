/*
 * Responds to a tap in the blacklist action sheet. For any index, with a network connection, it
 * shows loading and asks to change the viewed user's blacklist state, passing the inverse of the
 * current shielded flag. While offline it only shows a tip.
 */
package com.calnedor.dfwc.ui;

import com.calnedor.dfwc.DFWCApplication;
import com.calnedor.dfwc.util.NetworkUtils;

class ShieldToggleListener implements com.b.a.a_2.b_2 {
	final UserHomeActivity activity;

	ShieldToggleListener(UserHomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void a(com.b.a.a_2 actionSheet, boolean isCancel) {

	}

	@Override
	public void a(com.b.a.a_2 actionSheet, int index) {
		if (!NetworkUtils.isNetworkAvailable()) {
			activity.showTip("\u5f53\u524d\u7f51\u7edc\u4e0d\u53ef\u7528,\u8bf7\u68c0\u67e5\u7f51\u7edc\u914d\u7f6e");
		} else {
			activity.showLoading();
			activity.changeBlacklist(DFWCApplication.userNo, activity.userInfo.userId, !activity.userInfo.shielded);
		}
	}
}
