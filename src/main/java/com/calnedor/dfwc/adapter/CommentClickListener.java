/*
 * Forwards a click to the holder's position listener with the holder's entry and position 0; with
 * no listener set the click is dropped.
 */
package com.calnedor.dfwc.adapter;

import android.view.View;

class CommentClickListener implements View.OnClickListener {
    final WhiteWcRecyclerAdapterNew.ContentViewHolder holder;

    CommentClickListener(WhiteWcRecyclerAdapterNew.ContentViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        if (holder.positionListener != null) {
            holder.positionListener.onPositionClick(holder.entry, 0);
        }
    }
}
