package com.calnedor.dfwc.adapter;

import com.calnedor.dfwc.views.ScrollGridView;

/**
 * A touch outside the photo cells is always left to the parent.
 */
class PhotoItemSelectionFilter implements ScrollGridView.ItemSelectionFilter {
    final UserHomePageAdapter.DynamicViewHolder holder;
    PhotoItemSelectionFilter(UserHomePageAdapter.DynamicViewHolder holder){
        this.holder = holder;
    }
    @Override
    public boolean onTouchInvalidPosition(int motionEvent) {
        return false;
    }
}
