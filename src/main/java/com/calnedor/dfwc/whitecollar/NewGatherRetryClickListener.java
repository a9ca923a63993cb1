/*
 * Retries the first page after a failed initial load. It requests "0", "0", hides the
 * network-error view, shows the content view and marks the fragment as loading.
 */
package com.calnedor.dfwc.whitecollar;

import android.view.View;

class NewGatherRetryClickListener implements View.OnClickListener {
    final NewGatherFragment fragment;

    NewGatherRetryClickListener(NewGatherFragment fragment) {
        this.fragment = fragment;
    }

    @Override public void onClick(View v) {
        fragment.loadFirstPage("0", "0");
        fragment.networkErrorView.setVisibility(View.GONE);
        fragment.contentView.setVisibility(View.VISIBLE);
        fragment.loading = true;
    }
}
