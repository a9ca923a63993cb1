/*
 * Click handler that reports a tap to the given PostActionListener as onPostClick, using the
 * StatusBean captured at construction rather than re-reading the holder, so a rebound holder needs
 * a new instance.
 */
package com.calnedor.dfwc.adapter;

import android.view.View;

import com.calnedor.dfwc.adapter.item.PostItem;
import com.calnedor.dfwc.model.StatusBean;

class DynamicActionClickListener implements View.OnClickListener {
    final UserHomePageAdapter.DynamicViewHolder holder;
    final PostItem.PostActionListener listener;
    final StatusBean dynamic;
    DynamicActionClickListener(UserHomePageAdapter.DynamicViewHolder holder, PostItem.PostActionListener listener,
                               StatusBean dynamic) {
        this.holder = holder;
        this.listener = listener;
        this.dynamic = dynamic;
    }

    @Override
    public void onClick(View view) {
        // No null check is made, so a non-null listener must be passed to the constructor.
        this.listener.onPostClick(this.dynamic);
    }
}
