/*
 * Retry click for PKFragment's network error view. It requests the first page from "0", hides the
 * error view, shows contentView and sets loading, which PKListSubscriber clears when the result or
 * error arrives.
 */
package com.calnedor.dfwc.whitecollar;

import android.view.View;

class PKRetryClickListener implements View.OnClickListener {
    final PKFragment fragment;

    PKRetryClickListener(PKFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.loadFirstPage("0", "0");
        fragment.networkErrorView.setVisibility(View.GONE);
        fragment.contentView.setVisibility(View.VISIBLE);
        fragment.loading = true;
    }
}
