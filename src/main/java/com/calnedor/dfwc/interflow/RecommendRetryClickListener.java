/*
 * Click handler for the retry button: it requests the first page from time 0, swaps the retry view
 * for the content view, and marks a request as running.
 */
package com.calnedor.dfwc.interflow;

import android.view.View;

class RecommendRetryClickListener implements View.OnClickListener {
    final RecommendFragment fragment;

    RecommendRetryClickListener(RecommendFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        this.fragment.requestPage(0, 0);
        this.fragment.retryView.setVisibility(8);
        this.fragment.contentView.setVisibility(0);
        this.fragment.locationRequested = true;
    }
}
