/*
 * Mirror of the hot tab handler for tab 1: the new label takes the selected colour, its indicator
 * shows, the hot one hides, and any tab listener is told 1.
 */
package com.calnedor.dfwc.adapter;

import android.view.View;

class ShowNewTabClickListener implements View.OnClickListener {
    final CategoryDetailAdapter.TabViewHolder holder;

    ShowNewTabClickListener(CategoryDetailAdapter.TabViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        holder.selectedTab = 1;
        holder.tvTabNew.setTextColor(-13750738);
        holder.tvTabHot.setTextColor(-6645094);
        holder.lvhotIndicator.setVisibility(View.GONE);
        holder.lvnewIndicator.setVisibility(View.VISIBLE);
        if (holder.tabListener != null) {
            holder.tabListener.onTabSelected(1);
        }

    }
}
