/*
 * Smooth-scrolls the message list to its end. SendMessageSubscriber posts it 100 ms after a
 * successful send.
 */
package com.calnedor.dfwc.personal;

class ScrollToBottomTask implements Runnable {
    final SendMessageSubscriber subscriber;

    ScrollToBottomTask(SendMessageSubscriber subscriber) {
        this.subscriber = subscriber;
    }

    @Override
    public void run() {
        subscriber.detail.lvContent.smoothScrollToPosition(subscriber.detail.lvContent.getCount());
    }
}
