/*
 * When the owner is not in self mode and has a view click listener, hands the clicked view and the
 * holder's bound status to it. The status is read at click time, so a recycled holder reports its
 * latest binding.
 */
package com.calnedor.dfwc.adapter;

import android.view.View;

class UserHomeDynamicContentClickListener implements View.OnClickListener {

    final UserHomeDynamicAdapter.DynamicViewHolder holder;
    final UserHomeDynamicAdapter adapter;

    UserHomeDynamicContentClickListener(UserHomeDynamicAdapter.DynamicViewHolder holder, UserHomeDynamicAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        if (!holder.owner.selfMode && holder.owner.viewClickListener != null) {
            holder.owner.viewClickListener.onDynamicViewClick(v, holder.boundStatus);
        }
    }

}
