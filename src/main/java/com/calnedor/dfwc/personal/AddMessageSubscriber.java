package com.calnedor.dfwc.personal;

import com.calnedor.dfwc.database.Message2;

import rx.Subscriber;

class AddMessageSubscriber extends Subscriber<Message2> {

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
    public void onNext(Message2 message2) {
        onMessageAdded(message2);
    }

    /**
     * Appends to the end and scrolls after 200 ms. Errors are ignored, so a failed add changes
     * nothing.
     */
    public void onMessageAdded(Message2 message2) {
        activity.messageList.add(message2);
        activity.messageAdapter.notifyDataSetChanged();
        activity.msgRecyclerView.postDelayed(new ScrollToBottomRunnable(this), 200);
    }

}
