/*
 * Calls onRetry on the loading holder's retry listener when one is set; without a listener the
 * click has no effect.
 */
package com.calnedor.dfwc.adapter;

import android.view.View;

class UserHomePageRetryClickListener implements View.OnClickListener {
    final UserHomePageAdapter.LoadingHolder holder;

    UserHomePageRetryClickListener (UserHomePageAdapter.LoadingHolder holder){
        this.holder = holder;
    }

    public void onClick(View view) {
        if ((this.holder.retryListener != null) && ( this.holder.retryListener != null))
            this.holder.retryListener.onRetry();
    }
}
