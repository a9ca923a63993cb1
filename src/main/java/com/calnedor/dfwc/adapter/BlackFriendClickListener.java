/*
 * Forwards a click on a friend row to the holder's clickListener as onAddBlack, passing the
 * clicked view and the holder's current item.
 */
package com.calnedor.dfwc.adapter;

import android.view.View;

class BlackFriendClickListener implements View.OnClickListener {
    final BlackRecycleviewAdapter.FriendViewHolder holder;
    BlackFriendClickListener(BlackRecycleviewAdapter.FriendViewHolder holder) {
        this.holder = holder;
    }
    @Override
    public void onClick(View view) {
        // The listener is optional; with none set, the click is dropped.
        if(this.holder.clickListener != null){
            this.holder.clickListener.onAddBlack(view, holder.item);
        }
    }
}
