/*
 * On click, passes the item's current model to actionListener.onGatherClick, with no null check on
 * the listener.
 */
package com.calnedor.dfwc.adapter.item;

import android.view.View;

class TopEmptyGatherItemFirstClickListener implements View.OnClickListener {
    final TopEmptyGatherItem item;

    TopEmptyGatherItemFirstClickListener(TopEmptyGatherItem item) {
        this.item = item;
    }

    @Override public void onClick(View view) {
        item.actionListener.onGatherClick(item.item);
    }
}
