package com.calnedor.dfwc.personal;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * When the "与我相关" list stops at its last row, asks for the comments older than the last one
 * shown (its comment id), unless a load runs.
 */
class RecyclerScrollListener extends RecyclerView.OnScrollListener {
    final Relation relation;

    RecyclerScrollListener(Relation relation) {
        this.relation = relation;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        if (newState != RecyclerView.SCROLL_STATE_IDLE || relation.wrapperAdapter == null) {
            return;
        }
        if (!relation.wrapperAdapter.hasMore() || relation.isRequesting || relation.isRefreshing || relation.items.isEmpty()) {
            return;
        }
        int last = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();
        if (last + 1 == relation.wrapperAdapter.getItemCount()) {
            relation.isRequesting = true;
            relation.wrapperAdapter.setLoadingMore(true);
            relation.wrapperAdapter.notifyDataSetChanged();
            relation.requestPage(relation.items.get(relation.items.size() - 1).getMatch().getCount());
        }
    }
}
