/*
 * Factory for Observable.defer that inserts a message through ChatManager.createMessage on each
 * subscription and emits the saved message once. The insert runs inside call on the subscribing
 * thread, so a DbException reaches the subscriber as onError through defer.
 */
package com.calnedor.dfwc.sync;

import com.calnedor.dfwc.database.ChatMessage;
import com.calnedor.dfwc.database.User;

import rx.Observable;
import rx.functions.Func0;

class CreateMessageCallable implements Func0<Observable<ChatMessage>> {

    final ChatManager chatManager;

    final User receiver;

    final String text;

    final String imagePath;

    CreateMessageCallable(final ChatManager chatManager, final User receiver, final String text, final String imagePath) {
        this.chatManager = chatManager;
        this.receiver = receiver;
        this.text = text;
        this.imagePath = imagePath;
    }

    @Override
    public Observable<ChatMessage> call() {
        return createMessage();
    }

    public Observable<ChatMessage> createMessage() {
        return Observable.just(chatManager.createMessage(receiver, text, imagePath));
    }
}
