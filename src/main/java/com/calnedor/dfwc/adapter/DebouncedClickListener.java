/*
 * Click handler that, outside self mode, forwards the click to the holder's profile listener with
 * the bound status's recommend data. On a ClickPreventableTextView it first blocks repeat clicks
 * with preventClick, and a reset runs 100 ms later.
 */
package com.calnedor.dfwc.adapter;

import android.view.View;

import com.calnedor.dfwc.ui.ClickPreventableTextView;

class DebouncedClickListener implements View.OnClickListener {
    final UserHomeDynamicAdapter.DynamicViewHolder holder;
    final UserHomeDynamicAdapter adapter;

    DebouncedClickListener(UserHomeDynamicAdapter.DynamicViewHolder holder, UserHomeDynamicAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        if (holder.owner.selfMode) {
            return;
        }
        if (view instanceof ClickPreventableTextView) {
            // A click arriving while a touch is still being tracked is dropped before anything is
            // forwarded or posted.
            if (((ClickPreventableTextView) view).isTouchInProgress()) {
                return;
            }
            ((ClickPreventableTextView) view).preventClick();
        }
        if (holder.boundStatus.recommend != null) {
            holder.profileListener.setRecommend(holder.boundStatus.recommend);
            holder.profileListener.onClick(view);
        }
        view.postDelayed(new DebouncedClickResetRunnable(this, view), 100L);
    }

}
