/*
 * Subscriber that appends each newly delivered chat message to the activity's shared list and
 * refreshes the adapter. It then schedules a scroll to the end of the list; completion and errors
 * are ignored.
 */
package com.calnedor.dfwc.personal;

import com.calnedor.dfwc.database.ChatMessage;

import rx.Subscriber;

class AddMessageSubscriber extends Subscriber<ChatMessage> {

    final ChatActivity activity;

    AddMessageSubscriber(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {

    }

    @Override
    public void onNext(ChatMessage message2) {
        onMessageAdded(message2);
    }

    public void onMessageAdded(ChatMessage message2) {
        activity.messageList.add(message2);
        activity.messageAdapter.notifyDataSetChanged();
        // The scroll is posted 200 ms after the change notification, and the runnable reads the
        // item count only when it runs.
        activity.msgRecyclerView.postDelayed(new ScrollToBottomRunnable(this), 200);
    }

}
