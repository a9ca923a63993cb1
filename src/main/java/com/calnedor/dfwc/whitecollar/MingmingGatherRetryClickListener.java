/*
 * Retry button on the network-error view. It restarts loading from "0", hides the error view,
 * shows the content layout and marks a request as running.
 */
package com.calnedor.dfwc.whitecollar;

import android.view.View;

class MingmingGatherRetryClickListener implements View.OnClickListener {
	final MingmingGatherFragment fragment;

	MingmingGatherRetryClickListener(MingmingGatherFragment aFragment) {
		fragment = aFragment;
	}

	@Override
	public void onClick(View v) {
		fragment.reloadData("0", "0");
		fragment.networkErrorView.setVisibility(View.GONE);
		fragment.contentLayout.setVisibility(View.VISIBLE);
		fragment.requesting = true;
	}

}
