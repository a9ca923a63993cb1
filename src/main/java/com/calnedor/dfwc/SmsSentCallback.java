/*
 * For each item the subscribed stream emits, shows the loading view and then asks RegisterTwo to
 * resend the code. The emitted value is ignored.
 */
package com.calnedor.dfwc;

import rx.functions.Action1;

/**
 * shows loading and sends the code again
 */
class SmsSentCallback implements Action1<Void> {
    final RegisterTwo activity;

    SmsSentCallback(RegisterTwo activity) {
        this.activity = activity;
    }

    @Override
    public void call(Void result) {
        onSmsSent(result);
    }

    public void onSmsSent(Void result) {
        activity.showLoading();
        this.activity.resendCode();
    }
}
