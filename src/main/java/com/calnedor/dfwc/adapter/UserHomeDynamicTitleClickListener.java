/*
 * Selection on click: only outside self mode, when the holder was bound with actions shown and the
 * bound status has type 1 or 3, it hands that status to the owner's dynamic select listener. Other
 * clicks are ignored.
 */
package com.calnedor.dfwc.adapter;

import android.view.View;

class UserHomeDynamicTitleClickListener implements View.OnClickListener {

    final UserHomeDynamicAdapter.DynamicViewHolder holder;
    final UserHomeDynamicAdapter adapter;

    UserHomeDynamicTitleClickListener(UserHomeDynamicAdapter.DynamicViewHolder holder, UserHomeDynamicAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        if (!holder.owner.selfMode && holder.boundShowActions &&
                (holder.boundStatus.type == 1 || holder.boundStatus.type == 3)) {
            holder.owner.dynamicSelectListener.onDynamicSelect(holder.boundStatus);
        }

    }
}
