package com.calnedor.dfwc.interflow;

import android.view.View;

import com.calnedor.dfwc.event.JobCategoryRefreshEvent;

/** The locate button of the fail view: locates again and searches from the first page, as a refresh does. */
class JobCategoryRetryClickListener implements View.OnClickListener {
    final JobCategoryNew fragment;

    JobCategoryRetryClickListener(JobCategoryNew fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.onEvent(new JobCategoryRefreshEvent());
    }
}
