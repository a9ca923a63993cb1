/*
 * Callback for the like animation started by DynamicPraiseClickListener that swaps animView back
 * out for likeIcon once the frames finish.
 */
package com.calnedor.dfwc.adapter;

import android.graphics.drawable.AnimationDrawable;
import android.view.View;

import com.calnedor.dfwc.views.AnimatedDrawableHelper;

class PraiseAnimationListener implements AnimatedDrawableHelper.AnimationListener {
    final DynamicPraiseClickListener listener;
    PraiseAnimationListener(DynamicPraiseClickListener listener){
        this.listener = listener;
    }

    @Override
    public void onAnimationStart(AnimationDrawable animationDrawable) {
    }

    @Override
    public void onAnimationEnd(AnimationDrawable animationDrawable) {
        //show like button
        this.listener.holder.animView.setVisibility(View.GONE);
        // The icon already carries its new image and color, set while the animation played.
        this.listener.holder.likeIcon.setVisibility(View.VISIBLE);
    }
}
