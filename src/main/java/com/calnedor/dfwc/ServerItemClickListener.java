/*
 * Debounced listener that ServerItemBinding puts on the back image; each click is handed, with its
 * view, to ServerItem.clickListeners.
 */
package com.calnedor.dfwc;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ServerItemClickListener extends DebouncingOnClickListener {
    final ServerItemBinding binding;
    final ServerItem item;

    ServerItemClickListener(ServerItemBinding binding, ServerItem item) {
        this.binding = binding;
        this.item = item;
    }

    @Override
    public void doClick(View view) {
        this.item.clickListeners(view);
    }
}
