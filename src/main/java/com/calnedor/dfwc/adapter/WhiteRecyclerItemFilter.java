package com.calnedor.dfwc.adapter;

import com.calnedor.dfwc.views.ScrollGridView;

class WhiteRecyclerItemFilter implements ScrollGridView.ItemSelectionFilter{
    final WhiteWcRecyclerAdapterNew.ContentViewHolder adapter;

    WhiteRecyclerItemFilter(WhiteWcRecyclerAdapterNew.ContentViewHolder adapter){
        this.adapter = adapter;
    }

    /**
     * Always returns false, so no grid item counts as selectable for this content holder.
     */
    @Override
    public boolean isItemSelectable(int i) {
        return false;
    }
}
