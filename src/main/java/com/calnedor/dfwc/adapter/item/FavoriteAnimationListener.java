/*
 * Ends the like animation started by FavoriteClickListener: when the frames finish, it hides the
 * animation view and shows the static like icon again, undoing the swap made before the start. Its
 * start callback does nothing.
 */
package com.calnedor.dfwc.adapter.item;

import android.graphics.drawable.AnimationDrawable;
import android.view.View;

import com.calnedor.dfwc.views.AnimatedDrawableHelper;

class FavoriteAnimationListener implements AnimatedDrawableHelper.AnimationListener {
  final FavoriteClickListener clickListener;

  FavoriteAnimationListener(FavoriteClickListener clickListener) {
    this.clickListener = clickListener;
  }

  @Override public void onAnimationStart(AnimationDrawable drawable) {
  }

  @Override public void onAnimationEnd(AnimationDrawable drawable) {
    clickListener.postItem.animView.setVisibility(View.GONE);
    clickListener.postItem.likeIconView.setVisibility(View.VISIBLE);
  }
}
