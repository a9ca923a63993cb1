package com.calnedor.dfwc.adapter;

import com.calnedor.dfwc.views.ScrollGridView;

/**
 * A touch outside the tag cells is always left to the parent.
 */
class TagItemSelectionFilter implements ScrollGridView.ItemSelectionFilter {
    final UserHomePageAdapter.DynamicViewHolder holder;
    TagItemSelectionFilter(UserHomePageAdapter.DynamicViewHolder holder){
        this.holder = holder;
    }

    @Override
    public boolean onTouchInvalidPosition(int motionEvent) {
        return false;
    }
}
