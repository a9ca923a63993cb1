/*
 * Retries the first load of the current tab when its status item asks. Tab 1 reloads the dynamic
 * list from the start, and tab 2 requests the gather info for the current user. Each retry marks a
 * request as running and redraws the adapter. Nothing happens if the current tab has already
 * loaded.
 */
package com.calnedor.dfwc.whitecollar;

import com.calnedor.dfwc.DFWCApplication;
import com.calnedor.dfwc.adapter.item.StatusItem;

class StatusRetryListener implements StatusItem.RetryListener {

    final CategoryDetail detail;

    StatusRetryListener(CategoryDetail detail) {
        this.detail = detail;
    }

    @Override
    public void onRetry() {
        // The first-load flags limit retries to a tab whose data never arrived. A tabType other
        // than 1 or 2 also does nothing.
        if (detail.tabType == 1 && !detail.firstTabLoaded) {
            detail.isRequesting = true;
            detail.loadDynamicList("0", "0");
            detail.adapter.selectTab(1);
            detail.adapter.notifyDataSetChanged();
        } else if (detail.tabType == 2 && !detail.secondTabLoaded) {
            detail.isRequesting = true;
            detail.requestGatherInfo(detail.gather.userId, "" + DFWCApplication.userNo);
            detail.adapter.selectTab(1);
            detail.adapter.notifyDataSetChanged();
        }
    }

}
