/*
 * Error-screen retry button for the session list. With network, it hides the list, error and empty
 * layouts, shows loading and reloads from 0. Without network, it keeps the error layout up and
 * sets its tip text instead of requesting.
 */
package com.calnedor.dfwc.personal;

import android.view.View;

import com.calnedor.dfwc.util.NetworkUtils;

class SessionListRetryClickListener implements View.OnClickListener {
    final SessionList activity;

    SessionListRetryClickListener(SessionList activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The network check comes before any request, so an offline tap only refreshes the error
        // view and sends nothing.
        if (NetworkUtils.isNetworkAvailable()) {
            this.activity.ptrrListViewFrame.setVisibility(View.INVISIBLE);

            this.activity.errorLayout.setVisibility(View.INVISIBLE);
            this.activity.loadingLayout.setVisibility(View.VISIBLE);
            this.activity.emptyLayout.setVisibility(View.INVISIBLE);

            this.activity.refresh(0);
        } else {
            this.activity.ptrrListViewFrame.setVisibility(View.INVISIBLE);

            this.activity.errorLayout.setVisibility(View.VISIBLE);
            this.activity.loadingLayout.setVisibility(View.INVISIBLE);
            this.activity.emptyLayout.setVisibility(View.INVISIBLE);

            this.activity.networktip.setText("网络不可用");
        }
    }
}
