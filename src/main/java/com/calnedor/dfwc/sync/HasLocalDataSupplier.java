package com.calnedor.dfwc.sync;

import com.calnedor.dfwc.DFWCApplication;

import rx.Observable;
import rx.functions.Func0;

/**
 * Tells whether the signed-in user already has an account row, that is, whether the threads were synced before.
 */
class HasLocalDataSupplier implements Func0<Observable<Boolean>> {
    final ChatManager chatManager;

    HasLocalDataSupplier(ChatManager chatManager) {
        this.chatManager = chatManager;
    }

    @Override
    public Observable<Boolean> call() {
        return Observable.just(chatManager.hasAccountRow(DFWCApplication.userNo));
    }
}
