/*
 * Handles taps in the action sheet that MingmingGatherItemLongClickListener builds for one gather.
 * Position 0 opens ReportActivity with the gather and report category 3. Position 1 calls the
 * fragment's requestGatherDetail with the current user number, 0 and the gather's user id when the
 * network is up, and shows an offline tip otherwise.
 */
package com.calnedor.dfwc.whitecollar;

import android.content.Intent;

import com.b.a.a_2;
import com.calnedor.dfwc.DFWCApplication;
import com.calnedor.dfwc.model.UserSearchInfo;
import com.calnedor.dfwc.util.NetworkUtils;

class MingmingGatherReportSheetListener implements a_2.b_2 {

	final MingmingGatherItemLongClickListener listener;
	final UserSearchInfo gather;

	MingmingGatherReportSheetListener(
			MingmingGatherItemLongClickListener aListener, UserSearchInfo aGather) {
		listener = aListener;
		gather = aGather;
	}

	@Override
	public void a(a_2 actSheet, boolean isCancel) {

	}

	@Override
	public void a(a_2 actSheet, int position) {
		switch (position) {
		case 0:
			Intent intent = new Intent(
					listener.subscriber.fragment.getActivity(),
					ReportActivity.class);
			intent.putExtra("gatherBean", gather);
			intent.putExtra("reportCategory", 3);
			listener.subscriber.fragment.startActivity(intent);
			break;
		case 1:
			if (!NetworkUtils.isNetworkAvailable()) {
				listener.subscriber.fragment.showTipPopup("当前网络不可用,请检查网络配置");
			} else {
				listener.subscriber.fragment.requestGatherDetail(
						DFWCApplication.userNo, 0, gather.userId);
			}
			break;
		}
	}
}
