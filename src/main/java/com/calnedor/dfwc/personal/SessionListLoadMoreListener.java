/*
 * Retry hook from the session list's load-more footer. Unless needRefresh is already set, it sets
 * that flag, shows the header spinner and reloads the list from 0, whether or not sessions is
 * empty.
 */
package com.calnedor.dfwc.personal;

import com.calnedor.dfwc.adapter.LoadMoreWrapperAdapter;

class SessionListLoadMoreListener implements LoadMoreWrapperAdapter.RetryListener {
    final SessionList activity;

    SessionListLoadMoreListener(SessionList activity) {
        this.activity = activity;
    }

    @Override
    public void onRetry() {
        // needRefresh serves as the in-flight guard, so repeated retries start only one reload
        // until it is cleared.
        if (this.activity.needRefresh) {
            return;
        }

        this.activity.needRefresh = true;
        this.activity.wrapperAdapter.setHeaderLoading(true);
        this.activity.wrapperAdapter.notifyDataChanged();

        int size = this.activity.sessions.size();
        if (size > 0) {
            this.activity.refresh(0);
        } else {
            this.activity.refresh(0);
        }
    }
}
