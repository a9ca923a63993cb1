/*
 * Handles taps in the action sheet that HotGatherShareDialog builds for one gather. Position 0
 * opens ReportActivity with the gather and report category 3. Position 1 calls the fragment's
 * requestGatherDetail with the current userNo, 0 and the gather's userId, or shows a popup when
 * there is no network.
 */
package com.calnedor.dfwc.whitecollar;

import android.content.Intent;

import com.calnedor.dfwc.DFWCApplication;
import com.calnedor.dfwc.model.UserSearchInfo;
import com.calnedor.dfwc.util.NetworkUtils;

class HotGatherReportItemListener implements com.b.a.a_2.b_2 {
	final HotGatherShareDialog parent;
	final UserSearchInfo			gather; 
	
	HotGatherReportItemListener(HotGatherShareDialog parent, UserSearchInfo gather)
	{
		this.parent = parent;
		this.gather = gather;
	}
	
	/**
	 * The cancel callback does nothing.
	 */
	@Override
	public void a(com.b.a.a_2 actionSheet, boolean isCancle) {
		
	}

	@Override
	public void a(com.b.a.a_2 actionSheet, int itemPosition) {
		
		// Positions other than 0 and 1 are ignored.
		switch(itemPosition) {
		case 0:
			//举报按钮点击响应
			Intent intent = new Intent(parent.parent.fragment.getActivity(),ReportActivity.class);
			intent.putExtra("gatherBean", gather);
			intent.putExtra("reportCategory", 3);
			parent.parent.fragment.startActivity(intent);
			break;
		case 1:
			//不感兴趣
			if (!NetworkUtils.isNetworkAvailable()) {
				parent.parent.fragment.showTipPopup("当前网络不可用,请检查网络配置");
			} else {
				parent.parent.fragment.requestGatherDetail(DFWCApplication.userNo, 0, gather.userId);
			}
			break;
		}
	
	}

}
