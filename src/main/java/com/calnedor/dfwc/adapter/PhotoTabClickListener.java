/*
 * Mirrors the dynamic tab listener. It selects the photo label, deselects the dynamic label and
 * swaps the indicators, then reports tab 2 to the tab listener when one is set.
 */
package com.calnedor.dfwc.adapter;

import android.view.View;

class PhotoTabClickListener implements View.OnClickListener{
    final UserHomePageAdapter.TabViewHolder holder;

    PhotoTabClickListener(UserHomePageAdapter.TabViewHolder holder){
        this.holder = holder;
    }

    public void onClick(View view) {
        this.holder.tvTabDynamic.setSelected(false);
        this.holder.tvTabPhoto.setSelected(true);
        this.holder.dynamicIndicator.setVisibility(View.GONE);
        this.holder.photoIndicator.setVisibility(View.VISIBLE);
        if(this.holder.tabListener!=null){
            this.holder.tabListener.onTabSelected(2);
        }
    }
}
