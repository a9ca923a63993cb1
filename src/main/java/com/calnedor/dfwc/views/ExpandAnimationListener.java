/*
 * Animation listener for a CustomExpandableTextView. When the animation starts it sets the content
 * view's alpha to the owner's collapsedAlpha. When it ends it clears the animation, clears the
 * animating flag and notifies the expand listener.
 */
package com.calnedor.dfwc.views;

import android.view.animation.Animation;

class ExpandAnimationListener implements Animation.AnimationListener {

    final CustomExpandableTextView owner;

    ExpandAnimationListener(CustomExpandableTextView owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        CustomExpandableTextView.setViewAlpha(owner.contentView, owner.collapsedAlpha);
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        owner.clearAnimation();
        owner.animating = false;
        if (owner.expandStateListener != null) {
            // Reports the negation of the owner's expanded field as it stands when the animation
            // ends.
            owner.expandStateListener.onExpandStateChanged(owner.contentView, !owner.expanded);
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

}
