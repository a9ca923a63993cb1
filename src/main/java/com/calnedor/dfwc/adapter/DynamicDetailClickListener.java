/*
 * Click handler that reports the StatusBean fixed at construction to the owning adapter's
 * dynamicClickListener through onDynamicClick.
 */
package com.calnedor.dfwc.adapter;

import android.view.View;

import com.calnedor.dfwc.model.StatusBean;

class DynamicDetailClickListener implements View.OnClickListener {
    final UserHomeDynamicAdapter.DynamicViewHolder holder;
    final StatusBean dynamic;
    DynamicDetailClickListener(UserHomeDynamicAdapter.DynamicViewHolder holder, StatusBean dynamic) {
        this.holder = holder;
        this.dynamic = dynamic;
    }
    @Override
    public void onClick(View view) {
        // No null check is made, so the owner's dynamicClickListener must be set before any click
        // arrives.
        this.holder.owner.dynamicClickListener.onDynamicClick(this.dynamic);
    }
}
