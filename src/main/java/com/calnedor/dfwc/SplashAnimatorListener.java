/*
 * Acts only at the end of a splash animation: it opens the next screen through SplashActivity and
 * then marks the application instance as initialized. Start, cancel and repeat callbacks do
 * nothing.
 */
package com.calnedor.dfwc;

import android.animation.Animator;

class SplashAnimatorListener implements Animator.AnimatorListener
{
    final SplashActivity activity;
    SplashAnimatorListener(SplashActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animator animator) {

    }

    @Override
    public void onAnimationEnd(Animator animator) {
        activity.openNextScreen();
        DFWCApplication.getInstance().initialized = true;
    }

    @Override
    public void onAnimationCancel(Animator animator) {

    }

    @Override
    public void onAnimationRepeat(Animator animator) {

    }
}
