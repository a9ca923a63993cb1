/*
 * Click handler that reports a tap to the owning adapter's itemClickListener as onImageClick for
 * the holder's boundStatus.
 */
package com.calnedor.dfwc.adapter;

import android.view.View;

class DynamicItemClickListener implements View.OnClickListener {
    final UserHomeDynamicAdapter.DynamicViewHolder holder;
    final UserHomeDynamicAdapter adapter;
    DynamicItemClickListener(UserHomeDynamicAdapter.DynamicViewHolder holder, UserHomeDynamicAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }
    @Override
    public void onClick(View view) {
        if(this.holder.owner.itemClickListener != null) {
            // The index is fixed at 0, so the first image is reported whichever view was tapped;
            // with no listener the tap is ignored.
            this.holder.owner.itemClickListener.onImageClick(this.holder.boundStatus, 0);
        }
    }
}
