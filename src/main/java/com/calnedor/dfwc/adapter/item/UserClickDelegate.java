/*
 * Click listener that forwards the click to userBinder.onClick, but only when the row has a post
 * bound.
 */
package com.calnedor.dfwc.adapter.item;

import android.view.View;

class UserClickDelegate implements View.OnClickListener {
  final PostItem postItem;

  UserClickDelegate(PostItem postItem) {
    this.postItem = postItem;
  }

  @Override public void onClick(View view) {
    if (postItem.post != null) postItem.userBinder.onClick(view);
  }
}
