package com.calnedor.dfwc.interflow;

import rx.Subscriber;

/** The greeting has been answered: the progress dialog closes. */
class JobCategoryMessageSubscriber extends Subscriber<Integer> {
    final JobCategoryNew fragment;

    JobCategoryMessageSubscriber(JobCategoryNew fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
        fragment.hideProgress();
    }

    @Override
    public void onNext(Integer code) {
        fragment.hideProgress();
    }
}
