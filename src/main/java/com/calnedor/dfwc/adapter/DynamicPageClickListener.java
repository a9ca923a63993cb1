/*
 * Passes the clicked view and the holder's current dynamic to the holder's clickListener through
 * onViewClick.
 */
package com.calnedor.dfwc.adapter;

import android.view.View;

class DynamicPageClickListener implements View.OnClickListener {
    final UserHomePageAdapter.DynamicViewHolder holder;
    DynamicPageClickListener(UserHomePageAdapter.DynamicViewHolder holder) {
        this.holder = holder;
    }
    @Override
    public void onClick(View view) {
        // The holder fields are read at click time, so rebinding is followed; with no listener the
        // click is dropped.
        if (this.holder.clickListener != null) {
            this.holder.clickListener.onViewClick(view, this.holder.dynamic);
        }
    }
}
