package com.calnedor.dfwc.adapter;

import com.calnedor.dfwc.views.ScrollGridView;

/**
 * intercept returns false for every position. The holder and adapter are only stored, never read
 * here.
 */
class ScrollBlockListener implements ScrollGridView.ItemSelectionFilter {
    final UserHomeDynamicAdapter.DynamicViewHolder holder;
    final UserHomeDynamicAdapter adapter;

    ScrollBlockListener(UserHomeDynamicAdapter.DynamicViewHolder holder, UserHomeDynamicAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public boolean intercept(int position) {
        return false;
    }
}
