/*
 * Loads the next page of the Mingming list when the list reaches its end, unless the fragment's
 * requesting flag shows that a request is already running. It sets hasMore and the header loading
 * state before it requests.
 */
package com.calnedor.dfwc.whitecollar;

import com.calnedor.dfwc.views.BaseLoadMoreListener;

class MingmingGatherLoadMoreListener extends BaseLoadMoreListener {
	final MingmingGatherFragment fragment;

	MingmingGatherLoadMoreListener(MingmingGatherFragment aFragment) {
		fragment = aFragment;
	}

	@Override
	public void onLoadMore() {
		super.onLoadMore();
		if (!fragment.requesting) {
			fragment.requesting = true;
			fragment.listAdapter.setHasMore(true);
			fragment.listAdapter.setHeaderLoading(true);
			fragment.listAdapter.notifyDataSetChanged();
			int count = fragment.gatherList.size();
			// page from the remark of the last loaded item
			if (count > 0) {
				fragment.reloadData("0", ""
						+ fragment.gatherList.get(count - 1).getRemark());
			} else {
				fragment.reloadData("0", "0");
			}

		}

	}
}
