/*
 * Click listener that calls onEmptyClick on the row's followCallback, ignoring both the clicked
 * view and the row's item.
 */
package com.calnedor.dfwc.adapter.item;

import android.view.View;

class EmptyItemFollowClickListener implements View.OnClickListener {
  final EmptyGatherItem gatherItem;

  EmptyItemFollowClickListener(EmptyGatherItem gatherItem) {
    this.gatherItem = gatherItem;
  }

  @Override public void onClick(View view) {
    gatherItem.followCallback.onEmptyClick();
  }
}
