/*
 * Forwards a tap on an image cell to the holder owner's item click listener, passing the status
 * captured at construction and the cell's position. Nothing happens when no listener is set.
 */
package com.calnedor.dfwc.adapter;

import android.view.View;

import com.calnedor.dfwc.model.StatusBean;
import com.calnedor.dfwc.views.OnItemClickListener;

class ItemClickForwarder implements OnItemClickListener {
    final UserHomeDynamicAdapter.DynamicViewHolder holder;
    final StatusBean item;

    ItemClickForwarder(UserHomeDynamicAdapter.DynamicViewHolder holder, StatusBean item) {
        this.holder = holder;
        this.item = item;
    }

    @Override
    public void onItemClick(View view, int position) {
        if (holder.owner.itemClickListener != null) {
            holder.owner.itemClickListener.onImageClick(item, position);
        }
    }
}
