/*
 * Undoes the view swap made before a like animation starts. When the frames finish, the animation
 * view is hidden and the static like icon is shown again.
 */
package com.calnedor.dfwc.adapter;

import android.graphics.drawable.AnimationDrawable;
import android.view.View;

import com.calnedor.dfwc.views.AnimatedDrawableHelper;

class FollowAnimationListener implements AnimatedDrawableHelper.AnimationListener {
    final FollowToggleClickListener owner;

    FollowAnimationListener(FollowToggleClickListener owner) {
        this.owner = owner;
    }

    /**
     * Nothing to do here, because the toggle listener has already hidden the icon and shown the
     * animation view.
     */
    @Override
    public void onAnimationStart(AnimationDrawable animation) {
    }

    @Override
    public void onAnimationEnd(AnimationDrawable animation) {
        owner.holder.animLike.setVisibility(View.GONE);
        owner.holder.ivLike.setVisibility(View.VISIBLE);
    }
}
