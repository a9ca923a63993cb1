/*
 * Reacts to the check action on a gather item by opening a ShareActionSheet for it, or by sending
 * a logged-out user to login. Taps on the sheet's two text items go to
 * MingmingGatherReportSheetListener by position, and chosen share targets go to
 * MingmingGatherShareListener. Both listeners hold this object so they can reach the fragment,
 * along with the same gather.
 */
package com.calnedor.dfwc.whitecollar;

import com.b.a.a_2;
import com.calnedor.dfwc.DFWCApplication;
import com.calnedor.dfwc.adapter.GatherMultiTypeAdapter;
import com.calnedor.dfwc.dialog.ShareActionSheet;
import com.calnedor.dfwc.model.UserSearchInfo;
import com.calnedor.dfwc.util.DensityUtil;

import java.util.ArrayList;

class MingmingGatherItemLongClickListener implements
		GatherMultiTypeAdapter.OnGatherItemListener {

	final MingmingGatherSubscriber subscriber;

	MingmingGatherItemLongClickListener(MingmingGatherSubscriber s) {
		subscriber = s;
	}

	@Override
	public void onGatherClick(UserSearchInfo gather) {
		if (!DFWCApplication.isLogin) {
			subscriber.fragment.goToLogin();
		} else {
			ShareActionSheet.Builder builder = ShareActionSheet.newBuilder(
					subscriber.fragment.getActivity(),
					subscriber.fragment.getActivity()
							.getSupportFragmentManager());
			builder.setCancelText("取消");
			// The order of the two items fixes positions 0 and 1, which
			// MingmingGatherReportSheetListener switches on. Reordering them swaps the report
			// action and the other action.
			java.util.List<a_2.a_3> routeGuideSheetItems = new ArrayList<a_2.a_3>();
			routeGuideSheetItems.add(new a_2.a_3(0, "举报",
					0xFF2E2E2E, DensityUtil.dipToPx(subscriber.fragment
							.getActivity(), 17.0F)));
			routeGuideSheetItems.add(new a_2.a_3(0, "不感兴趣",
					0xFF2E2E2E, DensityUtil.dipToPx(subscriber.fragment
							.getActivity(), 17.0F)));
			// A new listener pair is made on every long press, so each sheet acts on the gather
			// that was pressed.
			builder.setItemClickListener(new MingmingGatherReportSheetListener(
					MingmingGatherItemLongClickListener.this, gather));
			ShareActionSheet.ShareTargetListener shareListener = new MingmingGatherShareListener(
					MingmingGatherItemLongClickListener.this, gather);
			builder.setShareListener(shareListener);
			builder.setItems(routeGuideSheetItems);
			builder.setCancelable(true).show();
		}

	}
}
