/*
 * Opens the per-post menu when a post's action is clicked. It builds a cancelable share action
 * sheet whose entries depend on whether the viewed profile belongs to the logged-in user. The
 * tapped post goes to DynamicActionListener for entry taps and to ShareItemListener for share
 * targets.
 */
package com.calnedor.dfwc.ui;

import com.calnedor.dfwc.DFWCApplication;
import com.calnedor.dfwc.adapter.item.PostItem;
import com.calnedor.dfwc.dialog.ShareActionSheet;
import com.calnedor.dfwc.model.StatusBean;
import com.calnedor.dfwc.util.DensityUtil;

import java.util.ArrayList;

import com.widget.actionsheet.ActionSheet;

class DynamicMoreMenuListener implements PostItem.PostActionListener {
	final UserHomePageNew page;

	DynamicMoreMenuListener(UserHomePageNew pg) {
		this.page = pg;
	}

	@Override
	public void onPostClick(final StatusBean item) {
		ShareActionSheet.Builder actions = ShareActionSheet.newBuilder(page,
			page.getSupportFragmentManager());
		actions.setCancelText("取消");
		ArrayList<ActionSheet.ActionSheetItem> items = new ArrayList<ActionSheet.ActionSheetItem>();
		// Owners get a single delete entry at position 0. Other viewers get report at 0 and a
		// second entry at 1, which are the positions DynamicActionListener switches on.
		if (page.userInfo.userId == DFWCApplication.userNo) {
			items.add(new ActionSheet.ActionSheetItem(0, "删除", 0xfff75555, DensityUtil
				.dp2px(page, 17.0F)));
		} else {
			items.add(new ActionSheet.ActionSheetItem(0, "举报", 0xff2e2e2e, DensityUtil
				.dp2px(page, 17.0F)));
			items.add(new ActionSheet.ActionSheetItem(0, "不感兴趣", 0xff2e2e2e, DensityUtil
				.dp2px(page, 17.0F)));
		}
		actions.setItemClickListener(new DynamicActionListener(this, item));
		actions.setShareListener(new ShareItemListener(this, item));
		actions.setItems(items);
		actions.setCancelable(true).show();
	}
}
