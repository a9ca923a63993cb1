package com.calnedor.dfwc.personal;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * When the "关注我的" list stops at its last row and more rows may exist, asks for the rows older
 * than the last one shown, unless a load runs.
 */
class FriendsScrollListener extends RecyclerView.OnScrollListener {
    final AttentMeFragment fragment;

    FriendsScrollListener(AttentMeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        if (newState != RecyclerView.SCROLL_STATE_IDLE || fragment.wrapperAdapter == null) {
            return;
        }
        if (!fragment.hasMore || fragment.isLoadingMore || fragment.isRefreshing || fragment.friendList.isEmpty()) {
            return;
        }
        int last = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();
        if (last + 1 == fragment.wrapperAdapter.getItemCount()) {
            fragment.isLoadingMore = true;
            fragment.wrapperAdapter.setLoadingMore(true);
            fragment.wrapperAdapter.notifyDataSetChanged();
            fragment.loadPage(fragment.friendList.get(fragment.friendList.size() - 1).getSlot());
        }
    }
}
