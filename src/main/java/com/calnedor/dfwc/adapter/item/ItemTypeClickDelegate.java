/*
 * Click listener that passes the bound post to moreListener.onItemClick only when showFollow is
 * set and the post's type is 1 or 3.
 */
package com.calnedor.dfwc.adapter.item;

import android.view.View;

class ItemTypeClickDelegate implements View.OnClickListener {
  final PostItem postItem;

  ItemTypeClickDelegate(PostItem postItem) {
    this.postItem = postItem;
  }

  @Override public void onClick(View view) {
    if (postItem.showFollow && (postItem.post.type == 1 || postItem.post.type == 3))
      postItem.moreListener.onItemClick(postItem.post);
  }
}
