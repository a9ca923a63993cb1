/*
 * Filters item presses: without a login it sends the user to the login screen and rejects the
 * item, otherwise it loads the item's post page for the current user, passing whether it was a
 * long press, and accepts.
 */
package com.calnedor.dfwc.ui;

import com.calnedor.dfwc.DFWCApplication;
import com.calnedor.dfwc.callback.ItemFilter;
import com.calnedor.dfwc.model.StatusBean;

class ItemLongPressListener implements ItemFilter {

	//region Properties

	final UserHomePageNew page;

	//endregion

	//region Initialize
	ItemLongPressListener(UserHomePageNew uhpn) {
		page = uhpn;
	}
	//endregion

	@Override
	public boolean accept(boolean LongClick, StatusBean data) {

		if (!DFWCApplication.isLogin) {
			page.goToLogin();
			return false;
		}

		page.loadDynamicPage(data.statusId, data.type, DFWCApplication.userNo, LongClick);

		return true;
	}
}
