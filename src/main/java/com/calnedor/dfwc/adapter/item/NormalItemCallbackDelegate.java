/*
 * Click listener that passes the gather row's item to itemClickListener.onGatherAction;
 * itemClickListener must be non-null when a click arrives.
 */
package com.calnedor.dfwc.adapter.item;

import android.view.View;

class NormalItemCallbackDelegate implements View.OnClickListener {
  final NormalGatherItem gatherItem;

  NormalItemCallbackDelegate(NormalGatherItem gatherItem) {
    this.gatherItem = gatherItem;
  }

  @Override public void onClick(View view) {
    gatherItem.itemClickListener.onGatherAction(gatherItem.item);
  }
}
