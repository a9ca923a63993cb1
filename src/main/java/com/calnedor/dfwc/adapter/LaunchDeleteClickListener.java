/*
 * Passes the launch holder's current item to the share listener's onEntryClick when that listener
 * is set, and otherwise does nothing.
 */
package com.calnedor.dfwc.adapter;

import android.view.View;

class LaunchDeleteClickListener implements View.OnClickListener {
    final UserHomePageAdapter.LaunchViewHolder holder;
    final UserHomePageAdapter adapter;

    LaunchDeleteClickListener(UserHomePageAdapter.LaunchViewHolder holder, UserHomePageAdapter adapter){
        this.holder = holder;
        this.adapter = adapter;
    }

    public void onClick(View view){
        if(this.holder.shareListener!=null){
            this.holder.shareListener.onEntryClick(this.holder.dynamic);
        }
    }
}
