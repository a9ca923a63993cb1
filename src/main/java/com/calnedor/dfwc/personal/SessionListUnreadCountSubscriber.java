/*
 * Receives the unread message count and shows it in the message-list title when it is positive, or
 * the plain title otherwise. It then posts the count on the default EventBus as a CodeHolder.
 */
package com.calnedor.dfwc.personal;

import com.calnedor.dfwc.event.CodeHolder;

import org.greenrobot.eventbus.EventBus;

import rx.Subscriber;

class SessionListUnreadCountSubscriber extends Subscriber<Integer> {
    final SessionList activity;

    SessionListUnreadCountSubscriber(SessionList activity) {
        this.activity = activity;
    }

    @Override
    public void onNext(Integer unreadCount) {
        showUnreadCount(unreadCount);
    }

    @Override
    public void onCompleted() {
    }

    public void showUnreadCount(Integer unreadCount) {
        // Example: 3 shows 消息(3), while 0 or any negative value shows 消息 alone.
        if (unreadCount > 0) {
            this.activity.tvMessageListTitle.setText("消息(" + unreadCount + ")");
        } else {
            this.activity.tvMessageListTitle.setText("消息");
        }

        EventBus.getDefault()
                .post(new CodeHolder(unreadCount));
    }

    @Override
    public void onError(Throwable e) {
    }
}
