/*
 * Handles taps in the post action sheet for one status item. At position 0, the logged-in user's
 * own profile gets a delete confirmation alert; any other profile opens the report screen with the
 * item attached. At position 1, the code checks the network and then calls loadBlacklistState for
 * the item. Dismissal does nothing.
 */
package com.calnedor.dfwc.ui;

import android.content.Intent;

import com.widget.actionsheet.ActionSheet;
import com.calnedor.dfwc.DFWCApplication;
import com.calnedor.dfwc.model.StatusBean;
import com.calnedor.dfwc.util.NetworkUtils;
import com.calnedor.dfwc.whitecollar.ReportActivity;

class DynamicActionListener implements ActionSheet.ActionSheetItemClickListener {
	final DynamicMoreMenuListener parent;
	final StatusBean item;

	DynamicActionListener(DynamicMoreMenuListener psr, StatusBean it) {
		this.parent = psr;
		this.item = it;
	}

	@Override
	public void onDismiss(ActionSheet actionSheet, boolean isCancel) {
	}

	@Override
	public void onItemClick(ActionSheet actionSheet, int position) {
		switch (position) {
		case 0:
			if (parent.page.userInfo.userId == DFWCApplication.userNo) {
				if (NetworkUtils.isNetworkAvailable()) {
					// The follow-up action runs only when the confirm listener receives button 0.
					parent.page.showAlert("您确定要删除这条动态吗", "确定", "取消", new UserHomePageDeleteConfirmListener(this));
				} else {
					parent.page.showTip("当前网络不可用,请检查网络配置");
				}
			} else {
				Intent intent = new Intent(parent.page,ReportActivity.class);
				intent.putExtra("dynamicData", item);
				intent.putExtra("reportCategory", 1);
				parent.page.startActivity(intent);
			}
			break;
		// Only the non-owner sheet has a second entry, so position 1 is reached only on another
		// user's page.
		case 1:
			if (NetworkUtils.isNetworkAvailable()) {
				parent.page.loadBlacklistState(DFWCApplication.userNo, item.statusId);
			} else {
				parent.page.showTip("当前网络不可用,请检查网络配置");
			}
			break;
		}
	}
}
