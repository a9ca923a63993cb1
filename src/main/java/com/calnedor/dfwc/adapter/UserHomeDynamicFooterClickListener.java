/*
 * A tap on the user home dynamic list's footer calls the adapter's retry listener.
 */
package com.calnedor.dfwc.adapter;

import android.view.View;

class UserHomeDynamicFooterClickListener implements View.OnClickListener {
    final UserHomeDynamicAdapter.FooterViewHolder holder;
    final UserHomeDynamicAdapter adapter;
    UserHomeDynamicFooterClickListener(UserHomeDynamicAdapter.FooterViewHolder holder, UserHomeDynamicAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        // The adapter's field is read at each tap, so a listener set later still works; with none
        // set the tap is ignored.
        if(this.adapter.retryListener != null){
            this.adapter.retryListener.onRetry();
        }
    }
}
