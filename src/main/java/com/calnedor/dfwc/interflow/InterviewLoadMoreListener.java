package com.calnedor.dfwc.interflow;

import com.calnedor.dfwc.views.BaseLoadMoreListener;

/** Asks for the next featured pages when the list is scrolled to its end. */
class InterviewLoadMoreListener extends BaseLoadMoreListener {
    final InterviewNew fragment;

    InterviewLoadMoreListener(InterviewNew fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore() {
        super.onLoadMore();
        fragment.loadNextPage();
    }
}
