/*
 * Sends the holder's item to the more listener's onPositionClick with a fixed position of 0, and
 * does nothing if no listener is set.
 */
package com.calnedor.dfwc.adapter;

import android.view.View;

class UserHomeItemClickListener implements View.OnClickListener {
    final UserHomePageAdapter.DynamicViewHolder holder;

    UserHomeItemClickListener(UserHomePageAdapter.DynamicViewHolder holder) {
        this.holder = holder;
    }

    public void onClick(View view) {
        if(this.holder.moreListener!=null) {
            this.holder.moreListener.onPositionClick(this.holder.dynamic,0);
        }
    }
}
