/*
 * Subscriber at the end of the splash start-up stream: each emitted value fires the Finish event
 * on the activity's state flow, using its shared flow context.
 */
package com.calnedor.dfwc;

import au.com.ds.ef.err.LogicViolationError;

import rx.Subscriber;

class SplashFinishSubscriber extends Subscriber<Boolean> {
    final SplashStartListener owner;

    SplashFinishSubscriber(SplashStartListener owner) {
        this.owner = owner;
    }

    @Override
    public void onCompleted() {
        // ignored
    }

    @Override
    public void onError(final Throwable throwable) {
        // ignored
    }

    @Override
    public void onNext(final Boolean ready) {
        try {
            // A LogicViolationError from the trigger is swallowed, as are errors reaching onError,
            // so neither crashes the splash.
            owner.activity.stateFlow.trigger(SplashActivity.SplashEvent.Finish, owner.activity.flowContext);
        } catch (LogicViolationError e) {
            // ignored
        }
    }
}
