/*
 * Pull-to-refresh handler for the Mingming list. A refresh reloads from "0" and sets dataLoaded,
 * so MingmingGatherSubscriber replaces the list instead of appending to it. Pulling is allowed
 * only while no request is running, visibleToUser is set and the content is scrolled to its top.
 */
package com.calnedor.dfwc.whitecollar;

import android.view.View;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

class MingmingGatherRefreshHandler implements PtrHandler {
	final MingmingGatherFragment fragment;

	MingmingGatherRefreshHandler(MingmingGatherFragment aFragment) {
		fragment = aFragment;
	}

	@Override
	public void onRefreshBegin(PtrFrameLayout frame) {
		if (!fragment.requesting) {
			fragment.requesting = true;
			fragment.dataLoaded = true;
			fragment.reloadData("0", "0");
		}
	}

	@Override
	public boolean checkCanDoRefresh(PtrFrameLayout frame, View content,
			View header) {
		return (!fragment.requesting && fragment.visibleToUser) ? PtrDefaultHandler
				.checkContentCanBePulledDown(frame, content, header) : false;
	}
}
