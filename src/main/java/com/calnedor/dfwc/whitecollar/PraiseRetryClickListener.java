/*
 * Retry button on the praise error view: it swaps the error view for the loading view and reloads
 * with (0, 0).
 */
package com.calnedor.dfwc.whitecollar;

import android.view.View;

class PraiseRetryClickListener implements View.OnClickListener {
    final PraiseMember owner;

    PraiseRetryClickListener(PraiseMember owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.errorView.setVisibility(View.GONE);
        owner.loadingView.setVisibility(View.VISIBLE);
        owner.loadPraisers(0, 0);
        // Set after the call, which blocks load-more and pull-to-refresh while the retry runs.
        owner.requestSent = true;
    }
}
