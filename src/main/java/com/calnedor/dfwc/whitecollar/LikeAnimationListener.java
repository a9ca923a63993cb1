/*
 * Ends the heart animation started by LikeClickListener. When the frames finish, it hides
 * aivHeartAnim and shows ivLike again, undoing the swap made before the animation began. The start
 * callback does nothing.
 */
package com.calnedor.dfwc.whitecollar;

import android.graphics.drawable.AnimationDrawable;
import android.view.View;

import com.calnedor.dfwc.views.AnimatedDrawableHelper;

class LikeAnimationListener implements AnimatedDrawableHelper.AnimationListener {

    final LikeClickListener like;

    LikeAnimationListener(LikeClickListener like) {
        this.like = like;
    }

    @Override
    public void onAnimationStart(AnimationDrawable mAnimationDrawable) {

    }

    @Override
    public void onAnimationEnd(AnimationDrawable mAnimationDrawable) {
        like.detail.aivHeartAnim.setVisibility(View.GONE);
        like.detail.ivLike.setVisibility(View.VISIBLE);
    }
}
