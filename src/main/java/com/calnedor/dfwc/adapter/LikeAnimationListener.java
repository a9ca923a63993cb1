/*
 * Restores the like icon when a like animation finishes: the animation view is hidden and the
 * static icon shown again, undoing the swap LikeClickListener makes before starting the animation.
 */
package com.calnedor.dfwc.adapter;

import android.graphics.drawable.AnimationDrawable;
import android.view.View;

import com.calnedor.dfwc.views.AnimatedDrawableHelper;

class LikeAnimationListener implements AnimatedDrawableHelper.AnimationListener {

        final LikeClickListener owner;

        LikeAnimationListener(LikeClickListener owner) {
            this.owner = owner;
        }

        /**
         * Nothing to do here; the views were already swapped before start.
         */
        @Override
        public void onAnimationStart(AnimationDrawable animation) {

        }

        @Override
        public void onAnimationEnd(AnimationDrawable animation) {
            owner.holder.likeAnimView.setVisibility(View.GONE);
            owner.holder.likeIcon.setVisibility(View.VISIBLE);
        }
    }
