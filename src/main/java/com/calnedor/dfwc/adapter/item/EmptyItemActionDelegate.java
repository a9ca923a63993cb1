/*
 * Click listener that passes the row's item to actionListener.onGatherClick; actionListener must
 * be set before any click arrives.
 */
package com.calnedor.dfwc.adapter.item;

import android.view.View;

class EmptyItemActionDelegate implements View.OnClickListener {
  final EmptyGatherItem gatherItem;

  EmptyItemActionDelegate(EmptyGatherItem gatherItem) {
    this.gatherItem = gatherItem;
  }

  @Override public void onClick(View view) {
    gatherItem.actionListener.onGatherClick(gatherItem.item);
  }
}
