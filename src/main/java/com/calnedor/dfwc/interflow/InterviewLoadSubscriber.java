package com.calnedor.dfwc.interflow;

import com.calnedor.dfwc.model.UserListPage;

import java.util.List;

import rx.Subscriber;

/** Puts one page of featured pages into the list: the first one replaces it, later ones append. */
class InterviewLoadSubscriber extends Subscriber<List<UserListPage>> {
    final InterviewNew fragment;
    final boolean first;

    InterviewLoadSubscriber(InterviewNew fragment, boolean first) {
        this.fragment = fragment;
        this.first = first;
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
        fragment.loading = false;
        fragment.showTip("网络错误,点击重试");
    }

    @Override
    public void onNext(List<UserListPage> pages) {
        fragment.loading = false;
        fragment.loaded = true;
        if (first) {
            fragment.interviews.clear();
        }
        fragment.interviews.addAll(pages);
        // A short page is the last one.
        fragment.hasMore = pages.size() >= InterviewNew.PAGE_SIZE;
        fragment.adapter.notifyDataSetChanged();
        fragment.showTip("暂无精选用户");
    }
}
