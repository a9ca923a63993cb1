/*
 * Item click listener that passes the bound post and the clicked position to
 * shareListener.onPositionClick. The view is ignored, and a null shareListener drops the click.
 */
package com.calnedor.dfwc.adapter.item;

import android.view.View;

import com.calnedor.dfwc.views.OnItemClickListener;

class ItemPositionClickDelegate implements OnItemClickListener {
  final PostItem postItem;

  ItemPositionClickDelegate(PostItem postItem) {
    this.postItem = postItem;
  }

  @Override public void onItemClick(View view, int position) {
    if (postItem.shareListener != null) postItem.shareListener.onPositionClick(postItem.post, position);
  }
}
