/*
 * Retry callback for the load-more row of the wrapping adapter. If no request is running, it marks
 * one as running and requests the page after the last item's remark, or from "0" when the list is
 * empty. It then switches the adapter to its header loading state.
 */
package com.calnedor.dfwc.whitecollar;

import com.calnedor.dfwc.adapter.LoadMoreWrapperAdapter;

class MingmingGatherPageLoadListener implements
		LoadMoreWrapperAdapter.RetryListener {
	final MingmingGatherSubscriber subscriber;

	MingmingGatherPageLoadListener(MingmingGatherSubscriber s) {
		subscriber = s;
	}

	@Override
	public void onRetry() {
		if (!subscriber.fragment.requesting) {
			subscriber.fragment.requesting = true;
			int count = subscriber.fragment.gatherList.size();
			if (count > 0) {
				subscriber.fragment.reloadData("0",
						""
								+ subscriber.fragment.gatherList
										.get(count - 1).getRemark());
			} else {
				subscriber.fragment.reloadData("0", "0");
			}
			subscriber.fragment.listAdapter.setHeaderLoading(true);
			subscriber.fragment.listAdapter.notifyDataSetChanged();
		}
	}
}
