/*
 * State-machine handler that only records SplashActivity's Transaction state on the flow context
 * when that transition fires.
 */
package com.calnedor.dfwc;

import au.com.ds.ef.StatefulContext;

class SplashTransactionListener implements au.com.ds.ef.call.ContextHandler<StatefulContext>
{
    final SplashActivity activity;

    SplashTransactionListener(SplashActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void call(StatefulContext flow) {
        flow.setState(SplashActivity.SplashState.Transaction);
    }
}
