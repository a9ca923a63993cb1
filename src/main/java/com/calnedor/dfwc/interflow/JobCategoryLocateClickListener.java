package com.calnedor.dfwc.interflow;

import android.view.View;

import com.calnedor.dfwc.event.JobCategoryRefreshEvent;

/** The filter button: locates again and searches from the first page, as a refresh does. */
class JobCategoryLocateClickListener implements View.OnClickListener {
    final JobCategoryNew fragment;

    JobCategoryLocateClickListener(JobCategoryNew fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.onEvent(new JobCategoryRefreshEvent());
    }
}
