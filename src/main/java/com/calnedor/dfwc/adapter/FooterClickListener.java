/*
 * Calls footerListener.onLoadMore on the footer when the footer is clicked; if no listener is set
 * at click time, nothing happens.
 */
package com.calnedor.dfwc.adapter;

import android.view.View;

class FooterClickListener implements View.OnClickListener {
    final DynamicCommentAdapter.FooterViewHolder footer;

    FooterClickListener(DynamicCommentAdapter.FooterViewHolder footer) {
        this.footer = footer;
    }

    @Override
    public void onClick(View v) {
        if (footer.footerListener != null) {
            footer.footerListener.onLoadMore();
        }
    }
}
