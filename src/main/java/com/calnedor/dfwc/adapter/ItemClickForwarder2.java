/*
 * Adapts a click on an item position to the entry position listener, passing the status item
 * captured at construction together with the clicked position.
 */
package com.calnedor.dfwc.adapter;

import android.view.View;

import com.calnedor.dfwc.model.StatusBean;
import com.calnedor.dfwc.views.OnItemClickListener;

class ItemClickForwarder2 implements OnItemClickListener {
    final WhiteWcRecyclerAdapterNew.ContentViewHolder holder;
    final WhiteWcRecyclerAdapterNew.OnEntryPositionListener listener;
    final StatusBean item;

    ItemClickForwarder2(WhiteWcRecyclerAdapterNew.ContentViewHolder holder,
            WhiteWcRecyclerAdapterNew.OnEntryPositionListener listener, StatusBean item) {
        this.holder = holder;
        this.listener = listener;
        this.item = item;
    }


    @Override
    public void onItemClick(View v, final int position) {
        // The item is fixed when the forwarder is built, so a holder rebound to another entry
        // needs a new forwarder; a null listener drops the click.
        if (listener != null) {
            listener.onPositionClick(item, position);
        }


    }
}
