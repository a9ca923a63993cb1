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
        // A full change in the wrapped adapter becomes a full refresh of the wrapper, so header
        // and footer positions follow.
        owner.notifyDataSetChanged();
    }
}
