/*
 * Handles a retry tap for one of two screens, chosen by the constructor. Each constructor sets one
 * target and leaves the other null. Gather taps reload the WhiteWcGatherNew list. Detail taps hide
 * the no-network view, show the placeholder and refresh the CategoryDetail.
 */
package com.calnedor.dfwc.whitecollar;

import android.view.View;

class RetryClickListener implements View.OnClickListener {

    final CategoryDetail detail;
    final WhiteWcGatherNew gather;

    RetryClickListener(CategoryDetail detail) {
        this.detail = detail;
        this.gather = null;
    }

    RetryClickListener(WhiteWcGatherNew gather) {
        this.detail = null;
        this.gather = gather;
    }

    @Override
    public void onClick(View v) {
        // The gather list loads its first page again as when it first showed.
        if (gather != null) {
            gather.loadData();
            // Returning here matters, because detail is null when this listener was built for a
            // gather.
            return;
        }
        // isRequesting is raised before the refresh, so tab switches and load-more triggers that
        // check it stay idle until the response arrives.
        detail.isRequesting = true;
        detail.lvNoNetwork.setVisibility(View.INVISIBLE);
        detail.lvPlaceholder.setVisibility(View.VISIBLE);
        detail.refreshData();
    }

}
