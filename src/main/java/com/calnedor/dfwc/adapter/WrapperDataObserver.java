/*
 * Turns every change report from a wrapped adapter, whatever its kind or range, into
 * notifyDataSetChanged on the LoadMoreWrapperAdapter it was built for. The constructor sets owner
 * and adapter to that same object. Range positions are discarded, so each change redraws all rows.
 */
package com.calnedor.dfwc.adapter;

import android.support.v7.widget.RecyclerView;

class WrapperDataObserver extends RecyclerView.AdapterDataObserver {

    LoadMoreWrapperAdapter owner;

    LoadMoreWrapperAdapter adapter;

    WrapperDataObserver(LoadMoreWrapperAdapter adapter){
        this.adapter=owner=adapter;
    } 

    @Override
    public void onChanged() {
        owner.notifyDataSetChanged();
    }

    @Override
    public void onItemRangeChanged(int positionStart, int itemCount) {
        onChanged();
    }

    @Override
    public void onItemRangeInserted(int positionStart, int itemCount) {
        onChanged();
    }

    @Override
    public void onItemRangeRemoved(int positionStart, int itemCount) {
        onChanged();
    }

    @Override
    public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
        onChanged();
    }
}
