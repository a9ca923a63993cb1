/*
 * Runs on a click of a gather item in a list built from a code-0 answer and sends a logged-out
 * user to login. Otherwise it builds and shows a cancelable ShareActionSheet with two text items.
 * HotGatherReportItemListener handles item taps and HotGatherSharePlatformListener handles share
 * targets, both bound to the clicked gather and reaching the fragment through this object.
 */
package com.calnedor.dfwc.whitecollar;

import com.calnedor.dfwc.DFWCApplication;
import com.calnedor.dfwc.adapter.GatherMultiTypeAdapter;
import com.calnedor.dfwc.dialog.ShareActionSheet;
import com.calnedor.dfwc.model.UserSearchInfo;
import com.calnedor.dfwc.util.DensityUtil;

import java.util.ArrayList;

class HotGatherShareDialog implements GatherMultiTypeAdapter.OnGatherItemListener {
	final GatherSubscriber parent;
	HotGatherShareDialog(GatherSubscriber parent)
	{
		this.parent = parent;
	}
	@Override
	public void onGatherClick(UserSearchInfo gather)
	{
		if( !DFWCApplication.isLogin )
		{
			parent.fragment.goToLogin();
			return;
		}
		
		ShareActionSheet.Builder builder = ShareActionSheet.newBuilder(parent.fragment.getActivity(), parent.fragment.getActivity().getSupportFragmentManager());
    builder.setCancelText("取消");
    
    // HotGatherReportItemListener switches on positions 0 and 1, matching the order of the two
    // items added here.
    ArrayList<com.b.a.a_2.a_3> items = new ArrayList<>();
    items.add(new com.b.a.a_2.a_3(0, "举报", 0xFF2E2E2E, DensityUtil.dip2px(parent.fragment.getActivity(), 17.0F)) );
    items.add(new com.b.a.a_2.a_3(0, "不感兴趣", 0xFF2E2E2E, DensityUtil.dip2px(parent.fragment.getActivity(), 17.0F)) );
    builder.setItemClickListener(new HotGatherReportItemListener(this,gather));
    
    
    builder.setShareListener(new HotGatherSharePlatformListener(this,gather));
    
    builder.setItems(items);
    
    // The cancelable flag is set before show, so the sheet is already cancelable when it appears.
    builder.setCancelable(true).show();
	}



}
