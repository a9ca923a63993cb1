/*
 * Source of the splash start-up stream. On subscribe it fires Initialize on the activity's state
 * flow, then emits true and completes, even when the trigger raised a LogicViolationError.
 */
package com.calnedor.dfwc;

import au.com.ds.ef.err.LogicViolationError;

import rx.Observable;
import rx.Subscriber;

class SplashInitOnSubscribe implements Observable.OnSubscribe<Boolean> {
    final SplashStartListener owner;

    SplashInitOnSubscribe(SplashStartListener owner) {
        this.owner = owner;
    }

    @Override
    public void call(final Subscriber<? super Boolean> subscriber) {
        try {
            owner.activity.stateFlow.trigger(SplashActivity.SplashEvent.Initialize, owner.activity.flowContext);
        } catch (LogicViolationError e) {
            // ignored
        }
        subscriber.onNext(true);
        subscriber.onCompleted();
    }
}
