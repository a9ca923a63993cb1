/*
 * Starts a load-more when scrolling reaches the end, unless hasPending or needRefresh is set. It
 * uses needRefresh as a busy flag so that overlapping triggers are ignored.
 */
package com.calnedor.dfwc.personal;

import com.calnedor.dfwc.views.BaseLoadMoreListener;

class SessionListLoadMoreScrollListener extends BaseLoadMoreListener{
    final SessionList sessionList;

    SessionListLoadMoreScrollListener(SessionList sessionList) {
        this.sessionList = sessionList;
    }

    @Override
    public void onLoadMore() {
        super.onLoadMore();
        // needRefresh is set before any request begins; the subscribers in this package clear it
        // in their handlers.
        if (!sessionList.hasPending && !sessionList.needRefresh) {
            sessionList.needRefresh = true;
            sessionList.wrapperAdapter.setLoadMoreEnabled(true);
            sessionList.wrapperAdapter.setLoadingMore(true);
            sessionList.wrapperAdapter.updateFooter();
            // With rows already shown it calls loadSessionStatus; with an empty list it calls
            // loadSessions(0).
            if(sessionList.sessions.size()>0){
                sessionList.loadSessionStatus();
            } else {
                sessionList.loadSessions(0);
            }
        }
    }
}
