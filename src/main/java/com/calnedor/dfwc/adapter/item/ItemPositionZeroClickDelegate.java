/*
 * Plain click listener that reports position 0 for the bound post to
 * shareListener.onPositionClick, skipping the call when shareListener is null.
 */
package com.calnedor.dfwc.adapter.item;

import android.view.View;

class ItemPositionZeroClickDelegate implements View.OnClickListener {
  final PostItem postItem;

  ItemPositionZeroClickDelegate(PostItem postItem) {
    this.postItem = postItem;
  }

  @Override public void onClick(View view) {
    if (postItem.shareListener != null) postItem.shareListener.onPositionClick(postItem.post, 0);
  }
}
