package com.calnedor.dfwc.adapter;

import com.calnedor.dfwc.views.ScrollGridView;

/**
 * A touch outside the cells is always left to the parent. The stored holder and adapter are not
 * read by this class.
 */
class ScrollLockListener implements ScrollGridView.ItemSelectionFilter {
    final UserHomeDynamicAdapter.DynamicViewHolder holder;
    final UserHomeDynamicAdapter adapter;

    ScrollLockListener(UserHomeDynamicAdapter.DynamicViewHolder holder, UserHomeDynamicAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public boolean onTouchInvalidPosition(int motionEvent) {
        return false;
    }
}
