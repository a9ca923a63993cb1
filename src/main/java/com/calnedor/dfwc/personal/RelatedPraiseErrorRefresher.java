/*
 * Runnable posted from RelatedPraiseSubscriber.onError that ends the frame's refresh on the
 * frame's message queue, so a failed load also stops the animation.
 */
package com.calnedor.dfwc.personal;

class RelatedPraiseErrorRefresher implements Runnable {

    final RelatedPraiseSubscriber subscriber;

    RelatedPraiseErrorRefresher(RelatedPraiseSubscriber subscriber) {
        this.subscriber = subscriber;
    }

    @Override
    public void run() {
        subscriber.fragment.ptrListViewFrame.refreshComplete();
    }
}
