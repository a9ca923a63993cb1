package com.calnedor.dfwc.adapter;

import com.calnedor.dfwc.views.ScrollGridView;

/**
 * Used as the grid's selection filter for a feed item.
 */
class ScrollGridFilterListener implements ScrollGridView.ItemSelectionFilter {
    final WhiteWcRecyclerAdapterNew.ContentViewHolder holder;

    ScrollGridFilterListener(WhiteWcRecyclerAdapterNew.ContentViewHolder holder) {
        this.holder = holder;
    }


    @Override
    public boolean filter(int position) {
        // Returns false for every position, whatever the holder holds.
        return false;
    }
}
