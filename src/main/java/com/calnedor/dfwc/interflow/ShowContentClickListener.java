/*
 * Retry click handler for the full-page error view. It restarts the detail load, swaps the error
 * view for the loading view and marks a load as running.
 */
package com.calnedor.dfwc.interflow;

import android.view.View;

class ShowContentClickListener implements View.OnClickListener {
    final RecommendUserDetail detail;

    ShowContentClickListener(RecommendUserDetail detail) {
        this.detail = detail;
    }

    @Override
    public void onClick(View v) {
        detail.loadUserInfo();
        detail.errorView.setVisibility(View.GONE);
        detail.loadingView.setVisibility(View.VISIBLE);
        // Setting this keeps pull-to-refresh and the report menu off until LoadDetailSubscriber
        // resets it on success or failure.
        detail.hasLoaded = true;
    }
}
