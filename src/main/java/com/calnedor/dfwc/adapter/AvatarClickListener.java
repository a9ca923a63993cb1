/*
 * Opens the user home screen for a tapped red-packet avatar, reading the holder's item and
 * activity only at click time so a recycled holder targets its latest row.
 */
package com.calnedor.dfwc.adapter;

import android.view.View;

import com.calnedor.dfwc.ui.UserHomeActivity;

class AvatarClickListener implements View.OnClickListener {
    final RedPacketAdapter.RedPacketViewHolder holder;

    AvatarClickListener(RedPacketAdapter.RedPacketViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // item stays null until bindData runs, so a tap before binding does nothing.
        if (holder.item != null) {
            UserHomeActivity.start(holder.activity, holder.item.user);
        }
    }
}
