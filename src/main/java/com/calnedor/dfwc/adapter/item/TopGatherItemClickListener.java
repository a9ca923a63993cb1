/*
 * Passes the TopGatherItem's bound model to itemClickListener2.onGatherAction on a row click;
 * attached only while that listener exists.
 */
package com.calnedor.dfwc.adapter.item;

import android.view.View;

class TopGatherItemClickListener implements View.OnClickListener {
    final TopGatherItem item;

    TopGatherItemClickListener(TopGatherItem item) {
        this.item = item;
    }

    @Override public void onClick(View view) {
        item.itemClickListener2.onGatherAction(item.item);
    }
}
