/*
 * Forwards a click to the retry callback of the StatusItem it was created with, and does nothing
 * when no callback is set.
 */
package com.calnedor.dfwc.adapter.item;

import android.view.View;

class StatusItemClickListener implements View.OnClickListener {
    final StatusItem item;

    StatusItemClickListener(StatusItem item) {
        this.item = item;
    }

    @Override public void onClick(View view) {
        if (item.retryListener != null) {
            item.retryListener.onRetry();
        }
    }
}
