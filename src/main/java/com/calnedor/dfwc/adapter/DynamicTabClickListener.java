/*
 * Marks the dynamic tab as chosen in the tab row. It selects its label, deselects the photo label
 * and swaps which indicator is visible. It then reports tab 1 to the tab listener, if one is set.
 */
package com.calnedor.dfwc.adapter;

import android.view.View;

class DynamicTabClickListener implements View.OnClickListener{
    final UserHomePageAdapter.TabViewHolder holder;

    DynamicTabClickListener(UserHomePageAdapter.TabViewHolder holder){
        this.holder = holder;
    }

    public void onClick(View view) {
        this.holder.tvTabDynamic.setSelected(true);
        this.holder.tvTabPhoto.setSelected(false);
        this.holder.photoIndicator.setVisibility(View.GONE);
        this.holder.dynamicIndicator.setVisibility(View.VISIBLE);
        if(this.holder.tabListener!=null){
            this.holder.tabListener.onTabSelected(1);
        }
    }
}
