/*
 * Posted by CommentListSubscriber.onCompleted; it ends the pull-to-refresh animation only while
 * the frame is still refreshing.
 */
package com.calnedor.dfwc.personal;

class StopRefreshRunnable implements Runnable {
    final CommentListSubscriber subscriber;

    StopRefreshRunnable(CommentListSubscriber subscriber) {
        this.subscriber = subscriber;
    }

    @Override
    public void run() {
        if (subscriber.fragment.ptrFrame.isRefreshing()) {
            subscriber.fragment.ptrFrame.refreshComplete();
        }
    }
}
