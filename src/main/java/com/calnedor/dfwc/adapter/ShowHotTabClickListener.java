/*
 * Selects tab 2: records it on the holder, swaps the two label colours so the hot label takes the
 * selected one, moves the indicator to the hot tab and notifies any tab listener.
 */
package com.calnedor.dfwc.adapter;

import android.view.View;

class ShowHotTabClickListener implements View.OnClickListener {
    final CategoryDetailAdapter.TabViewHolder holder;

    ShowHotTabClickListener(CategoryDetailAdapter.TabViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        holder.selectedTab = 2;
        holder.tvTabNew.setTextColor(-6645094);
        holder.tvTabHot.setTextColor(-13750738);
        holder.lvnewIndicator.setVisibility(View.GONE);
        holder.lvhotIndicator.setVisibility(View.VISIBLE);
        if (holder.tabListener != null) {
            holder.tabListener.onTabSelected(2);
        }


    }
}
