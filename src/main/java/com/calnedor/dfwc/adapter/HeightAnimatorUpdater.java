/*
 * On each frame, copies the animator's value into the view's layout height and sets the params
 * again to request a new layout. The animator must produce Integer values.
 */
package com.calnedor.dfwc.adapter;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

final class HeightAnimatorUpdater implements ValueAnimator.AnimatorUpdateListener {
  final View view;

  HeightAnimatorUpdater(View view) {
    this.view = view;
  }

  @Override
  public void onAnimationUpdate(ValueAnimator animator) {
    int value = (int) animator.getAnimatedValue();
    ViewGroup.LayoutParams lp = view.getLayoutParams();
    lp.height = value;
    view.setLayoutParams(lp);
  }
}
