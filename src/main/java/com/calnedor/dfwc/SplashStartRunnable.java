/*
 * Runnable form of the splash exit: it opens the next screen, then sets the application's
 * initialized flag.
 */
package com.calnedor.dfwc;

class SplashStartRunnable implements Runnable
{
    final SplashActivity activity;
    SplashStartRunnable(SplashActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.openNextScreen();
        DFWCApplication.getInstance().initialized = true;
    }
}
