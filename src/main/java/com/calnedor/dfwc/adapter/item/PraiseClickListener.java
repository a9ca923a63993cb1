/*
 * Click listener that passes the clicked view and the bound post to praiseListener.onChildClick,
 * and does nothing while praiseListener is null.
 */
package com.calnedor.dfwc.adapter.item;

import android.view.View;

class PraiseClickListener implements View.OnClickListener {
  final PostItem postItem;

  PraiseClickListener(PostItem postItem) {
    this.postItem = postItem;
  }

  @Override public void onClick(View view) {
    if (postItem.praiseListener != null) postItem.praiseListener.onChildClick(view, postItem.post);
  }
}
