package com.calnedor.dfwc.interflow;

import android.view.View;
import android.widget.AdapterView;

/**
 * A job category tapped: it is selected and the search starts again at its first page, with the
 * position as the label (0, 全部, searches every label).
 */
class JobCategoryLabelItemClickListener implements AdapterView.OnItemClickListener {
    final JobCategoryNew fragment;

    JobCategoryLabelItemClickListener(JobCategoryNew fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        fragment.categoryIndex = position;
        fragment.categoryId = position;
        fragment.categoryAdapter.setSelectedPosition(position);
        fragment.categoryAdapter.notifyDataSetChanged();
        fragment.pageIndex = 1;
        fragment.page = 0;
        fragment.firstAttempt = true;
        fragment.loadingLayout.setVisibility(View.VISIBLE);
        fragment.viewPager.setVisibility(View.INVISIBLE);
        fragment.loadJobsForLocation();
    }
}
