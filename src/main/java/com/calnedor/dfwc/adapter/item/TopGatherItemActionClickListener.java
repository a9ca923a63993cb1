/*
 * Hands the model bound to its TopGatherItem to actionClickListener.onGatherClick; attached only
 * when that listener is set.
 */
package com.calnedor.dfwc.adapter.item;

import android.view.View;

class TopGatherItemActionClickListener implements View.OnClickListener {
    final TopGatherItem item;

    TopGatherItemActionClickListener(TopGatherItem item) {
        this.item = item;
    }

    @Override public void onClick(View view) {
        item.actionClickListener.onGatherClick(item.item);
    }
}
