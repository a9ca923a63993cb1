/*
 * Click listener that forwards the clicked view and the bound post to praiseListener.onChildClick,
 * doing nothing while praiseListener is null.
 */
package com.calnedor.dfwc.adapter.item;

import android.view.View;

class ItemClickDelegate implements View.OnClickListener {
  final PostItem postItem;

  ItemClickDelegate(PostItem postItem) {
    this.postItem = postItem;
  }

  @Override public void onClick(View view) {
    if (postItem.praiseListener != null) postItem.praiseListener.onChildClick(view, postItem.post);
  }
}
