/*
 * Item-click adapter that turns a click on an entry into OnEntryPositionListener.onPositionClick,
 * passing the StatusBean captured at construction and the clicked position.
 */
package com.calnedor.dfwc.adapter;

import android.view.View;

import com.calnedor.dfwc.model.StatusBean;
import com.calnedor.dfwc.views.OnItemClickListener;

class DynamicEntryItemClickListener implements OnItemClickListener {
    final UserHomePageAdapter.DynamicViewHolder holder;
    final WhiteWcRecyclerAdapterNew.OnEntryPositionListener listener;
    final StatusBean dynamic;
    DynamicEntryItemClickListener(UserHomePageAdapter.DynamicViewHolder holder, WhiteWcRecyclerAdapterNew.OnEntryPositionListener listener,
                                  StatusBean dynamic){
        this.holder = holder;
        this.listener = listener;
        this.dynamic = dynamic;
    }
    @Override
    public void onItemClick(View view, int pos) {
        // A null listener silently drops the click, and the clicked view itself is never
        // forwarded.
        if(this.listener != null) {
            this.listener.onPositionClick(this.dynamic, pos);
        }
    }
}
