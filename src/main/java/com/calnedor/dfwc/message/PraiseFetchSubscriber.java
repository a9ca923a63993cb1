package com.calnedor.dfwc.message;

import android.util.Log;

import rx.Subscriber;

/**
 * End of the praise read-state request: the mapper has already stored and posted the unread counts,
 * so the result code is only logged.
 */
class PraiseFetchSubscriber extends Subscriber<Object> {
    final MessageManager manager;

    PraiseFetchSubscriber(MessageManager manager) {
        this.manager = manager;
    }

    @Override
    public void onNext(Object result) {
        Log.d("queryRelatedPraise", "code " + result);
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
    }
}
