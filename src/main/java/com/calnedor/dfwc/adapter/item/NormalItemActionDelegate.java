/*
 * Click listener that passes the gather row's item to actionListener.onGatherClick; actionListener
 * must be non-null when the click arrives.
 */
package com.calnedor.dfwc.adapter.item;

import android.view.View;

class NormalItemActionDelegate implements View.OnClickListener {
  final NormalGatherItem gatherItem;

  NormalItemActionDelegate(NormalGatherItem gatherItem) {
    this.gatherItem = gatherItem;
  }

  @Override public void onClick(View view) {
    gatherItem.actionListener.onGatherClick(gatherItem.item);
  }
}
