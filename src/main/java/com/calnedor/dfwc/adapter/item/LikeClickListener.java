/*
 * Forwards a click to textBinder after binding the post's recommend text, while a
 * ClickPreventableTextView is held in a prevented state around the click.
 */
package com.calnedor.dfwc.adapter.item;

import android.view.View;

import com.calnedor.dfwc.ui.ClickPreventableTextView;

class LikeClickListener implements View.OnClickListener {
  final PostItem postItem;

  LikeClickListener(PostItem postItem) {
    this.postItem = postItem;
  }

  @Override public void onClick(View view) {
    if (view instanceof ClickPreventableTextView) {
      if (((ClickPreventableTextView) view).isTouchInProgress()) {
        return;
      }
      ((ClickPreventableTextView) view).preventClick();
    }

    if (postItem.post.recommend != null) {
      postItem.textBinder.bindText(postItem.post.recommend);
      postItem.textBinder.onClick(view);
    }
    // The reset runs 100 ms later even when recommend is null, so each preventClick call here is
    // paired with an allowClick.
    view.postDelayed(new LikeClickResetRunnable(this, view), 100);
  }
}
