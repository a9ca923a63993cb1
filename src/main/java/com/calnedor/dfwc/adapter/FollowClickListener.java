/*
 * Forwards a click to the holder's entry listener only when the holder is marked as mine and its
 * entry type is 1 or 3; every other click is ignored.
 */
package com.calnedor.dfwc.adapter;

import android.view.View;

class FollowClickListener implements View.OnClickListener {
    final WhiteWcRecyclerAdapterNew.ContentViewHolder holder;

    FollowClickListener(WhiteWcRecyclerAdapterNew.ContentViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        if (!holder.isMine) {
            return;
        }
        if (holder.entry.type == 1
                || holder.entry.type == 3) {
            holder.entryListener.onEntryClick(holder.entry);
        }
    }
}
