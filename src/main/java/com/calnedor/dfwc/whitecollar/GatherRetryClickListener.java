/*
 * Retry button that reloads the gather list from the first page, replaces the network-error view
 * with the loading view (8 is GONE, 0 is VISIBLE) and sets requested.
 */
package com.calnedor.dfwc.whitecollar;

import android.view.View;

class GatherRetryClickListener implements View.OnClickListener {
    final PianpianGatherFragment fragment;

    GatherRetryClickListener(PianpianGatherFragment paramPianpianGatherFragment) {
        this.fragment = paramPianpianGatherFragment;
    }

    @Override
    public void onClick(View paramView) {
        this.fragment.refreshList("0", "0");
        this.fragment.networkErrorView.setVisibility(8);
        this.fragment.loadingView.setVisibility(0);
        this.fragment.requested = true;
    }
}
