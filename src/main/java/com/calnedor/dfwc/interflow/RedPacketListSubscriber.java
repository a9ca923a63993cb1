package com.calnedor.dfwc.interflow;

import com.calnedor.dfwc.database.Message2;

import java.util.List;

import rx.Subscriber;

/**
 * Receives the message history page requested when the red-packet float is tapped.
 */
class RedPacketListSubscriber extends Subscriber<List<Message2>> {
    final RedPacketFloatClickListener parent;

    RedPacketListSubscriber(RedPacketFloatClickListener parent) {
        super();
        this.parent = parent;
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
    }

    @Override
    public void onNext(List<Message2> messages) {
        this.handleMessages(messages);
    }

    public void handleMessages(List<Message2> messages) {
    }
}
