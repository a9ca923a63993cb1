/*
 * Sends a click to the followCallback of its TopEmptyGatherItem; the callback is called without a
 * null check, so it must be set first.
 */
package com.calnedor.dfwc.adapter.item;

import android.view.View;

class TopEmptyGatherItemActionClickListener implements View.OnClickListener {
    final TopEmptyGatherItem item;

    TopEmptyGatherItemActionClickListener(TopEmptyGatherItem item) {
        this.item = item;
    }

    @Override public void onClick(View view) {
        item.followCallback.onEmptyClick();
    }
}
