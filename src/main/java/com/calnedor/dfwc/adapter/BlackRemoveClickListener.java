/*
 * Forwards a click to the holder's clickListener as onRemoveBlack, passing the clicked view and
 * the holder's current item; when no listener is set the click does nothing.
 */
package com.calnedor.dfwc.adapter;

import android.view.View;

class BlackRemoveClickListener implements View.OnClickListener {
    final BlackRecycleviewAdapter.FriendViewHolder holder;

    BlackRemoveClickListener(BlackRecycleviewAdapter.FriendViewHolder holder) {
        this.holder = holder;
    }

    public void onClick(View view) {
        if (this.holder.clickListener != null) {
            this.holder.clickListener.onRemoveBlack(view, this.holder.item);
        }
    }
}
