/*
 * Rx subscriber that only hides UserHomeActivity's loading indicator, both when a result code
 * arrives and when an error ends the request. Code 200 and every other code lead to the same
 * outcome.
 */
package com.calnedor.dfwc.ui;

import rx.Subscriber;

class StatusSubscriber extends Subscriber {
    final UserHomeActivity activity;

    StatusSubscriber(final UserHomeActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onNext(final Object o) {
        this.handleStatus(((Integer) o));
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(final Throwable t) {
        this.activity.hideLoading();
    }

    public void handleStatus(final Integer n) {
        this.activity.hideLoading();
        switch (n) {
            case 200: {
                return;
            }
        }
    }
}
