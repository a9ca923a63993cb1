/*
 * Offers four income ranges in a cancelable list when the activity's isSelf flag is set, and does
 * nothing for another user's profile. IncomePickListener receives the picked position and reaches
 * the activity through this listener.
 */
package com.calnedor.dfwc.ui;

import android.view.View;

import com.calnedor.dfwc.dialog.TipDialogFragment;
import com.calnedor.dfwc.util.DensityUtil;

import java.util.ArrayList;

class IncomeClickListener implements View.OnClickListener {
	final UserDetailInfoActivity activity;

	IncomeClickListener(UserDetailInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (!activity.isSelf) {
			return;
		}

		TipDialogFragment.Builder builder = TipDialogFragment.createBuilder(activity, activity.getSupportFragmentManager());
		builder.setCancelText("取消");
		builder.setContent("收入");

		// Order matters: IncomePickListener turns position 0 (below 3000) into code 1 and position
		// 3 (over 10,000) into code 4.
		ArrayList<com.b.a.a_2.a_3> beans = new ArrayList<>();
		beans.add(new com.b.a.a_2.a_3(0, "3000以下",
			0xff2e2e2e, DensityUtil.dp2px(activity, 17.0F)));
		beans.add(new com.b.a.a_2.a_3(0, "3000-5000",
			0xff2e2e2e, DensityUtil.dp2px(activity, 17.0F)));
		beans.add(new com.b.a.a_2.a_3(0, "5001-10000",
			0xff2e2e2e, DensityUtil.dp2px(activity, 17.0F)));
		beans.add(new com.b.a.a_2.a_3(0, "1万以上",
			0xff2e2e2e, DensityUtil.dp2px(activity, 17.0F)));
		builder.setItemClickListener(new IncomePickListener(this));
		builder.setItems(beans);
		builder.setCancelable(true).show();
	}
}
