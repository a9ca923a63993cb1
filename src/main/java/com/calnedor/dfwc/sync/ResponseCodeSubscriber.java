package com.calnedor.dfwc.sync;


import rx.Subscriber;

/**
 * Only starts the shield request; the caller gets the code through its own subscription.
 */
class ResponseCodeSubscriber extends Subscriber<Integer> {
    final ChatManager chatManager;

    ResponseCodeSubscriber(ChatManager chatManager) {
        this.chatManager = chatManager;
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
    }

    @Override
    public void onNext(Integer item) {
    }
}
