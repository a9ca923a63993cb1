/*
 * Acts on a tap in the more-actions sheet by mapping the tapped index to one of four actions: open
 * the user detail, confirm the unmatch, report, or open the blacklist dialog. In read-only mode
 * any index opens the report screen, because that mode's sheet shows only the report entry.
 */
package com.calnedor.dfwc.ui;

import android.content.Intent;

import com.calnedor.dfwc.whitecollar.ReportActivity;

class MoreActionItemListener implements com.b.a.a_2.b_2 {
	final MoreActionClickListener owner;

	MoreActionItemListener(MoreActionClickListener owner) {
		this.owner = owner;
	}

	/**
	 * Cancelling the sheet needs no action.
	 */
	@Override
	public void a(com.b.a.a_2 actionSheet, boolean isCancel) {

	}

	@Override
	public void a(com.b.a.a_2 actionSheet, int index) {
		if (owner.activity.isReadOnly) {
			// 仅能进行举报操作
			Intent intent = new Intent(owner.activity.self, ReportActivity.class);
			intent.putExtra("userbaseinfo", owner.activity.userInfo);
			intent.putExtra("reportCategory", 4);
			owner.activity.startActivity(intent);
		} else {
			// Without matchStatus 3 the two leading entries are not added. Shifting by 2 makes the
			// first entry hit case 2 and the second hit case 3.
			if(owner.activity.userInfo.matchStatus != 3){
				index += 2;
			}
			switch (index){
				case 0:
					owner.activity.openUserDetail();
					break;
				case 1:
					// The unmatch itself runs from BlockConfirmListener, which reaches the
					// activity back through this listener's owner.
					owner.activity.showAlertWithTitle("与用户解除匹配", "确定要与 " + owner.activity.userInfo.nickName +" 解除匹配吗？",
							"确定", "取消", new BlockConfirmListener(MoreActionItemListener.this));
					break;
				case 2:
					Intent intent = new Intent(owner.activity.self, ReportActivity.class);
					intent.putExtra("userbaseinfo", owner.activity.userInfo);
					// Uses the same category value 4 as the read-only report path above.
					intent.putExtra("reportCategory", 4);
					owner.activity.startActivity(intent);
					break;
				case 3:
					owner.activity.showBlacklistDialog();
					break;
				// Indices above 3 do nothing.
				default:
					break;
			}
		}
	}
}
