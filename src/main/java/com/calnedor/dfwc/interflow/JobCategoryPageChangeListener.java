package com.calnedor.dfwc.interflow;

import android.support.v4.view.ViewPager;

/** Reaching the last member loads the next page of the search. */
class JobCategoryPageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    final JobCategoryNew fragment;

    JobCategoryPageChangeListener(JobCategoryNew fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageSelected(int position) {
        fragment.page = position;
        if (position == fragment.jobs.size() - 1) {
            fragment.firstAttempt = false;
            fragment.pageIndex++;
            fragment.loadJobsForLocation();
        }
    }
}
