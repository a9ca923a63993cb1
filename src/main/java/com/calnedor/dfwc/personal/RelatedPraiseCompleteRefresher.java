/*
 * Runnable posted from RelatedPraiseSubscriber.onCompleted that ends the frame's refresh on the
 * frame's message queue, not inside the subscriber callback.
 */
package com.calnedor.dfwc.personal;

class RelatedPraiseCompleteRefresher implements Runnable {

    final RelatedPraiseSubscriber subscriber;

    RelatedPraiseCompleteRefresher(RelatedPraiseSubscriber subscriber) {
        this.subscriber = subscriber;
    }

    @Override
    public void run() {
        subscriber.fragment.ptrListViewFrame.refreshComplete();
    }
}
