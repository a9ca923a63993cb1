/*
 * Handles the row's context menu using the holder's current item. Menu id 1 calls
 * unpairListener.onUnpair, and id 2 calls deleteListener.onDelete, each only when that listener is
 * set. It returns true for every id, including unknown ones, so every menu click is consumed here.
 */
package com.calnedor.dfwc.adapter;

import android.view.MenuItem;

class MatchMenuItemClickListener implements MenuItem.OnMenuItemClickListener {

    final MatchAdapter.MatchViewHolder holder;

    MatchMenuItemClickListener(MatchAdapter.MatchViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        switch (item.getItemId()) {
            case 1: {//解除配对
                if (holder.unpairListener != null) {
                    if (holder.unpairListener != null) {
                        holder.unpairListener.onUnpair(holder.item);
                    }
                }
                break;
            }
            case 2: {//删除
                if (holder.deleteListener != null) {
                    holder.deleteListener.onDelete(holder.item);
                }
                break;
            }
            default:
                break;
        }
        return true;
    }
}
