/*
 * Pre-draw listener that, each time its AnimImageView is about to draw, starts the view's
 * background if it is an AnimationDrawable and stores it in the view's animationDrawable field.
 */
package com.calnedor.dfwc.views;

import android.graphics.drawable.AnimationDrawable;
import android.view.ViewTreeObserver;

class AnimationStarter implements ViewTreeObserver.OnPreDrawListener {

    final AnimImageView view;

    AnimationStarter(AnimImageView view) {
        this.view = view;
    }


    @Override
    public boolean onPreDraw() {

        if (view.getBackground() instanceof AnimationDrawable) {
            view.animationDrawable = (AnimationDrawable) view.getBackground();
            view.animationDrawable.start();
        }

        // Returning true lets the pending draw go ahead.
        return true;
    }

}
