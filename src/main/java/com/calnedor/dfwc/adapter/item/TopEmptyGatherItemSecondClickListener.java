/*
 * On click, hands the item's current model to itemClickListener.onGatherAction; that listener must
 * be set beforehand.
 */
package com.calnedor.dfwc.adapter.item;

import android.view.View;

class TopEmptyGatherItemSecondClickListener implements View.OnClickListener {
    final TopEmptyGatherItem item;

    TopEmptyGatherItemSecondClickListener(TopEmptyGatherItem item) {
        this.item = item;
    }

    @Override public void onClick(View view) {
        item.itemClickListener.onGatherAction(item.item);
    }
}
