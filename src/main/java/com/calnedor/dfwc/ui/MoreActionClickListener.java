package com.calnedor.dfwc.ui;

import android.view.View;

import com.calnedor.dfwc.util.DensityUtil;

import java.util.ArrayList;

class MoreActionClickListener implements View.OnClickListener {
	final UserHomeActivity activity;

	MoreActionClickListener(UserHomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {

		// The menu is rebuilt on every click, so it always reflects the current isReadOnly,
		// matchStatus and shielded values.
		com.b.a.a_2.d_2 sheetBuilder = com.b.a.a_2.a(activity.self, activity.getSupportFragmentManager())
				.a("\u53d6\u6d88");
		ArrayList<com.b.a.a_2.a_3> items = new ArrayList<com.b.a.a_2.a_3>();
		// Read-only users get a single entry, and MoreActionItemListener opens the report page for
		// any index in that mode.
		if (activity.isReadOnly) {
			// 仅能进行举报操作
			items.add(new com.b.a.a_2.a_3(0, "举报", 0xFF2E2E2E, DensityUtil.dipToPx(activity.self, 17)));
		} else {
			//用户匹配状态时有查看选项
			if(activity.userInfo.matchStatus == 3) {//查看他的资料
				// These two entries exist only when matchStatus is 3. MoreActionItemListener relies
				// on this order for cases 0 and 1.
				items.add(new com.b.a.a_2.a_3(0, "\u67e5\u770b\u5bf9\u65b9\u8d44\u6599", 0xFF2E2E2E, DensityUtil.dipToPx(activity.self, 17)));
				items.add(new com.b.a.a_2.a_3(0, "\u89e3\u9664\u5339\u914d", 0xFF2E2E2E, DensityUtil.dipToPx(activity.self, 17)));
			}
			// Both branches add two entries in the same positions, so the item listener's cases 2
			// and 3 work whether or not the user is shielded.
			if(activity.userInfo.shielded){
				items.add(new com.b.a.a_2.a_3(0, "\u4e3e\u62a5", 0xFF2E2E2E, DensityUtil.dipToPx(activity.self, 17)));
				items.add(new com.b.a.a_2.a_3(0, "\u53d6\u6d88\u62c9\u9ed1", 0xFF2E2E2E, DensityUtil.dipToPx(activity.self, 17)));
			}else{
				items.add(new com.b.a.a_2.a_3(0, "\u4e3e\u62a5", 0xFF2E2E2E, DensityUtil.dipToPx(activity.self, 17)));
				items.add(new com.b.a.a_2.a_3(0, "\u62c9\u9ed1", 0xFF2E2E2E, DensityUtil.dipToPx(activity.self, 17)));
			}
		}
		sheetBuilder.a(new MoreActionItemListener(MoreActionClickListener.this));
		sheetBuilder.a(items);
		sheetBuilder
				.a(true)
				.b();
	}
}
