package com.calnedor.dfwc;

import au.com.ds.ef.m;

class SplashStartListener implements au.com.ds.ef.a.a_2<m>
{
    final SplashActivity activity;
    SplashStartListener(SplashActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void a(m flow) {
        // Passes SplashState.Start to the flow before starting SplashInitOnSubscribe with
        // SplashFinishSubscriber.
        flow.a(SplashActivity.SplashState.Start);

        rx.Observable.create(new SplashInitOnSubscribe(this))
                .subscribeOn(rx.schedulers.Schedulers.io())
                .subscribe(new SplashFinishSubscriber(this));
    }
}
