package com.calnedor.dfwc.adapter;

import com.calnedor.dfwc.views.ScrollGridView;

class WhiteRecyclerItemFilter implements ScrollGridView.ItemSelectionFilter{
    final WhiteWcRecyclerAdapterNew.ContentViewHolder adapter;

    WhiteRecyclerItemFilter(WhiteWcRecyclerAdapterNew.ContentViewHolder adapter){
        this.adapter = adapter;
    }

    /**
     * Always false, so a touch outside the cells goes to this content holder's row.
     */
    @Override
    public boolean onTouchInvalidPosition(int motionEvent) {
        return false;
    }
}
