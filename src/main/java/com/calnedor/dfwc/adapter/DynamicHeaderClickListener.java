/*
 * Click handler that replays a header tap into the holder's headerInfoView.
 */
package com.calnedor.dfwc.adapter;

import android.view.View;

class DynamicHeaderClickListener implements View.OnClickListener {
    final UserHomePageAdapter.DynamicViewHolder holder;
    DynamicHeaderClickListener(UserHomePageAdapter.DynamicViewHolder holder) {
        this.holder = holder;
    }
    @Override
    public void onClick(View view) {
        // The tap is ignored until a dynamic is bound to the holder.
        if(this.holder.dynamic != null){
            this.holder.headerInfoView.onClick(view);
        }
    }
}
