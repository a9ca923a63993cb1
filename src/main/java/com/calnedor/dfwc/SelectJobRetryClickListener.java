/*
 * Retry button handler for SelectJob. With a network, it hides the list and error views, shows the
 * loading layout and calls loadJobs again. Without one, it shows the error layout with the 网络不可用
 * text.
 */
package com.calnedor.dfwc;

import android.view.View;

import com.calnedor.dfwc.util.NetworkUtils;

class SelectJobRetryClickListener implements View.OnClickListener {
    final SelectJob activity;

    SelectJobRetryClickListener(SelectJob activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (NetworkUtils.isNetworkAvailable() == true) {
            activity.listview.setVisibility(View.INVISIBLE);
            activity.llNetworkError.setVisibility(View.INVISIBLE);
            activity.llLoading.setVisibility(View.VISIBLE);
            // The views are switched before loadJobs, so the loading state is visible while the
            // request runs.
            activity.loadJobs();
        } else {
            activity.listview.setVisibility(View.INVISIBLE);
            activity.llNetworkError.setVisibility(View.VISIBLE);
            activity.llLoading.setVisibility(View.INVISIBLE);
            activity.networktip.setText("网络不可用");
        }
    }
}
