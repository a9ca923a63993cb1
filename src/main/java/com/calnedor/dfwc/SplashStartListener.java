/*
 * State-machine handler for entering the Start state. It records that state on the flow context,
 * then runs SplashInitOnSubscribe on the io scheduler, and SplashFinishSubscriber receives the
 * outcome.
 */
package com.calnedor.dfwc;

import au.com.ds.ef.StatefulContext;

class SplashStartListener implements au.com.ds.ef.call.ContextHandler<StatefulContext>
{
    final SplashActivity activity;
    SplashStartListener(SplashActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void call(StatefulContext flow) {
        flow.setState(SplashActivity.SplashState.Start);

        rx.Observable.create(new SplashInitOnSubscribe(this))
                .subscribeOn(rx.schedulers.Schedulers.io())
                .subscribe(new SplashFinishSubscriber(this));
    }
}
