/*
 * Runnable posted by AddMessageSubscriber that smooth-scrolls the chat list, taking the adapter's
 * item count at run time as the target position.
 */
package com.calnedor.dfwc.personal;

class ScrollToBottomRunnable implements Runnable {

    final AddMessageSubscriber subscriber;

    ScrollToBottomRunnable(AddMessageSubscriber subscriber) {
        this.subscriber = subscriber;
    }

    @Override
    public void run() {
        subscriber.activity.msgRecyclerView.smoothScrollToPosition(subscriber.activity.msgRecyclerView.getAdapter().getItemCount());
    }

}
