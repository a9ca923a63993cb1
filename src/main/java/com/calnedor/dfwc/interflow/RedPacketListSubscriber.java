/*
 * Subscriber for the chat history page requested when the red packet icon is tapped; onNext
 * forwards the list to handleMessages, and the completion and error callbacks have empty bodies.
 */
package com.calnedor.dfwc.interflow;

import com.calnedor.dfwc.database.ChatMessage;

import java.util.List;

import rx.Subscriber;

class RedPacketListSubscriber extends Subscriber<List<ChatMessage>> {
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
    public void onNext(List<ChatMessage> messages) {
        this.handleMessages(messages);
    }

    public void handleMessages(List<ChatMessage> messages) {
    }
}
