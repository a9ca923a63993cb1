/*
 * Sends a footer tap, with the position fixed when the listener was made, to a retry listener.
 */
package com.calnedor.dfwc.adapter;

import android.view.View;

class TryRequestClickListener implements View.OnClickListener {
    final WrapperAdapter.OnTryRequestClickLitener listener;
    final int position;

    TryRequestClickListener(WrapperAdapter.OnTryRequestClickLitener listener, int position) {
        this.listener = listener;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // This call has no null check. WrapperAdapter only builds this listener with a non-null
        // one.
        listener.onTryRequest(v, position);
    }
}
