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
    public boolean onTouchInvalidPosition(int motionEvent) {
        // Always false: the touch goes to the parent, whatever the holder holds.
        return false;
    }
}
