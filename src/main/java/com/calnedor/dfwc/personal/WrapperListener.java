package com.calnedor.dfwc.personal;

import com.calnedor.dfwc.adapter.LoadMoreWrapperAdapter;

/**
 * A tap on the "我关注的" list's loading footer asks for the next rows, unless a load runs.
 */
class WrapperListener implements LoadMoreWrapperAdapter.RetryListener {
    final MeAttentFragment fragment;

    WrapperListener(MeAttentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRetry() {
        if (fragment.loading || fragment.refreshing) {
            return;
        }
        fragment.loading = true;
        fragment.adapterWrapper.setLoadingMore(true);
        fragment.adapterWrapper.notifyDataSetChanged();
        fragment.loadPage(1);
    }
}
