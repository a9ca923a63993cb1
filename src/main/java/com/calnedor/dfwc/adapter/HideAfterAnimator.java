/*
 * Sets the view to GONE when its animation ends. onAnimationEnd also runs after cancel, so a
 * cancelled animation hides the view too.
 */
package com.calnedor.dfwc.adapter;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

final class HideAfterAnimator extends AnimatorListenerAdapter {
  final View view;

  HideAfterAnimator(View view) {
    this.view = view;
  }

  @Override
  public void onAnimationEnd(Animator animator) {
    view.setVisibility(View.GONE);
  }
}
