/*
 * Click listener that hands the row's item to itemClickListener.onGatherAction; that listener must
 * be set before a click arrives.
 */
package com.calnedor.dfwc.adapter.item;

import android.view.View;

class EmptyItemCallbackDelegate implements View.OnClickListener {
  final EmptyGatherItem gatherItem;

  EmptyItemCallbackDelegate(EmptyGatherItem gatherItem) {
    this.gatherItem = gatherItem;
  }

  @Override public void onClick(View view) {
    gatherItem.itemClickListener.onGatherAction(gatherItem.item);
  }
}
