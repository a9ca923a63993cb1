/*
 * Posted by LikeClickListener 100 ms after a click, it calls allowClick on the view when that view
 * is a ClickPreventableTextView, ending the block set by preventClick.
 */
package com.calnedor.dfwc.adapter.item;

import android.view.View;

import com.calnedor.dfwc.ui.ClickPreventableTextView;

class LikeClickResetRunnable implements java.lang.Runnable {
  final LikeClickListener clickListener;

  final View view;

  LikeClickResetRunnable(LikeClickListener clickListener, final View view) {
    this.clickListener = clickListener;
    this.view = view;
  }

  @Override public void run() {
    if (view instanceof ClickPreventableTextView) {
      ((ClickPreventableTextView) view).allowClick();
    }
  }
}
