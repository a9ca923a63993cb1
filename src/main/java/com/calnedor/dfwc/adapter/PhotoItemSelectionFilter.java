package com.calnedor.dfwc.adapter;

import com.calnedor.dfwc.views.ScrollGridView;

/**
 * No photo cell is ever selectable, whatever the position.
 */
class PhotoItemSelectionFilter implements ScrollGridView.ItemSelectionFilter {
    final UserHomePageAdapter.DynamicViewHolder holder;
    PhotoItemSelectionFilter(UserHomePageAdapter.DynamicViewHolder holder){
        this.holder = holder;
    }
    @Override
    public boolean isItemSelectable(int i) {
        return false;
    }
}
