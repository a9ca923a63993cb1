package com.calnedor.dfwc.adapter;

import com.calnedor.dfwc.views.ScrollGridView;

/**
 * No tag cell is ever selectable, whatever the position.
 */
class TagItemSelectionFilter implements ScrollGridView.ItemSelectionFilter {
    final UserHomePageAdapter.DynamicViewHolder holder;
    TagItemSelectionFilter(UserHomePageAdapter.DynamicViewHolder holder){
        this.holder = holder;
    }

    @Override
    public boolean isItemSelectable(int i) {
        return false;
    }
}
