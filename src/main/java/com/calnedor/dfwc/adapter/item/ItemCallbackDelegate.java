/*
 * Click listener that opens the bound post by passing it to postClickListener.onPostClick; that
 * listener must be set.
 */
package com.calnedor.dfwc.adapter.item;

import android.view.View;

class ItemCallbackDelegate implements View.OnClickListener {
  final PostItem postItem;

  ItemCallbackDelegate(PostItem postItem) {
    this.postItem = postItem;
  }

  @Override public void onClick(View view) {
    postItem.postClickListener.onPostClick(postItem.post);
  }
}
