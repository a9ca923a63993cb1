/*
 * Click handler for BlockListView items: reads the item index from the clicked view's tag and
 * passes view and index to the owner's item listener when one is set.
 */
package com.calnedor.dfwc.views;

import android.view.View;

class BlockItemClickListener implements View.OnClickListener {

    final BlockListView owner;

    BlockItemClickListener(BlockListView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        int index = (int) v.getTag(67108864);
        if (owner.onItemClickListener != null) {
            owner.onItemClickListener.onItemClick(v, index);
        }
    }
}
