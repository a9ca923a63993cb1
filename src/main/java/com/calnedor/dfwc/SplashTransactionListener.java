package com.calnedor.dfwc;

import au.com.ds.ef.m;

class SplashTransactionListener implements au.com.ds.ef.a.a_2<m>
{
    final SplashActivity activity;

    SplashTransactionListener(SplashActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void a(m flow) {
        // Passes SplashState.Transaction to the flow it receives.
        flow.a(SplashActivity.SplashState.Transaction);
    }
}
