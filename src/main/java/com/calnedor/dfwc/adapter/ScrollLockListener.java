package com.calnedor.dfwc.adapter;

import com.calnedor.dfwc.views.ScrollGridView;

/**
 * intercept returns false for every position. The stored holder and adapter are not read by this
 * class.
 */
class ScrollLockListener implements ScrollGridView.ItemSelectionFilter {
    final UserHomeDynamicAdapter.DynamicViewHolder holder;
    final UserHomeDynamicAdapter adapter;

    ScrollLockListener(UserHomeDynamicAdapter.DynamicViewHolder holder, UserHomeDynamicAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public boolean intercept(int position) {
        return false;
    }
}
