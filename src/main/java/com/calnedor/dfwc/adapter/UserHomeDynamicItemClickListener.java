/*
 * Outside self mode, and only when the owner's view click listener is set, passes the clicked view
 * and the status currently bound to the holder; boundStatus is read at click time.
 */
package com.calnedor.dfwc.adapter;

import android.view.View;

class UserHomeDynamicItemClickListener implements View.OnClickListener {

    final UserHomeDynamicAdapter.DynamicViewHolder holder;
    final UserHomeDynamicAdapter adapter;

    UserHomeDynamicItemClickListener(UserHomeDynamicAdapter.DynamicViewHolder holder, UserHomeDynamicAdapter adapter) {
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
