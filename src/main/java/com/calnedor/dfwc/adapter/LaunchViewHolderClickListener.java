/*
 * Hands the click on to the holder's userInfoView click handler, but only once the holder has an
 * item bound; with no item the click is dropped.
 */
package com.calnedor.dfwc.adapter;

import android.view.View;

class LaunchViewHolderClickListener implements View.OnClickListener{
    final UserHomePageAdapter.LaunchViewHolder holder;
    final UserHomePageAdapter adapter;

    LaunchViewHolderClickListener(UserHomePageAdapter.LaunchViewHolder holder, UserHomePageAdapter adapter){
        this.holder = holder;
        this.adapter = adapter;
    }

    public void onClick(View view) {
        if (this.holder.dynamic != null)
            this.holder.userInfoView.onClick(view);
    }
}
