/*
 * Calls holder.retryListener.onRetry when the retry control is clicked, reading the field at click
 * time; a null listener drops the click.
 */
package com.calnedor.dfwc.adapter;

import android.view.View;

class LoadingRetryClickListener implements View.OnClickListener {
    final DynamicCommentAdapter.LoadingViewHolder holder;

    LoadingRetryClickListener(DynamicCommentAdapter.LoadingViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        if (holder.retryListener != null) {
            holder.retryListener.onRetry();
        }
    }
}
