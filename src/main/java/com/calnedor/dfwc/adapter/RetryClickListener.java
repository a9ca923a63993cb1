/*
 * Calls the adapter's current retryListener when the footer loading row is tapped;
 * bindFooterHolder attaches it only while that listener is set.
 */
package com.calnedor.dfwc.adapter;

import android.view.View;

class RetryClickListener implements View.OnClickListener {
    final LoadMoreWrapperAdapter owner;

    RetryClickListener(LoadMoreWrapperAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.retryListener.onRetry();
    }
}
