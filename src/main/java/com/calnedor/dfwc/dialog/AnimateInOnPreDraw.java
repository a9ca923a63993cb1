/*
 * One-shot pre-draw listener that plays MatchDialog's entrance animation from the hidden state set
 * in show(), fading views in and springing avatars and buttons back into place.
 */
package com.calnedor.dfwc.dialog;

import android.view.ViewTreeObserver;
import android.view.animation.OvershootInterpolator;

class AnimateInOnPreDraw implements ViewTreeObserver.OnPreDrawListener {
    final MatchDialog dialog;

    AnimateInOnPreDraw(MatchDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public boolean onPreDraw() {
        // Removed before animating so it runs on the first frame only; left registered, it would
        // restart the animations on every redraw.
        dialog.backgroundView.getViewTreeObserver().removeOnPreDrawListener(this);
        // Each view animates for 600 ms toward its resting value (alpha 1, scale 1, translation
        // 0), with an overshoot on the avatars and buttons.
        dialog.backgroundView.animate().alpha(1f).setDuration(600).start();
        dialog.tipText.animate().alpha(1f).setDuration(600).start();
        dialog.leftAvatar.animate().scaleX(1f).scaleY(1f)
                .setInterpolator(new OvershootInterpolator()).setDuration(600).start();
        dialog.rightAvatar.animate().scaleX(1f).scaleY(1f)
                .setInterpolator(new OvershootInterpolator()).setDuration(600).start();
        dialog.confirmButton.animate().translationX(0f)
                .setInterpolator(new OvershootInterpolator()).setDuration(600).start();
        dialog.closeButton.animate().translationX(0f)
                .setInterpolator(new OvershootInterpolator()).setDuration(600).start();
        // Returning true lets the current frame draw normally.
        return true;
    }
}
