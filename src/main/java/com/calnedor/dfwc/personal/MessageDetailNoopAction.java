/*
 * RxJava Action0 whose call() does nothing, so it runs no work when invoked.
 */
package com.calnedor.dfwc.personal;

import rx.functions.Action0;

class MessageDetailNoopAction implements Action0 {

    final MessageDetail owner;

    MessageDetailNoopAction(MessageDetail owner) {
        this.owner = owner;
    }

    @Override
    public void call() {}
}
