/*
 * Reports a click on the footer to the footer listener's onFooterClick, which takes no arguments,
 * and ignores the click when no listener is set.
 */
package com.calnedor.dfwc.adapter;

import android.view.View;

class NoDataClickListener implements View.OnClickListener {
    final UserHomePageAdapter.FooterViewHolder holder;

    NoDataClickListener(UserHomePageAdapter.FooterViewHolder footerHolder){
        this.holder = footerHolder;
    }

    public void onClick(View view) {
        if (this.holder.footerListener != null)
            this.holder.footerListener.onFooterClick();
    }
}
