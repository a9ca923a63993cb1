/*
 * Hands a click on to the holder's second helper, but only once the holder has an entry bound.
 */
package com.calnedor.dfwc.adapter;

import android.view.View;

class PraiseClickListener implements View.OnClickListener {
    final WhiteWcRecyclerAdapterNew.ContentViewHolder holder;

    PraiseClickListener(WhiteWcRecyclerAdapterNew.ContentViewHolder holder) {
        this.holder = holder;
    }


    @Override
    public void onClick(View v) {
        if (holder.entry != null) {
            holder.helper2.onClick(v);
        }
    }
}
