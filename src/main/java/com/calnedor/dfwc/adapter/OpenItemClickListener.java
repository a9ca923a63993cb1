/*
 * Passes every click to the holder owner's dynamic click listener with the status captured at
 * construction. There is no self-mode check, and that listener must be set.
 */
package com.calnedor.dfwc.adapter;

import android.view.View;

import com.calnedor.dfwc.model.StatusBean;

class OpenItemClickListener implements View.OnClickListener {
    final UserHomeDynamicAdapter.DynamicViewHolder holder;
    final StatusBean item;

    OpenItemClickListener(UserHomeDynamicAdapter.DynamicViewHolder holder, StatusBean item) {
        this.holder = holder;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        holder.owner.dynamicClickListener.onDynamicClick(item);
    }
}
