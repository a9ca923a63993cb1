package com.calnedor.dfwc.interflow;

import android.view.View;

import rx.Subscriber;

/**
 * Shows a page of the search: a first page replaces the members, a later one is added to them.
 * A failed first page shows the fail view.
 */
class JobCategorySubscriber extends Subscriber<Integer> {
    final JobCategoryNew fragment;

    JobCategorySubscriber(JobCategoryNew fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
        showFailure();
    }

    @Override
    public void onNext(Integer result) {
        if (result != 0 && result != 1) {
            showFailure();
            return;
        }
        if (fragment.firstAttempt) {
            fragment.jobs.clear();
        }
        fragment.jobs.addAll(fragment.parsedJobs);
        fragment.showResults();
        fragment.firstAttempt = false;
    }

    private void showFailure() {
        if (fragment.firstAttempt) {
            fragment.failLayout.setVisibility(View.VISIBLE);
            fragment.loadingLayout.setVisibility(View.INVISIBLE);
            fragment.viewPager.setVisibility(View.INVISIBLE);
        }
    }
}
