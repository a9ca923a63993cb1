/*
 * Shows a cancelable list of six height ranges, but only when the activity's isSelf flag is set,
 * and does nothing on another user's profile. The picked position goes to HeightPickListener,
 * which is given this listener to reach the activity.
 */
package com.calnedor.dfwc.ui;

import android.view.View;

import com.calnedor.dfwc.dialog.TipDialogFragment;
import com.calnedor.dfwc.util.DensityUtil;

import java.util.ArrayList;

//身高
class HeightClickListener implements View.OnClickListener {
	final UserDetailInfoActivity activity;

	HeightClickListener(UserDetailInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (!activity.isSelf) {
			return;
		}

		TipDialogFragment.Builder builder = TipDialogFragment.createBuilder(activity, activity.getSupportFragmentManager());
		builder.setCancelText("取消");
		builder.setContent("身高");

		// All six entries share one text colour and a 17dp size converted to pixels. Their order
		// is the index that HeightPickListener maps, from 0 for the lowest range up to 5.
		ArrayList<com.b.a.a_2.a_3> beans = new ArrayList<>();
		beans.add(new com.b.a.a_2.a_3(0, "160以下",
			0xff2e2e2e, DensityUtil.dp2px(activity, 17.0F)));
		beans.add(new com.b.a.a_2.a_3(0, "160-165",
			0xff2e2e2e, DensityUtil.dp2px(activity, 17.0F)));
		beans.add(new com.b.a.a_2.a_3(0, "166-175",
			0xff2e2e2e, DensityUtil.dp2px(activity, 17.0F)));
		beans.add(new com.b.a.a_2.a_3(0, "176-180",
			0xff2e2e2e, DensityUtil.dp2px(activity, 17.0F)));
		beans.add(new com.b.a.a_2.a_3(0, "181-185",
			0xff2e2e2e, DensityUtil.dp2px(activity, 17.0F)));
		beans.add(new com.b.a.a_2.a_3(0, "185以上",
			0xff2e2e2e, DensityUtil.dp2px(activity, 17.0F)));
		builder.setItemClickListener(new HeightPickListener(this));
		builder.setItems(beans);
		builder.setCancelable(true).show();
	}
}
