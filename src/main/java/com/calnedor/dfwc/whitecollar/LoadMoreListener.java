/*
 * Retries loading more items for the first tab when the wrapper adapter asks. It does nothing
 * while a request is running. Otherwise it sets isRequesting, shows the loading footer, and
 * requests the page after the last shown item's time, or from "0" when the list is empty.
 */
package com.calnedor.dfwc.whitecollar;

import com.calnedor.dfwc.adapter.LoadMoreWrapperAdapter;

class LoadMoreListener implements LoadMoreWrapperAdapter.RetryListener {

    final CategoryDetail detail;

    LoadMoreListener(CategoryDetail detail) {
        this.detail = detail;
    }

    @Override
    public void onRetry() {
        if (!detail.isRequesting) {
            detail.isRequesting = true;
            detail.headerWrapper.setHeaderLoading(true);
            detail.headerWrapper.setHasMore(true);
            detail.headerWrapper.notifyDataSetChanged();
            int totalItemCount = detail.tabOneItems.size();
            if (totalItemCount > 0) {
                detail.loadDynamicList("0", detail.tabOneItems.get(totalItemCount - 1).time);
            } else {
                detail.loadDynamicList("0", "0");
            }
        }
    }

}
