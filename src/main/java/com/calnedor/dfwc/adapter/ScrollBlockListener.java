package com.calnedor.dfwc.adapter;

import com.calnedor.dfwc.views.ScrollGridView;

/**
 * A touch outside the cells is always left to the parent. The holder and adapter are only
 * stored, never read here.
 */
class ScrollBlockListener implements ScrollGridView.ItemSelectionFilter {
    final UserHomeDynamicAdapter.DynamicViewHolder holder;
    final UserHomeDynamicAdapter adapter;

    ScrollBlockListener(UserHomeDynamicAdapter.DynamicViewHolder holder, UserHomeDynamicAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public boolean onTouchInvalidPosition(int motionEvent) {
        return false;
    }
}
