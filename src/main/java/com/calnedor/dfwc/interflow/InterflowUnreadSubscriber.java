package com.calnedor.dfwc.interflow;

import com.calnedor.dfwc.event.CodeHolder;

import org.greenrobot.eventbus.EventBus;

import rx.Subscriber;

/**
 * Hands the unread message count on as a CodeHolder; errors leave the badges as they are.
 */
class InterflowUnreadSubscriber extends Subscriber<Integer> {
    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
    }

    @Override
    public void onNext(Integer unreadCount) {
        EventBus.getDefault().post(new CodeHolder(unreadCount));
    }
}
