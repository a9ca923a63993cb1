/*
 * Posted by CommentListSubscriber.onError to end the pull-to-refresh animation; refreshComplete is
 * skipped when no refresh is running.
 */
package com.calnedor.dfwc.personal;

class StopRefreshOnErrorRunnable implements Runnable {
    final CommentListSubscriber subscriber;

    StopRefreshOnErrorRunnable(CommentListSubscriber subscriber) {
        this.subscriber = subscriber;
    }

    @Override
    public void run() {
        if (subscriber.fragment.ptrFrame.isRefreshing()) {
            subscriber.fragment.ptrFrame.refreshComplete();
        }
    }
}
